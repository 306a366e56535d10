package com.cyrizo.android.kernel.utilities;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

import java.util.ArrayList;
import java.util.Map;

/**
 * This java class is Experience parameter which can be used to build the query in order to retrieve Experience.
 * This class is build with ExperienceParameters.Builder inner class
 *
 * <ul>
 * <li>{@link #getQueryParams()}</li>
 * </ul>
 * @see Builder
 * */
public class ExperienceParameters extends QueryParameters {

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
	private ExperienceParameters(Builder builder) {
		super(builder);
	}

	/**
	 * Builder inner class for construction of ExperienceParameter object
	 * <ul>
	 * <li>{@link Builder#build()}</li>
	 * </ul>
	 */
	public static class Builder extends QueryBuilder<Builder> {

		/**
		 * @return {@link ExperienceParameters} created with the specified parameters
		 */
		public ExperienceParameters build() {
			// No validation; every setting comes from QueryBuilder.
			return new ExperienceParameters(this);
		}
		
	}
}
