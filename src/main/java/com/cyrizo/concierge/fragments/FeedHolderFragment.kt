/*
 * Shows a category feed as a ViewPager2 of CategoryFragmentPagerAdapter pages, with tab titles set
 * by a TabLayoutMediator. onViewCreated binds the views, builds the adapter from the arguments
 * stored by newInstance, gets FeedHolderViewModel and calls populateCategories. That method asks
 * the view model to sync categories. On success it fills the adapter, titles the tabs and swaps
 * the loader for the content. On failure it shows the error holder and enables pull-to-refresh as
 * the retry path. isVisible lets a CategoryFragment ask whether it is the page the user sees,
 * based on the parent ConciergeFragment's visibility.
 */
package com.cyrizo.concierge.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.cyrizo.commons.library.analytics.Analytics
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.concierge.ConciergeFragment
import com.cyrizo.concierge.R
import com.cyrizo.concierge.analytics.VisibilityStateChangeListener
import com.cyrizo.concierge.models.Category
import com.cyrizo.concierge.models.CategorySettings
import com.cyrizo.concierge.utils.reduceDragSensitivity
import com.cyrizo.concierge.viewmodels.FeedHolderViewModel
import com.cyrizo.concierge.viewmodels.FeedHolderViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class FeedHolderFragment : Fragment() {
    /**
     * Stays true until the first onStart, so that call skips the sync that onViewCreated has
     * already started.
     */
    private var firstStart: Boolean = true
    private var errorHolder: LinearLayout? = null
    private var categoriesHolder: LinearLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var lytLoader: LinearLayout? = null
    private var txtLoaderText: TextView? = null
    private var pagerAdapter: CategoryFragmentPagerAdapter? = null
    /**
     * Both lateinit views are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    private var feedHolderViewModel: FeedHolderViewModel? = null

    /**
     * The only assignment sets this to true, when a sync returns at least one category; isVisible
     * reads it to pick its per-page check.
     */
    private var isSettingsInAppBarVisible = false

    /**
     * Tries the device language codes in order and returns the first localization found, then
     * falls back to "en", then name, then "". Example: codes [de, fr] with localizations {fr, en}
     * gives the fr text.
     */
    private fun getLocalizedCategoryName(category: Category): String {
        val locales = Utilities.getDeviceLanguageCodes(requireContext())
        for (language in locales) {
            val result = category.localizations[language]
            if (result != null) return result
        }
        return category.localizations["en"] ?: category.name ?: ""
    }

    private fun hideLoader() {
        lytLoader?.visibility = View.GONE
    }

    private fun showLoader() {
        lytLoader?.visibility = View.VISIBLE
    }

    /**
     * The callback's success and failure branches each leave exactly one of content or error
     * holder visible, and always hide the loader, except on the early return below.
     */
    private fun populateCategories() {
        feedHolderViewModel?.syncCategories(object : ObjectResultCallback<CategorySettings> {
            override fun onSuccess(item: CategorySettings) {
                errorHolder?.visibility = View.GONE
                var categories: MutableList<Category>? = mutableListOf()
                // An empty result keeps the fresh mutable list so the default tab can still be
                // inserted; a non-empty list is used as returned and gets mutated by the insert
                // below.
                if (item.categories.isNotEmpty()) categories = item.categories as MutableList<Category>

                try {
                    Logger.d("FeedHolderFragment: Got categories: $categories")
                    // Keys and defaults match those written by newInstance.
                    val isShowingMenuTab = arguments?.getBoolean(ARG_SHOW_MORE_TAB, false) == true
                    val isShowingSettingsItem = arguments?.getBoolean("cyrizo_con_show_settings", true) == true
                    val isShowingNotificationItem = arguments?.getBoolean("cyrizo_con_show_notification", true) == true

                    // With no categories and no menu tab, the whole bar is hidden; otherwise the
                    // tab bar is shown.
                    if (categories.isNullOrEmpty()) {
                        if (!isShowingMenuTab) {
                            tabLayout.visibility = View.GONE
                            appBarLayout?.visibility = View.GONE
                            pagerAdapter?.showSettings = false
                        } else {
                            appBarLayout?.visibility = View.VISIBLE
                            tabLayout.visibility = View.VISIBLE
                        }
                    } else {
                        isSettingsInAppBarVisible = true
                        appBarLayout?.visibility = View.VISIBLE
                        tabLayout.visibility = View.VISIBLE
                    }

                    // The settings page is shown only when both the menu tab and the settings item
                    // were requested.
                    pagerAdapter?.showSettings = isShowingMenuTab && isShowingSettingsItem
                    pagerAdapter?.showNotification = isShowingNotificationItem
                    (parentFragment as ConciergeFragment).registerMenu()
                    // A default tab is prepended, so the list holds at least one entry from here
                    // on. Example: server returns [A, B], giving [Default, A, B].
                    categories?.add(0, Category(null, getString(R.string.cyrizo_con_default_tab_name), emptySet()))
                    childFragmentManager.let {
                        // If the adapter already holds an equal list, this returns from onSuccess
                        // without rebinding, so no second page callback or mediator is attached.
                        if (viewPager.adapter != null && (viewPager.adapter as CategoryFragmentPagerAdapter).categoryList == categories) return
                        pagerAdapter?.categoryList = categories ?: emptyList()
                        pagerAdapter?.notifyDataSetChanged()
                        viewPager.invalidate()
                        context?.let { context ->
                            pagerAdapter?.let { adapter ->
                                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                    override fun onPageSelected(position: Int) {
                                        super.onPageSelected(position)
                                        CategoryViewPagerPageChangeListener(Analytics(context), isShowingMenuTab, adapter.fragments).onPageSelected(position)
                                    }
                                })
                            }
                        }
                        // With menu and settings, position 0 is the menu tab with no text and
                        // position p shows categories[p-1]. Otherwise position p shows
                        // categories[p], and a single-entry list titles every position from index
                        // 0. Example: [Default, A], menu mode, position 2 gives A.
                        TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                            tab.text =
                                    if(isShowingMenuTab && isShowingSettingsItem) {
                                        if (position == 0)  {
                                            null
                                        } else {
                                            categories?.get(position.minus(1))?.let { getLocalizedCategoryName(it)}
                                        }
                                    } else {
                                        if ((categories?.size ?: 0) > 1)  {
                                            categories?.get(position)?.let { getLocalizedCategoryName(it) }
                                        } else {
                                            categories?.get(0)?.let { getLocalizedCategoryName(it) }
                                        }
                                    }
                        }
                        ).attach()


                        // The first tab gets the menu layout as its custom view. Its view loses
                        // horizontal padding and is fixed at 50dp; this assumes the TabLayout's
                        // first child is the container of tab views.
                        if (isShowingMenuTab && isShowingSettingsItem) {
                            val firstTab = tabLayout.getTabAt(0)
                            val tabView = LayoutInflater.from(context).inflate(R.layout.cyrizo_con_menu_tab, tabLayout, false)
                            firstTab?.customView = tabView
                            val tabs = tabLayout.getChildAt(0) as ViewGroup
                            val tab = tabs.getChildAt(0)
                            tab.setPadding(0, tab.paddingTop, 0, tab.paddingBottom)
                            // 50dp converted to pixels for this screen; at density 2.0 this gives
                            // 100.
                            val p = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics)).toInt()
                            tab.layoutParams.width = p
                            // Starts on page 1 so the first category opens instead of the menu
                            // page.
                            viewPager.setCurrentItem(1, false)
                        }
                        hideLoader()
                        categoriesHolder?.visibility = View.VISIBLE
                        // After a successful load, pull-to-refresh is disabled; it is re-enabled
                        // only in the error branches below.
                        swipeRefreshLayout?.isRefreshing = false
                        swipeRefreshLayout?.isEnabled = false
                        viewPager.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Logger.d("FeedHolderFragment: could not show categories: $e")
                    hideLoader()
                    categoriesHolder?.visibility = View.GONE
                    swipeRefreshLayout?.isRefreshing = false
                    swipeRefreshLayout?.isEnabled = true
                    errorHolder?.visibility = View.VISIBLE
                }

            }

            // A sync failure shows the error holder and enables swipe-to-refresh, which is the
            // user's way to retry.
            override fun onException(exception: CyrizoException) {
                hideLoader()
                categoriesHolder?.visibility = View.GONE
                swipeRefreshLayout?.isRefreshing = false
                swipeRefreshLayout?.isEnabled = true
                errorHolder?.visibility = View.VISIBLE
                Logger.exception("Project.getSettings :", exception)
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.cyrizo_con_fragment_feed_holder, container, false)

    override fun onStart() {
        super.onStart()
        // The first start is already covered by the sync in onViewCreated
        if (firstStart) {
            firstStart = false
        } else {
            // Later starts re-sync without a callback, so only the view model receives the result
            // here.
            feedHolderViewModel?.syncCategories()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("FeedHolderFragment: view created!")
        viewPager = view.findViewById(R.id.category_view_pager)
        errorHolder = view.findViewById(R.id.feedholder_fragment_error_holder)
        categoriesHolder = view.findViewById(R.id.feedholder_fragment_content)
        lytLoader = view.findViewById(R.id.feedholder_fragment_lyloader)
        txtLoaderText = view.findViewById(R.id.feedholder_fragment_txtLoadingText)
        swipeRefreshLayout = view.findViewById(R.id.cyrizo_con_swipe_ref_layout_categories)
        tabLayout = view.findViewById(R.id.category_tab_layout)
        appBarLayout = view.findViewById(R.id.category_tab_bar_layout)

        // The loader stays visible until the first sync callback hides it.
        showLoader()

        // A refresh hides both holders and reruns the full populate flow. The spinner is stopped
        // at once because the loader layout shows progress instead.
        swipeRefreshLayout?.setOnRefreshListener{
            errorHolder?.visibility = View.GONE
            categoriesHolder?.visibility = View.GONE
            showLoader()
            populateCategories()
            swipeRefreshLayout?.isRefreshing = false
        }

        // Keeps up to VIEW_PAGER_OFF_SCREEN_PAGE_LIMIT pages on each side of the current one
        // alive.
        viewPager.offscreenPageLimit = VIEW_PAGER_OFF_SCREEN_PAGE_LIMIT

        // The adapter is created only while attached to an activity; otherwise it stays null and
        // later uses go through safe calls. Missing arguments default to no more tab,
        // notifications and opt-out on, and null opt-out texts.
        pagerAdapter = activity?.run {
            CategoryFragmentPagerAdapter(this@FeedHolderFragment, emptyList(),
                    arguments?.getBoolean(ARG_SHOW_MORE_TAB, false) == true,
                    arguments?.getBoolean("cyrizo_con_show_notification", true) ?: true,
                    arguments?.getBoolean(ARG_SHOW_OPT_OUT, true) ?: true,
                    arguments?.getString(ARG_OPT_OUT_TITLE, null),
                    arguments?.getString(ARG_OPT_OUT_MESSAGE, null))
        }
        viewPager.adapter = pagerAdapter
        viewPager.reduceDragSensitivity()
        // Pager and tabs stay INVISIBLE, keeping their layout space, until categories arrive.
        viewPager.visibility = View.INVISIBLE
        tabLayout.visibility = View.INVISIBLE
        appBarLayout?.visibility = View.GONE

        (parentFragment as ConciergeFragment).registerVisibilityStateChangeListener(object: VisibilityStateChangeListener {
            override fun onVisibilityStateChange(visible: Boolean) {
                // Forwards the parent's visibility change only to the current page. This happens
                // when that index exists in the adapter's fragments and holds a CategoryFragment.
                if (pagerAdapter?.fragments?.size ?: 0 > viewPager.currentItem) {
                    val fragment = pagerAdapter?.fragments?.get(viewPager.currentItem)
                    if (fragment != null && fragment is CategoryFragment) fragment.onVisibilityChange(visible)
                }
            }
        })

        // The view model is scoped to this fragment and created after the adapter, since
        // populateCategories' callback writes into pagerAdapter.
        val factory = FeedHolderViewModelFactory(requireContext())
        feedHolderViewModel = ViewModelProvider(this, factory)[FeedHolderViewModel::class.java]
        populateCategories()
    }

    /**
     * Checks to see if the provided Concierge Category Child Fragment is the currently displayed/selected child fragment within Concierge
     *
     * @param fragment The [CategoryFragment] that needs to be checked for visibility
     * @return true if the provided Concierge Category Child Fragment is the currently displayed child fragment within Concierge
     */
    fun isVisible(fragment: CategoryFragment): Boolean {
        val parentFragment = this.parentFragment
        // After categories have loaded with settings shown and the current index in range, only
        // the current page counts as visible. In every other case, any fragment counts as visible
        // whenever the parent ConciergeFragment is visible to the user.
        if (isSettingsInAppBarVisible && pagerAdapter?.showSettings!! && viewPager.currentItem < pagerAdapter?.fragments?.size!!) {
            if (parentFragment is ConciergeFragment && parentFragment.isVisibleToUser) {
                return pagerAdapter?.fragments?.get(viewPager.currentItem) == fragment
            }
        } else {
            if (parentFragment is ConciergeFragment && parentFragment.isVisibleToUser) {
                return true
            }
        }
        return false
    }

    companion object {
        const val ARG_SHOW_OPT_OUT = "cyrizo_con_arg_show_opt_out"
        const val ARG_OPT_OUT_TITLE = "cyrizo_con_opt_out_title"
        private const val ARG_OPT_OUT_MESSAGE = "cyrizo_con_opt_out_message"
        const val ARG_SHOW_MORE_TAB = "cyrizo_con_arg_show_more_tab"
        /**
         * Page count retained on each side of the current page by the ViewPager2.
         */
        private const val VIEW_PAGER_OFF_SCREEN_PAGE_LIMIT = 4

        /**
         * Stores all options in the arguments bundle. showSettings is read only in
         * populateCategories; the other values also feed the adapter's constructor.
         */
        fun newInstance(
                showMoreTab: Boolean,
                showOptOut: Boolean = true,
                optOutTitle: String? = null,
                optOutMessage: String? = null,
                showSettings: Boolean = true,
                showNotification: Boolean = true) =
                FeedHolderFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_SHOW_MORE_TAB, showMoreTab)
                        putBoolean(ARG_SHOW_OPT_OUT, showOptOut)
                        putString(ARG_OPT_OUT_TITLE, optOutTitle)
                        putString(ARG_OPT_OUT_MESSAGE, optOutMessage)
                        putBoolean("cyrizo_con_show_settings", showSettings)
                        putBoolean("cyrizo_con_show_notification", showNotification)
                    }
                }
    }
}
