package com.cyrizo.commons.library.models.internal

/**
 * One page of a list response: its items and the paging block they came with.
 */
class PagedResponse<T>(val items: ArrayList<T>, val pagination: Pagination)
