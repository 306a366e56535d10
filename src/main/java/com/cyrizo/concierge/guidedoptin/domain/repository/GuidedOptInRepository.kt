/*
 * Domain contract for loading the guided opt-in entity; callers supply the source stream and a
 * debug flag.
 */
package com.cyrizo.concierge.guidedoptin.domain.repository

import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity
import java.io.InputStream

/**
 * Interface for GuidedOptInRepository
 */
interface GuidedOptInRepository {
    suspend fun getGuidedOptInEntity(stream: InputStream, debug: Boolean): GuidedOptInEntity
}
