package com.cyrizo.commons.library.models.internal;

/**
 * Interface representing the dynamic enum errr class use to sort query
 */
public interface SortByEnumeratable {
    /**
     * Get sortBy string value
     *
     * @return SortBy as string
     */
    String getValue();

}
