/*
 * Supplies ViewPager pages for the benefits items, one inflated page per item, each with an image
 * and a description. Each page view is itself the key returned from instantiateItem. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.cyrizo.concierge.guidedoptin.presentation.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.model.BenefitsOptInItem
import com.cyrizo.concierge.utils.isRTL
import java.util.Locale
import com.bumptech.glide.Glide
import androidx.viewpager.widget.PagerAdapter

internal class ViewPagerAdapter(
    var activity: Activity?,
    var benefitsOptIn: List<BenefitsOptInItem>
) : PagerAdapter() {

    private var layoutInflater: LayoutInflater? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return benefitsOptIn.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is fetched again for every page, and a null activity throws here.
        layoutInflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = layoutInflater!!.inflate(R.layout.cyrizo_guided_benefits_pager_item, container, false)

        val image = view.findViewById<View>(R.id.cyrizo_guided_benefits_item_image) as ImageView
        Glide.with(view.context)
            .load(benefitsOptIn[position].image)
            .into(image)

        val description = view.findViewById<View>(R.id.cyrizo_guided_benefits_item_description) as TextView
        // body is used as a string resource id, resolved through the activity's resources.
        description.text = activity?.resources?.getString(benefitsOptIn[position].body)

        val locale = Locale.getDefault()
        // When isRTL reports the default locale, the image and text are mirrored horizontally by a
        // 180-degree Y rotation.
        if (locale.isRTL()) {
            image.rotationY = 180f
            description.rotationY = 180f
        }

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
