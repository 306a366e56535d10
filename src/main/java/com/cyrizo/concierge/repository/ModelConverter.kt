/*
 * Turns generic Content into the BaseTemplate subclass registered for its type. The one-argument
 * contentToBaseTemplate looks up the view provider for content.type and takes that provider's
 * class. It hands the class to the two-argument overload, which asks ContentGetter to parse the
 * content into that class.
 */
package com.cyrizo.concierge.repository

import com.cyrizo.android.kernel.models.Content
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoViewProviderGetter
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.repository.content.ContentGetter
import java.util.Locale

class ModelConverter(private val contentGetter: ContentGetter, private val cyrizoViewProviderGetter: CyrizoViewProviderGetter) {

    fun contentToBaseTemplate(content: Content): BaseTemplate? {
        // If no provider is registered for the type, it returns null without trying to parse.
        val cvp = cyrizoViewProviderGetter.getCyrizoViewProvider(content.type) ?: return null
        return contentToBaseTemplate(cvp.getClassType(), content)
    }

    fun getRegisteredViewProvider(contentType: String) = cyrizoViewProviderGetter.getCyrizoViewProvider(contentType)

    /**
     * Returns an empty list when the getter reports no providers (null).
     */
    fun getSupportedTypes() = cyrizoViewProviderGetter.getCyrizoViewProviders()?.map { it.getContentType() } ?: listOf()

    /**
     * A CyrizoException from parsing is logged and turned into null; other exceptions still
     * propagate.
     */
    fun contentToBaseTemplate(typeClass: Class<BaseTemplate>, content: Content): BaseTemplate? {
        var baseTemplate: BaseTemplate?
        try {
            baseTemplate = contentGetter.getData(content, typeClass)
        } catch (e: CyrizoException) {
            // Logs the offending content type before the exception itself.
            Logger.d(String.format(Locale.getDefault(), "Developer: Invalid Template Found: %s", content.type))
            Logger.exception("BaseTemplate", e)
            baseTemplate = null
        }

        return baseTemplate
    }

}
