/*
 * Contract for any source that builds a guided opt-in entity from an input stream.
 */
package com.cyrizo.concierge.guidedoptin.data.source

import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity
import java.io.InputStream

interface GuidedOptInDataSource {
    suspend fun getGuidedOptInEntity(stream: InputStream, debug: Boolean): GuidedOptInEntity
}
