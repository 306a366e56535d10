/*
 * Shows one category's feed as a scrolling list with pull-to-refresh and a no-data view, as a page
 * of a pager. onViewCreated reads the category from the arguments and finds the concierge fragment
 * in the activity's fragment tree, throwing if none is found. It then builds the adapter and the
 * view model and observes the view model's feed and no-data values. The view model is refreshed on
 * view creation, on each later start, on a swipe once context data has refreshed, and when the
 * push broadcast arrives. The items currently on screen are reported to the view model on scroll,
 * after each new list and on visibility changes.
 */
package com.cyrizo.concierge.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.ConciergeFragment
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.R
import com.cyrizo.concierge.adapters.FeedAdapter
import com.cyrizo.concierge.exception.InvalidConciergeFragmentTagException
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.models.Category
import com.cyrizo.concierge.viewmodels.CategoryViewModel
import com.cyrizo.concierge.viewmodels.CategoryViewModelFactory
import com.cyrizo.context.ContextManager
import com.google.android.material.snackbar.Snackbar

class CategoryFragment : BasePagerFragment(), CategoryViewModel.FeedErrorDisplayer {
    private var recyclerView: RecyclerView? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var feedAdapter: FeedAdapter? = null
    /**
     * Its spinner is switched on before each refresh, and switched off by the refresh callbacks or
     * when a feed list arrives.
     */
    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var noDataView: View? = null
    /**
     * Read from the arguments under CATEGORY_EXTRA. When it is null no view model is created, so
     * every view-model call in this class is skipped.
     */
    var category: Category? = null
        private set
    /**
     * Handed to FeedAdapter, so it must be a ConciergeFragment by the time of the cast in
     * onViewCreated.
     */
    private var conciergeFragment: Fragment? = null
    /**
     * Stays true when a ConciergeFragment is found directly among the activity's fragments. It is
     * false only after a failed tag search, and then onViewCreated throws.
     */
    private var isValidConciergeTag = true
    @JvmField
    internal var categoryViewModel: CategoryViewModel? = null

    /**
     * The first onStart is skipped because onViewCreated already starts a refresh.
     */
    private var firstStart: Boolean = true
    private val filter: IntentFilter = IntentFilter("cyrizo_con_broadcast_entity_push_received")
    private var refreshReceiver: BroadcastReceiver? = null

    // Searches the fragment tree for the fragment tagged as the concierge fragment.
    private fun getConciergeFragmentByTag(supportFragment: List<Fragment>?): Boolean {
        // The flag doubles as the return value and is set true only on a match. Example: the
        // activity holds [A], and A's children are [B, C], and only C's children include the
        // tagged fragment. A's tag does not match, and lookups through B and through C in A's
        // child manager fail. C is the last child, so C's children are searched recursively, and
        // that match breaks out of every loop.
        isValidConciergeTag = false
        if (supportFragment != null) {
            outer@ for (fragment in supportFragment) {
                if (fragment.tag == "ConciergeFragmentTag") {
                    conciergeFragment = fragment
                    isValidConciergeTag = true
                    break
                } else {
                    val fragmentList = fragment.childFragmentManager.fragments
                    for ((index, childFragment) in fragmentList.withIndex()) {
                        // childFragment.parentFragmentManager is the manager holding
                        // childFragment, so each lookup here searches the current fragment's child
                        // manager.
                        val conciergeFragment = childFragment.parentFragmentManager.findFragmentByTag(
                                "ConciergeFragmentTag")
                        if (conciergeFragment != null) {
                            isValidConciergeTag = true
                            this.conciergeFragment = conciergeFragment
                            break@outer
                        } else {
                            isValidConciergeTag = false
                        }
                        // The search goes one level deeper only after the last child and with no
                        // match so far, and then only into that last child's children.
                        if (index == fragmentList.size - 1 && !isValidConciergeTag) {
                            val list = childFragment.childFragmentManager.fragments
                            if (getConciergeFragmentByTag(list)) {
                                break@outer
                            }
                        }
                    }
                }
            }
        } else {
            // A null list counts as not found.
            isValidConciergeTag = false
        }
        return isValidConciergeTag
    }

    override fun titleRes(): Int {
        return R.string.cyrizo_con_fragment_title_feed
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.cyrizo_con_fragment_category, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done when the fragment is destroyed, not when its view is, so the view model is kept
        // across view recreation.
        categoryViewModel?.clean()
    }

    /**
     * The error is always logged, but it is shown as a Snackbar only while the fragment has both
     * an activity and a view.
     */
    override fun onError(err: String) {
        Logger.d("CategoryFragment: onError() err: $err")
        val activity = activity
        val view = view
        if (activity != null && view != null) {
            Snackbar.make(view, err, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration made in onResume, so no broadcasts are handled while paused.
        activity?.unregisterReceiver(refreshReceiver)
    }

    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        activity?.let {
            // Not exported, so broadcasts sent by other apps are not delivered to this receiver.
            it.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStart() {
        super.onStart()
        if (firstStart) {
            firstStart = false
        } else {
            // A later start, such as returning to the screen, shows the spinner and refreshes. The
            // callback hides the spinner again.
            swipeRefreshLayout?.isRefreshing = true
            categoryViewModel?.refresh {
                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        category = arguments?.getParcelable(CATEGORY_EXTRA)
        val context = context
        Logger.d("Category: $category fragment view created!")
        linearLayoutManager = LinearLayoutManager(context)

        recyclerView = view.findViewById(R.id.cyrizo_con_fragment_feed_lytRecycler)
        recyclerView?.layoutManager = linearLayoutManager
        // A direct ConciergeFragment among the activity's fragments is preferred, and the tag
        // search runs only when none is there.
        conciergeFragment = activity?.supportFragmentManager?.fragments?.firstOrNull { it is ConciergeFragment }
        if (conciergeFragment == null) {
            val list = activity?.supportFragmentManager?.fragments
            isValidConciergeTag = getConciergeFragmentByTag(list)
        }
        if (!isValidConciergeTag) {
            throw InvalidConciergeFragmentTagException()
        }
        // The cast fails unless the fragment found, whether by type or by tag, is a
        // ConciergeFragment.
        feedAdapter = FeedAdapter(CyrizoConcierge.with(context), conciergeFragment as ConciergeFragment)
        recyclerView?.adapter = feedAdapter
        recyclerView?.setHasFixedSize(false)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                // Each scroll event passes the slice of items now on screen.
                categoryViewModel?.onScroll(visibleItems)
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        swipeRefreshLayout = view.findViewById(R.id.cyrizo_con_swipe_ref_layout)
        swipeRefreshLayout?.setOnRefreshListener {
            Logger.d("CategoryFragment: onRefresh()")
            // Context data is refreshed first. The feed is refreshed after that, even when it fails.
            ContextManager.refreshAll(context, object : BasicResultCallback {
                override fun onException(exception: CyrizoException) {
                    Logger.e("onRefresh : $exception")
                    // The feed is still refreshed when the context refresh fails, and the spinner
                    // is cleared in both branches.
                    categoryViewModel?.refresh {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                }

                override fun onSuccess() {
                    categoryViewModel?.refresh {
                        swipeRefreshLayout?.isRefreshing = false
                    }
                }
            })
        }
        noDataView = view.findViewById(R.id.cyrizo_con_fragment_feed_lytNoData)

        // The view model is built only when both the category and the context exist. Otherwise the
        // observers, the error displayer and the refreshes below do nothing.
        category?.let {
            context?.let { context ->
                val factory = CategoryViewModelFactory(
                    context, CyrizoConcierge.with(
                        context), it)
                categoryViewModel = ViewModelProvider(this, factory)[CategoryViewModel::class.java]
            }
        }
        // The spinner stays on until the first non-null feed list arrives through the observer
        // below.
        swipeRefreshLayout?.isRefreshing = true
        categoryViewModel?.getFeedContent()?.observe(viewLifecycleOwner) { data ->
            data?.let {
                Logger.d("Category: $category, Got data! data: $data")
                feedAdapter?.submitList(data)
                swipeRefreshLayout?.isRefreshing = false
                // Visible items are reported again after new data so the view model learns what is
                // on screen without waiting for a scroll.
                categoryViewModel?.onScroll(visibleItems)
            }
        }
        categoryViewModel?.isNoData()?.observe(viewLifecycleOwner) { noData ->
            noData?.let {
                // Null values are ignored. True hides the list and shows the no-data view, and
                // false does the opposite.
                recyclerView?.visibility = if (it) View.GONE else View.VISIBLE
                noDataView?.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        categoryViewModel?.setFeedErrorDisplayer(this)
        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Nothing happens until the adapter exists. Exceptions from the refresh are logged
                // and not rethrown out of onReceive.
                feedAdapter?.let {
                    try {
                        Logger.i("Refreshing Contents")
                        categoryViewModel?.refresh()
                        feedAdapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                        Logger.exception("CategoryFragment.RefreshReceiver.onReceiver()", e)
                    }
                }
            }
        }

        activity?.let {
            it.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }
        val parentFragment = parentFragment
        // Only a FeedHolderFragment parent can report this page as already visible at creation.
        // Later changes arrive through onVisibilityChange.
        if (parentFragment is FeedHolderFragment) {
            if (parentFragment.isVisible(this)) {
                categoryViewModel?.visibilityChange(true, visibleItems)
            }
        }
        categoryViewModel?.refresh()
    }

    fun onVisibilityChange(visible: Boolean) {
        // Forwards the new visibility together with the items currently on screen.
        categoryViewModel?.visibilityChange(visible, visibleItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val visibleItems: List<BaseTemplate>
        get() {
            // Without a layout manager both positions default to 0, so a non-empty list yields
            // just its first item.
            val firstVisibleItemPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastVisibleItemPosition = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
            return feedAdapter?.currentList?.let {
                if (it.isNotEmpty() && firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                    // subList's end is exclusive, hence the +1. Example: positions 2 to 4 give
                    // subList(2, 5), which is items 2, 3 and 4. A position of -1 means nothing is
                    // visible and yields an empty list, and null entries are dropped.
                    it.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1).filterNotNull()
                } else {
                    emptyList()
                }
            } ?: emptyList()
        }

    companion object {
        /**
         * The argument key written by newInstance and read in onViewCreated.
         */
        const val CATEGORY_EXTRA = "category"

        fun newInstance(category: Category): CategoryFragment {
            val args = Bundle()
            // Passing the category through the arguments keeps it available when the fragment
            // manager recreates the fragment.
            args.putParcelable(CATEGORY_EXTRA, category)
            val fragment = CategoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
