package com.cyrizo.concierge.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrizo.commons.library.logging.Logger

const val TAG = "VPUtility"

/**
 * Extension function that slows down the view pager swipe by multiplying the touch slop of its
 * inner RecyclerView by 8.
 */
internal fun ViewPager2.reduceDragSensitivity() = try {
    // Reflection: if a field is missing or the cast fails, the exception is logged and the slop
    // stays unchanged.
    val viewPager = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    viewPager.isAccessible = true
    val viewPagerRecyclerView = viewPager.get(this) as RecyclerView
    val recycler = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    recycler.isAccessible = true
    val touchSlop = recycler.get(viewPagerRecyclerView) as Int
    // Each call multiplies again: a slop of 16 becomes 128, and a second call makes it 1024.
    recycler.set(viewPagerRecyclerView, (touchSlop * 8))
    Unit
} catch (e: Exception) {
    Logger.appendTag(TAG).e("Failed to find declared field.")
}
