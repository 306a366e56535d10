package com.cyrizo.android.push.utils;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

import java.util.ArrayList;
import java.util.Map;

/**
 * <b>Description</b>
 * <p>
 * Query parameters for fetching push notifications.<br>
 * <p>
 * You can use {@link Builder} methods to configure your object before passing it.<br>
 */
public class PushQueryParameters extends QueryParameters {
	/**
	 * Builder fields are public; -1 means the time bound was not set.
	 */
	public static class Builder extends QueryBuilder<Builder> {
		// define relevant limitations for the passed in object
		public long epochStartTime = -1;
		public long epochEndTime = -1;
		public SortOrder sort = SortOrder.DESCENDING;

		/**
		 * Define other offsets to define the window in which an object had been created
		 * <p>
		 * A use of this may be to fetch/sync all push notifications occurring in a certain time frame only
		 *
		 * @param epochStartTime start time (in epoch ms)
		 * @param epochEndTime end time (in epoch ms)
		 * @return this builder
		 */
		@SuppressWarnings("unused")
		public Builder addTimeRange(long epochStartTime, long epochEndTime) {
			this.epochStartTime = epochStartTime;
			this.epochEndTime = epochEndTime;
			return this;
		}

		public PushQueryParameters build() {
			return new PushQueryParameters(this);
		}

		public Builder setCaching(int caching) {
			// The caching key is fixed, so every push query built this way shares one cache entry
			// namespace.
			super.setCaching("com.cyrizo.caching.push.NOTIFICATIONS", caching);
			return this;
		}

		@SuppressWarnings("unused")
		public Builder setSortOrder(@NonNull SortOrder sortOrder) {
			// A null argument is ignored, so the DESCENDING default or the earlier choice remains.
			if (sortOrder == null) return this;
			sort = sortOrder;
			return this;
		}
	}

	private long epochStartTime;
	private long epochEndTime;
	private SortOrder order;

	@Override
	public Map<String, ArrayList<String>> getQueryParams() {
		// Keys set below replace any "from", "to" or "order" entries the superclass already added.
		Map<String, ArrayList<String>> params = super.getQueryParams();
		// construct a list containing our different required params
		if (this.epochEndTime > -1 && epochStartTime > -1) {
			// populate epoch start time
			ArrayList<String> epochStartTime = new ArrayList<>();
			epochStartTime.add(String.valueOf(this.epochStartTime));
			params.put("from", epochStartTime);
			// populate epoch end time
			ArrayList<String> epochEndTime = new ArrayList<>();
			epochEndTime.add(String.valueOf(this.epochEndTime));
			params.put("to", epochEndTime);
		}
		// sort order
		ArrayList<String> sort = new ArrayList<>();
		sort.add(order.getKey());
		params.put("order", sort);
		return params;
	}

	/**
	 * Copies the builder's values, so later builder changes do not affect this object.
	 */
	private PushQueryParameters(Builder builder) {
		super(builder);
		this.epochStartTime = builder.epochStartTime;
		this.epochEndTime = builder.epochEndTime;
		this.order = builder.sort;
	}
}
