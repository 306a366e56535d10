package com.cyrizo.concierge.viewpopulators

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.cyrizo.concierge.R
import com.cyrizo.concierge.models.Onboarding
import com.cyrizo.concierge.models.OnboardingPage

import java.util.Locale

import com.bumptech.glide.Glide

/**
 * Fills onboarding views: a show title for the whole set and the content of a single page.
 */
class OnboardingViewPopulator {

    /**
     * Populate the views with [Onboarding] data
     * @param onboarding Onboarding The [Onboarding] holding the data to be populated
     * @param titleTextView TextView The [TextView] holding the show title
     * @return Void
     */
    fun populate(onboarding: Onboarding, titleTextView: TextView) {
        // The first page with a non-empty title supplies the show title; later titles are ignored.
        val pagesType: ArrayList<OnboardingPage> = onboarding.onboardingPages.getList()
        var showTitle: String? = null
        for (subscriptionType in pagesType) {
            if (!TextUtils.isEmpty(subscriptionType.title.getValue())) {
                showTitle = subscriptionType.title.getValue()
                break
            }
        }
        // If no page has a title, showTitle stays null and the %s placeholder is filled with an
        // empty string.
        titleTextView.text = String.format(Locale.getDefault(), titleTextView.context.getString(R.string.cyrizo_con_item_template_on_boarding_title_format), showTitle ?: "")
    }

    /**
     * Populate the views with [Onboarding] data
     * @param onboardingPage OnboardingPage The [OnboardingPage] holding the data to be populated
     * @param titleTextView TextView The [TextView] holding the [OnboardingPage]'s title
     * @param bodyTextView TextView The [TextView] holding the [OnboardingPage]'s description
     * @param logoImageView ImageView The [ImageView] holding the [OnboardingPage]'s image
     * @return Void
     */
    @SuppressLint("RestrictedApi")
    fun populate(onboardingPage: OnboardingPage, titleTextView: TextView, bodyTextView: TextView, logoImageView: ImageView) {
        titleTextView.text = onboardingPage.title.getValue()
        bodyTextView.text = onboardingPage.description.getValue()
        // No crop is requested, so Glide scales the image according to the ImageView's own scale
        // type.
        Glide.with(logoImageView.context)
                .load(onboardingPage.imageUrl)
                .apply(RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(logoImageView)
    }
}
