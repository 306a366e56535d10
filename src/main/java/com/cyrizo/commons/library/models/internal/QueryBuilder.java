package com.cyrizo.commons.library.models.internal;

import androidx.annotation.NonNull;

import com.bpodgursky.jbool_expressions.Expression;
import com.bpodgursky.jbool_expressions.rules.RuleSet;


import java.util.Set;

/**
 * T is the concrete builder type, so every setter can return (T) this and calls chain without
 * casts, as ProjectParameters.Builder does with QueryBuilder<Builder>.
 */
public class QueryBuilder<T extends QueryBuilder> {
    //Paging
    public long limit = 0;
    /**
     * -1 means no paging: QueryParameters.getQueryParams sends limit and offset only when limit >
     * 0 and offset > -1, so setPaging must be called for paging to be sent.
     */
    public long offset = -1;

    //Sorting
    public SortByEnumeratable sortBy;

    //Label
    public String labelsQuery;

    //Sorting
    public OrderBy orderBy;

    //Caching
    public String cachingKey;
    public int cachingLimit = 10;

    //<editor-fold desc="Selectors and Constructors">
    public QueryBuilder(QueryParameters params) {
        this.limit = params.getLimit();
        this.offset = params.getOffset();
        this.orderBy = params.getOrderBy();
        this.sortBy = params.getSortBy();
        this.cachingKey = params.getCachingKey();
        this.cachingLimit = params.getCachingLimit();
        this.labelsQuery = params.getLabels();
    }

    public QueryBuilder() {
    }
    //</editor-fold>

    //<editor-fold desc="Caching">

    /**
     * Set Caching Key and Size to control the quantity of elements being stored
     *
     * @param key Caching key used to store
     * @param lim Cursor Limit to store before successors are replaced
     * @return Builder
     */
    public T setCaching(@NonNull String key, int lim) {
        cachingKey = key;
        cachingLimit = lim;
        return (T) this;
    }
    //</editor-fold>

    //<editor-fold desc="Label Formula">

    /**
     * Set String Label formula for your request
     *
     * @param label string equivalent to the query send
     * @return Builder
     */
    public T setLabels(String label) {
        // A null label leaves any previously set labelsQuery in place.
        if (label != null)
            labelsQuery = "(" + label + ")";
        return (T) this;
    }

    /**
     * Set Boolean Label formula for your request
     *
     * @param label boolean expression equivalent to the query send
     * @return Builder
     */
    public T setLabels(Expression label) {
        if (label != null) {
            // No variables clears the formula, and exactly one variable goes through the String
            // overload using the whole expression in conjunctive normal form. Two or more are sent
            // in conjunctive normal form.
            Set labels = label.getAllK();
            if (labels.isEmpty())
                labelsQuery = null;
            else if (labels.size() == 1)
                setLabels(RuleSet.toCNF(label).toString());
            else {
                labelsQuery = RuleSet.toCNF(label).toString();
            }
        }
        return (T) this;
    }
    //</editor-fold>

    //<editor-fold desc="Paging">

    /**
     * Set the paging for your queries if you believe the response can be too large
     *
     * @param limit  size of the page
     * @param offset starting index of servers response
     * @return Builder
     */
    public T setPaging(long limit, long offset) {
        this.limit = limit;
        this.offset = offset;
        return (T) this;
    }
    //</editor-fold>

    //<editor-fold desc="Sorting">

    /**
     * Set sorting constants for your queries
     *
     * @param sortBy  sorting type for server response
     * @param orderBy descending / ascending order
     * @return Builder
     */
    public T setSorting(@NonNull SortByEnumeratable sortBy, @NonNull OrderBy orderBy) {
        this.sortBy = sortBy;
        this.orderBy = orderBy;
        return (T) this;
    }
    //</editor-fold>
}
