package com.cyrizo.android.push.utils;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

import java.util.ArrayList;
import java.util.Map;

/**
 * <b>Description</b>
 * <p>
 * Query parameters for fetching push templates.<br>
 * <p>
 * You can use {@link Builder} methods to configure your object before passing it.<br>
 */
public class PushTemplateQueryParameters extends QueryParameters {
	public static class Builder extends QueryBuilder<Builder> {
		// define relevant limitation for the passed in object
		public SortOrder sort = SortOrder.DESCENDING;

		public PushTemplateQueryParameters build() {
			return new PushTemplateQueryParameters(this);
		}

		@SuppressWarnings("unused")
		public Builder setSortOrder(@NonNull SortOrder sortOrder) {
			// A null argument is ignored, keeping DESCENDING or the earlier choice.
			if (sortOrder == null) return this;
			sort = sortOrder;
			return this;
		}
	}

	private SortOrder order;

	@Override
	public Map<String, ArrayList<String>> getQueryParams() {
		// "order" replaces any value the superclass map already holds under that key.
		Map<String, ArrayList<String>> params = super.getQueryParams();
		// construct a list containing our different required params
		// sort order
		ArrayList<String> sort = new ArrayList<>();
		sort.add(order.getKey());
		params.put("order", sort);
		return params;
	}

	private PushTemplateQueryParameters(Builder builder) {
		super(builder);
		// Copied at build time; later changes to the builder's public sort field are not seen
		// here.
		this.order = builder.sort;
	}
}
