package com.cyrizo.concierge.viewpopulators

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.adapters.ArticleAdapter
import com.cyrizo.concierge.models.Article
import com.cyrizo.concierge.models.Articles

import app.constants.ViewUtils

import com.bumptech.glide.Glide

/**
 * Binds article content to views and records analytics against the content id the caller passes
 * in.
 */
class ArticlesViewPopulator(private val contentAnalytics: ContentAnalytics) {
    val TAG: String = "ArtiViewPop"

    /**
     * Populate the views with [Article] data
     * @param article Article A [Article] that holds the required data
     * @param txtTitle TextView The [TextView] holding the article's title
     * @param txtSource TextView The [TextView] holding the article's source
     * @param txtDescription TextView The [TextView] holding the article's description
     * @param thisView View A [View] to be populated that opens the article's url when clicked
     * @return Void
     */
    @SuppressLint("RestrictedApi")
    fun populate(article: Article, contentId: String, imgHeader: ImageView, txtTitle: TextView, txtSource: TextView, txtDescription: TextView, thisView: View) {
        Glide.with(imgHeader.context)
                .load(article.imageURL)
                .apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .into(imgHeader)
        txtTitle.text = article.title.getValue()
        // INVISIBLE rather than GONE keeps the source line's space, so the layout does not shift
        // when an article has no source name. TextUtils.isEmpty treats null and "" the same.
        txtSource.visibility = if (TextUtils.isEmpty(article.sourceName)) View.INVISIBLE else View.VISIBLE
        txtSource.text = article.sourceName
        txtDescription.text = article.description.getValue()
        // Engaged and fulfilled are both recorded before the URL is checked, so a tap counts even
        // when no browser opens.
        ViewUtils.setClickListener(thisView) { v ->
            contentAnalytics.trackEngaged(contentId)
            contentAnalytics.trackFulfilled(contentId)
            val url = article.url
            // A null, empty or scheme-less URL fails this check and is only logged; the tap then
            // does nothing visible.
            if (URLUtil.isValidUrl(url)) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                v.context.startActivity(intent)
            } else {
                Logger.appendTag(TAG).e("Invalid url for Article")
            }
        }
    }

    /**
     * Populate the views with [Article] data (either in Single Item ViewPager or Multiple Item ViewPager)
     * @param data Articles A [Articles] that holds the required data
     * @param viewPager ViewPager The [ViewPager] to be populated if there are more than 1 items
     * @param singleView View The [View] that represents the single item to be populated if there is only 1 item
     * @param txtTitle TextView The [TextView] holding the article's title
     * @param txtSource TextView The [TextView] holding the article's source
     * @param txtDescription TextView The [TextView] holding the article's description
     * @param thisView View A [View] to be populated that opens the article's url when clicked
     * @return Void
     */
    @SuppressLint("RestrictedApi")
    fun populate(data: Articles, viewPager: ViewPager, singleView: View, imgHeader: ImageView, txtTitle: TextView, txtSource: TextView, txtDescription: TextView, thisView: View) {
        // Hide both first, so an empty list shows neither view and a reused view keeps none of its
        // earlier state.
        viewPager.visibility = View.GONE
        singleView.visibility = View.GONE
        val articleList = data.articles.getList()
        // More than one article goes to the pager, exactly one to the single view, and zero leaves
        // both hidden.
        if (articleList.size > 1) {
            viewPager.visibility = View.VISIBLE
            val adapter = ArticleAdapter(this)
            viewPager.adapter = adapter
            // Every page gets the parent content's id, the same id the single-item branch passes.
            adapter.setData(data.articles.getList(), data.getContent().getId())
        } else if (articleList.size == 1) {
            singleView.visibility = View.VISIBLE
            populate(articleList[0], data.getContent().getId(), imgHeader, txtTitle, txtSource, txtDescription, thisView)
        }
    }
}
