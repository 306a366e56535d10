package com.cyrizo.concierge

import android.view.ViewGroup

import com.cyrizo.android.kernel.models.Content
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.viewholders.CyrizoViewHolder

/**
 * This interface is for implementing the UI element by the customer.
 */
interface CyrizoViewProvider <T: BaseTemplate> {

    /**
     * Registered contentType name while creating concierge cards.
     */
    fun getContentType(): String

    /**
     * Class type of content that defined when we are creating the cards.
     */
    fun getClassType(): Class<T>

    /**
     * This method relates to the solution when the app is open and the push was clicked.
     * @param model The content you would like to work with
     * @param cyrizoNavigator This is the navigator used to update the UI
     */
    fun onPushOpened (model: T, cyrizoNavigator: CyrizoNavigator)

    /**
     * In order to avoid from data clearing issue during refreshing the fetched cards from the server.
     * If a compare content provider is set from [ConciergeFragment], with this flag, we will decide to render the cached
     * card or fetched from the server.
     */
     fun shouldCompareContent(): Boolean = false

    /**
     * In order to compare the both cached and fetched card, we need to decide which
     * content should be compared with the content stored in the database.
     * By default no content is returned.
     */
     fun getContentToBindAndRender(contentFromDB: Content?, contentFromServer: Content?): Content? = null

    /**
     * This method is where the adapter will grab the viewHolder
     * @param parent: A representation of a ViewGroup that will create the view for you based off the cyrizo screen type
     */
    fun onCreateViewHolder(parent: ViewGroup): CyrizoViewHolder<T>

    companion object {
        // Key shared between writer and reader of the model extra. Changing the string breaks any
        // lookup that still uses the old key.
        const val MODEL_EXTRA = "model_extra"
    }
}
