package com.cyrizo.android.kernel.utilities;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

import java.util.ArrayList;
import java.util.Map;

/**
 * This java class is Group parameter which can be used to build the query in order to retrieve Group.
 * This class is build with GroupParameters.Builder inner class
 *
 * <ul>
 * <li>{@link #getQueryParams()}</li>
 * </ul>
 * @see Builder
 * */
public class GroupParameters extends QueryParameters {

	/**
	 * Adds nothing to the base query parameters.
	 */
	@Override
	public Map<String, ArrayList<String>> getQueryParams() {
		return super.getQueryParams();
	}

	/**
	 * Private; instances come only from Builder.build().
	 */
	private GroupParameters(Builder builder) {
		super(builder);
	}

	/**
	 * Builder inner class for construction of GroupParameter object
	 * <ul>
	 * <li>{@link Builder#build()}</li>
	 * <li>{@link Builder#setCaching(String, int)}</li>
	 * </ul>
	 * @see GroupParameters
	 */
	public static class Builder extends QueryBuilder<Builder> {
		
		/**
		 * Create a {@link GroupParameters} object
		 * */
		public GroupParameters build() {
			return new GroupParameters(this);
		}

		/**
		 * Delegates to the base builder and returns this Builder so chained calls keep the
		 * GroupParameters.Builder type.
		 */
		@Override
		public Builder setCaching(@NonNull String cachingKey, int cachingExpiry) {
			super.setCaching(cachingKey, cachingExpiry);
			return this;
		}

	}
}
