/*
 * Supplies the pages of a ViewPager2: an optional settings page at position 0, followed by one
 * CategoryFragment per category. With settings on, page positions are shifted by one against the
 * category list. Every created page is also recorded in fragments at its page position.
 */
package com.cyrizo.concierge.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.models.Category

class CategoryFragmentPagerAdapter(
    fragmentManager: Fragment,
    var categoryList: List<Category>,
    var showSettings: Boolean = false,
    var showNotification: Boolean = false,
    private val showOptOut: Boolean = true,
    private val optOutTitle: String?,
    private val optOutMessage: String?
) : FragmentStateAdapter(fragmentManager) {
    /**
     * Indexed by page position, not by category index. Positions not yet created hold plain
     * Fragment placeholders.
     */
    val fragments: ArrayList<Fragment> = ArrayList()

    init {
        Logger.d("CategoryFragmentPagerAdapter: Creating, categoryList: $categoryList")
    }

    override fun createFragment(position: Int): Fragment {
        // Example with settings shown: position 3 maps to categoryList[2], and position 0 never
        // reads the list.
        val finalPosition = if (showSettings) position - 1 else position
        val fragment = if (showSettings) {
            if (position == 0) {
                SettingsFragment.newInstance(showNotification, showOptOut, optOutTitle, optOutMessage)
            } else {
                CategoryFragment.newInstance(categoryList[finalPosition])
            }
        }else {
            CategoryFragment.newInstance(categoryList[finalPosition])
        }
        // Keeps one reference per created page. Pads with placeholders and appends when the position
        // is past the end, otherwise replaces the entry at that position.
        if (position >= fragments.size) {
            while (fragments.size < position) fragments.add(Fragment())
            fragments.add(fragment)
        }else {
            fragments[position] = fragment
        }
        return fragment
    }

    override fun getItemCount(): Int {
        // One extra page when settings are shown, for example 4 categories give 5 pages.
        return if (showSettings) categoryList.size + 1 else categoryList.size
    }
}
