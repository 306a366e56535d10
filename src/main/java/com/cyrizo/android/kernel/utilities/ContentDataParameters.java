/*
 * Query parameters for a content-data request that add an instance ID to whatever the inherited
 * builder collects. They are created only through the nested Builder, because the constructor is
 * private and copies the builder's instanceID.
 */
package com.cyrizo.android.kernel.utilities;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

import java.util.ArrayList;
import java.util.Map;

public class ContentDataParameters extends QueryParameters {
    public String getInstanceID() {
        return instanceID;
    }

    private String instanceID;

    @Override
    public Map<String, ArrayList<String>> getQueryParams() {
        return super.getQueryParams();
    }

    private ContentDataParameters(Builder b) {
        super(b);
        this.instanceID = b.instanceID;
    }

    public static class Builder extends QueryBuilder<Builder> {
        private String instanceID;

        /**
         * Chainable, returning this builder. If it is never called, the built parameters hold a
         * null instance ID.
         */
        public Builder addInstanceID(String instanceID) {
            this.instanceID = instanceID;
            return this;
        }

        public ContentDataParameters build() {
            return new ContentDataParameters(this);
        }
    }
}
