/*
 * Forwards ViewPager page selection to the pager's fragments and may flush analytics; only
 * onPageSelected does anything.
 */
package com.cyrizo.concierge.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cyrizo.commons.library.analytics.Analytics

class CategoryViewPagerPageChangeListener(private val analytics: Analytics, private val showSettings: Boolean, private val fragments: ArrayList<Fragment>) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // Each CategoryFragment is told whether its list index matches the selected position, and
        // fragments of other types are skipped.
        fragments.forEachIndexed { index, fragment ->
            if (fragment is CategoryFragment)
            fragment.onVisibilityChange(index == position)
        }

        // Flushing happens only for page 0 with showSettings true.
        if (position == 0 && showSettings) {
            analytics.flush(null, true)
        }
    }

}
