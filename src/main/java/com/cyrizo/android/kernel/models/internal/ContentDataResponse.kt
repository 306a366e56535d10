package com.cyrizo.android.kernel.models.internal

import com.cyrizo.commons.library.models.internal.Pagination

/**
 * One page of a content instance's data: the items deserialized into the template model, the id
 * of the instance they belong to and the paging block they came with.
 */
class ContentDataResponse<T>(val items: ArrayList<T>, val instanceId: String?, val pagination: Pagination)
