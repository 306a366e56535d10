package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.models.Link
import com.cyrizo.concierge.models.Links
import com.cyrizo.concierge.viewholders.LinksViewHolder
import com.cyrizo.concierge.viewpopulators.LinksViewPopulator

/**
 * **Description:** This is an implementation of [CyrizoViewProvider]. This ViewProvider is responsible
 * for providing a view to the [Links] content template.
 *
 *
 **/
@Suppress("DEPRECATION")
@Deprecated("Links Content Template ViewProvider will be disabled in v4.0.0")
class LinksViewProvider(private val linksViewPopulator: LinksViewPopulator) : CyrizoViewProvider<Links> {

    /**
     * Public constructor for the ViewProvider
     * @param context Application context is required.
     */
    constructor(context: Context) : this(LinksViewPopulator(ContentAnalytics(context)))

    /**
     * Must stay Links to agree with the provider's generic type.
     */
    override fun getClassType(): Class<Links> {
        return Links::class.java
    }

    /**
     * Distinct identifier for the links template within this package.
     */
    override fun getContentType(): String {
        return "ctn-cyrizo-concierge-link"
    }

    /**
     * Expects a non-empty list whose first element is a Link. Only that first link's URL is opened
     * on push.
     */
    override fun onPushOpened(model: Links, cyrizoNavigator: CyrizoNavigator) {
        val listenerUrl = (model.links.list[0] as Link).url
        cyrizoNavigator.openUrl(listenerUrl)
    }

    /**
     * Not attached to the parent on inflation; each holder shares this provider's single
     * populator.
     */
    override fun onCreateViewHolder(parent: ViewGroup): LinksViewHolder {
        return LinksViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cyrizo_con_item_template_links, parent, false), linksViewPopulator)
    }
}
