package com.cyrizo.concierge.guidedoptin.data.repository

import com.cyrizo.concierge.guidedoptin.data.source.GuidedOptInLocalDataSource
import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity
import com.cyrizo.concierge.guidedoptin.domain.repository.GuidedOptInRepository
import java.io.InputStream

/**
 * A repository that provides the guided opt-in entity from the local data source.
 */
internal object GuidedOptInRepositoryImpl : GuidedOptInRepository {

    /**
     * Delegates straight to GuidedOptInLocalDataSource; as an object, this repository has one
     * shared instance.
     */
    override suspend fun getGuidedOptInEntity(stream: InputStream, debug: Boolean): GuidedOptInEntity {
        return GuidedOptInLocalDataSource.getGuidedOptInEntity(stream, debug)
    }

}
