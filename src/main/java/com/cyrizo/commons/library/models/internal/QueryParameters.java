package com.cyrizo.commons.library.models.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <strong>Query Parameters</strong>
 * <p>
 * Class representing parameter for server http request. Object of this class is used when making requests to the servers.
 */
public class QueryParameters {

    private long limit;
    private long offset;

    private SortByEnumeratable sortBy = null;
    private OrderBy orderBy = null;

    private String labelsQuery;

    private String cachingKey;
    private int cachingLimit;

    /**
     * Query Params Constructor
     *
     * @param builder of Query
     */
    @SuppressWarnings("rawtypes")
    public QueryParameters(QueryBuilder builder) {
        this.limit = builder.limit;
        this.offset = builder.offset;

        this.sortBy = builder.sortBy;
        this.orderBy = builder.orderBy;

        this.cachingKey = builder.cachingKey;
        this.cachingLimit = builder.cachingLimit;

        // labelsQuery already defaults to null, so skipping a null value gives the same result as
        // copying it.
        if (builder.labelsQuery != null)
            this.labelsQuery = builder.labelsQuery;
    }

    /**
     * Map conversion used to Form Cascading Query Parameters to attach to http request
     *
     * @return Map of String to Arraylist of strings (key-values)
     */
    public Map<String, ArrayList<String>> getQueryParams() {
        // Each key maps to a one-element list. The caching key and limit are never sent.
        Map<String, ArrayList<String>> cascadingQueryParams = new HashMap<>();
        // Limit and offset are added together or not at all. For example, limit 20 with the
        // default offset -1 sends neither.
        if (limit > 0 && offset > -1) {
            ArrayList<String> limitValue = new ArrayList<>();
            limitValue.add(String.valueOf(limit));
            cascadingQueryParams.put("limit", limitValue);

            ArrayList<String> offsetValue = new ArrayList<>();
            offsetValue.add(String.valueOf(offset));
            cascadingQueryParams.put("offset", offsetValue);
        }

        if (labelsQuery != null) {
            ArrayList<String> lbl = new ArrayList<>();
            lbl.add(labelsQuery);
            cascadingQueryParams.put("labelsFormula", lbl);
        }

        // Sorting is sent only when both sortBy and orderBy are set; either one alone is dropped.
        if (sortBy != null) {
            if (orderBy != null) {
                ArrayList<String> s = new ArrayList<>();
                ArrayList<String> o = new ArrayList<>();

                s.add(sortBy.getValue());
                // The order value is OrderBy's toString(), while the sort field uses getValue().
                o.add(orderBy.toString());

                cascadingQueryParams.put("sortby", s);
                cascadingQueryParams.put("sortorder", o);
            }
        }
        return cascadingQueryParams;
    }

    /**
     * Limit getter
     *
     * @return limit as long
     */
    public long getLimit() {
        return limit;
    }

    /**
     * Offset getter
     *
     * @return offset as long
     */
    public long getOffset() {
        return offset;
    }

    /**
     * Sorting type getter
     *
     * @return sort by {@link SortByEnumeratable}
     */
    public SortByEnumeratable getSortBy() {
        return sortBy;
    }

    /**
     * Order by getter
     *
     * @return order by {@link OrderBy}
     */
    public OrderBy getOrderBy() {
        return orderBy;
    }

    /**
     * Labels query getter
     *
     * @return The query string for labels with boolean expressions.
     */
    public String getLabels() {
        return labelsQuery;
    }

    /**
     * Caching key getter
     *
     * @return the caching key
     */
    public String getCachingKey() {
        return cachingKey;
    }

    public int getCachingLimit() {
        return cachingLimit;
    }

    /**
     * This methods allows users to set page in their queries
     *
     * @param limit size of one page
     * @param offset starting index to fetch from the server
     */
    public void setPaging(long limit, long offset) {
        this.limit = limit;
        this.offset = offset;
    }
}
