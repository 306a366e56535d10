/*
 * Supplies the Articles content template: it pairs a fixed content-type string with the Articles
 * model class, builds view holders from an inflated layout, and on a push open sends the navigator
 * to the first article's URL. Every holder it creates shares the one populator passed in, which
 * the context constructor builds around a ContentAnalytics for that context.
 */
package com.cyrizo.concierge.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.CyrizoViewProvider
import com.cyrizo.concierge.R
import com.cyrizo.concierge.models.Article
import com.cyrizo.concierge.models.Articles
import com.cyrizo.concierge.viewholders.ArticlesViewHolder
import com.cyrizo.concierge.viewpopulators.ArticlesViewPopulator

/**
 * **Description:** This is an implementation of [CyrizoViewProvider]. This ViewProvider is responsible
 * for providing a view to the [Articles] content template.
 *
 *
 **/
@Suppress("DEPRECATION")
@Deprecated("Articles Content Template ViewProvider will be disabled in v4.0.0")
class ArticlesViewProvider(private val articlesViewPopulator: ArticlesViewPopulator) : CyrizoViewProvider<Articles> {

    /**
     * Public constructor for the ViewProvider
     * @param context Application context is required.
     */
    constructor(context: Context) : this(ArticlesViewPopulator(ContentAnalytics(context)))

    override fun getClassType(): Class<Articles> {
        return Articles::class.java
    }

    override fun getContentType(): String {
        return "ctn-cyrizo-concierge-article"
    }

    override fun onPushOpened(model: Articles, cyrizoNavigator: CyrizoNavigator) {
        // Only the first entry is used, cast to Article; an empty list makes the index lookup
        // throw, and a non-Article entry throws ClassCastException.
        val listenerUrl = (model.articles.list[0] as Article).url
        cyrizoNavigator.openUrl(listenerUrl)
    }

    override fun onCreateViewHolder(container: ViewGroup): ArticlesViewHolder {
        // Inflated with attachToRoot false, so the parent only supplies layout params and does not
        // receive the view.
        val view: View = LayoutInflater.from(container.context)
                .inflate(R.layout.cyrizo_con_item_articles, container, false)
        return ArticlesViewHolder(view, articlesViewPopulator)
    }
}
