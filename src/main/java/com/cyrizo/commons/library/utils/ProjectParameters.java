package com.cyrizo.commons.library.utils;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

/**
 * <strong>Project Parameters</strong>
 * <p>
 * Optional class representing parameter for server http request. Object of this class is used when making requests to the servers.
 */
public class ProjectParameters extends QueryParameters {

    /**
     * Internal Constructor
     *
     * @param builder builder holding the query values
     */
    private ProjectParameters(Builder builder) {
        // Private, so instances come only from Builder.build(), which copies the builder's values
        // through QueryParameters.
        super(builder);
    }

    /**
     * Builder class to set customs values for Query parameters such as Limit, Offset, Sort By and Order By & more.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class Builder extends QueryBuilder<Builder> {

        /**
         * Builds Project Query Parameters object based on the internal builder values.
         *
         * @return the Project Query Parameters object for the request
         */
        public ProjectParameters build() {
            return new ProjectParameters(this);
        }
    }


}
