/*
 * Loads the guided opt-in entity by passing the stream and debug flag captured at construction to
 * the repository.
 */
package com.cyrizo.concierge.guidedoptin.domain.usecase

import com.cyrizo.concierge.guidedoptin.domain.UseCase
import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity
import com.cyrizo.concierge.guidedoptin.domain.repository.GuidedOptInRepository
import java.io.InputStream

class GetGuidedOptInUseCase(
    private val repository: GuidedOptInRepository,
    private val stream: InputStream,
    private val debug: Boolean
) : UseCase<GuidedOptInEntity, Void?> {
    /**
     * Any args passed are ignored; the result depends only on constructor state.
     */
    override suspend fun execute(vararg args: Void?): GuidedOptInEntity {
        return repository.getGuidedOptInEntity(stream, debug)
    }
}
