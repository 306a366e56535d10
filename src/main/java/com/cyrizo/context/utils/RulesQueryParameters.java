package com.cyrizo.context.utils;

import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;

/**
 * Query parameters of the context rule requests (paging, sorting, labels, caching of
 * {@link QueryBuilder}).
 */
public class RulesQueryParameters extends QueryParameters {

    public RulesQueryParameters(QueryBuilder builder) {
        super(builder);
    }
}
