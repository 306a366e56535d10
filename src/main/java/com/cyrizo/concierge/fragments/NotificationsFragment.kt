/*
 * Shows a swipe-to-refresh list of notification contents from NotificationsViewModel. Each
 * response switches the screen between an error holder, an empty-state layout and the list.
 * onViewCreated finds a CyrizoNavigator on the host activity or parent fragment, builds the view
 * model and adapter, and starts the first load. A ContentPush passed in the arguments makes that
 * load scroll to the push, and the push is handed to the view model once. The rows on screen are
 * reported to the view model on each scroll and after each load, and a broadcast receiver reloads
 * the list while the fragment is resumed.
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.android.push.models.newPush.ContentPush
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.UserOptedOutException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.CyrizoNavigator
import com.cyrizo.concierge.R
import com.cyrizo.concierge.adapters.NotificationAdapter
import com.cyrizo.concierge.models.BaseTemplate
import com.cyrizo.concierge.models.NotificationContent
import com.cyrizo.concierge.repository.RepositoryResponse
import com.cyrizo.concierge.viewmodels.NotificationsViewModel
import com.cyrizo.concierge.viewmodels.NotificationsViewModelFactory
import com.google.android.material.snackbar.Snackbar

internal const val TAG_NOTIFICATION = "NotiFragment"

/**
 * - A [Fragment] subclass.
 * Use the [NotificationsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
public class NotificationsFragment : Fragment() {
    private var linearLayoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var notificationsAdapter: NotificationAdapter? = null
    private var notificationsViewModel: NotificationsViewModel? = null
    private var swipeToRefresh: SwipeRefreshLayout? = null
    /**
     * Action the refreshReceiver listens for once onResume registers it; each matching broadcast
     * reloads the list.
     */
    private val filter = IntentFilter("cyrizo_con_broadcast_content_push_received")
    private var errorHolder: LinearLayout? = null
    private var contentHolder: FrameLayout? = null

    /**
     * Created in onViewCreated, which runs before onResume registers it and onPause unregisters
     * it.
     */
    private var refreshReceiver: BroadcastReceiver? = null

    /**
     * Returns the base templates of the rows on screen, using the layout manager's first and last
     * visible positions as an inclusive range into the adapter's current list; for example, first
     * 2 and last 5 give subList(2, 6), four items.
     */
    private fun getVisibleItems(): List<BaseTemplate> = (linearLayoutManager?.findFirstVisibleItemPosition() ?: 0).let { firstVisibleItemPosition ->
        (linearLayoutManager?.findLastVisibleItemPosition() ?: 0).let { lastVisibleItemPosition ->
            notificationsAdapter?.getCurrentList()?.let {
                // Both checks reject RecyclerView.NO_POSITION (-1), which the layout manager
                // returns when no row is laid out. An empty list also gives an empty result.
                if (it.size > 0 && firstVisibleItemPosition != -1 && lastVisibleItemPosition != RecyclerView.NO_POSITION)
                    it.subList(firstVisibleItemPosition, lastVisibleItemPosition+1).map {  z
                        -> z.baseTemplate
                    }
                else listOf()
            } ?: listOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cyrizo_con_fragment_category, container, false)
    }

    /**
     * Observes the LiveData from getNotificationContents for the view's lifetime. scrollTo is
     * forwarded so the view model can report the push's row as positionOfPush.
     */
    private fun loadNotifications(scrollTo: ContentPush? = null) {
        notificationsViewModel?.getNotificationContents(scrollTo)?.observe(viewLifecycleOwner, Observer { response ->
            Logger.appendTag(TAG_NOTIFICATION).d("Notifications: loaded = ${response?.data} and ${response?.error}")
            if(response?.data == null) {
                // Opting out adds OptInFragment to the child fragment manager and then finishes
                // the host activity, so no error state is shown.
                if(response?.error is UserOptedOutException) {
                    Logger.appendTag(TAG_NOTIFICATION).d("User has Opted Out on loadNotifications().")
                    childFragmentManager.beginTransaction().add(OptInFragment.newInstance(), "OptIn").addToBackStack(null).commit()
                    activity?.finish()
                    return@Observer
                }
                // Any other response without data stops the spinner and swaps the content holder
                // for the error holder.
                swipeToRefresh?.isRefreshing = false
                contentHolder?.visibility = View.GONE
                errorHolder?.visibility = View.VISIBLE
            } else {
                errorHolder?.visibility = View.GONE
                contentHolder?.visibility = View.VISIBLE
                // The holders are switched before this check, so a detached fragment shows the
                // content holder but skips the list update.
                val context = context ?: return@Observer
                val listOfNotis = (response.data as NotificationsViewModel.ViewModelNotificationContent).data
                if (listOfNotis != null) {
                    // An empty list shows the no-data layout in place of the recycler.
                    toggleEmptyState(listOfNotis.isEmpty())
                    notificationsAdapter?.submitList(listOfNotis)
                    // Scroll to Passed Push
                    (response.data as NotificationsViewModel.ViewModelNotificationContent).positionOfPush?.toInt()?.let {
                        // SNAP_TO_START aligns the pushed row with the top of the list instead of
                        // only bringing it into view.
                        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                        smoothScroller.targetPosition = it

                        // The 500 ms delay lets the newly submitted rows be laid out before the
                        // scroll starts.
                        recyclerView?.postDelayed({
                            recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
                        }, 500)
                    }
                    // Reports the visible rows right after a load, so the view model does not have
                    // to wait for the user to scroll.
                    notificationsViewModel?.onScroll(getVisibleItems())
                }
                // Data and an error can arrive together. In that case the empty state is forced on
                // over the list that was just submitted, and a snackbar is shown.
                if (response.error != null) {
                    view?.let {
                        toggleEmptyState(true)
                        val snack = Snackbar.make(it, getString(R.string.cyrizo_con_notifications_error), Snackbar.LENGTH_LONG)
                        snack.show()
                    }
                }
                swipeToRefresh?.isRefreshing = false
            }
        })
    }

    /**
     * Swaps the no-data layout and the recycler. The null-safe lookups make this do nothing once
     * the view is gone.
     */
    private fun toggleEmptyState(on: Boolean) {
        if (on) {
            view?.findViewById<View>(R.id.cyrizo_con_fragment_feed_lytNoData)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.cyrizo_con_fragment_feed_lytRecycler)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.cyrizo_con_fragment_feed_lytNoData)?.visibility = View.GONE
            view?.findViewById<View>(R.id.cyrizo_con_fragment_feed_lytRecycler)?.visibility = View.VISIBLE
        }
    }

    /**
     * Lifecycle method - Invoked when the fragment instance is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Tied to destruction of the fragment instance, not its view, so the view model outlives
        // view recreation.
        notificationsViewModel?.clean()
    }

    /**
     * Pairs with the registration in onResume, so broadcasts trigger reloads only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        (activity)?.unregisterReceiver(refreshReceiver)
    }

    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        (activity)?.let {
            // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach the
            // receiver.
            it.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        linearLayoutManager = LinearLayoutManager(context)

        // Specify that either Activity or Parent Fragment must implement [CyrizoNavigator]
        val navigator: CyrizoNavigator
        // The activity is checked before the parent fragment. If neither implements
        // CyrizoNavigator, the exception aborts view creation.
        navigator = when {
            activity is CyrizoNavigator -> { activity as CyrizoNavigator }
            parentFragment is CyrizoNavigator -> { parentFragment as CyrizoNavigator }
            else -> throw CyrizoException("No cyrizo navigator defined. Activity or hosting fragment must implement CyrizoNavigator interface")
        }

        errorHolder = view.findViewById(R.id.fragment_error_holder)
        contentHolder = view.findViewById(R.id.content_holder)

        notificationsViewModel = NotificationsViewModelFactory(
                        context!!,
                        CyrizoConcierge.with(context),
                        navigator)
                .create(NotificationsViewModel::class.java)

        swipeToRefresh = view.findViewById(R.id.cyrizo_con_swipe_ref_layout)

        // Pull-to-refresh hides the error holder before reloading.
        swipeToRefresh?.setOnRefreshListener {
            errorHolder?.visibility = View.GONE
            loadNotifications()
        }
        swipeToRefresh?.isRefreshing = true


        recyclerView = view.findViewById(R.id.cyrizo_con_fragment_feed_lytRecycler)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.visibility = View.VISIBLE

        notificationsAdapter = NotificationAdapter(CyrizoConcierge.with(context), navigator)
        recyclerView?.adapter = notificationsAdapter

        // Each onScrolled callback sends the current visible rows to the view model.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                notificationsViewModel?.onScroll(getVisibleItems())
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts that arrive before the adapter exists are ignored, and failures while
                // reloading are logged instead of thrown.
                if (notificationsAdapter != null) {
                    try {
                        Logger.i("Refreshing Notification Contents")
                        loadNotifications()
                    } catch (e: Exception) {
                        Logger.exception("CategoryFragment.RefreshReceiver.onReceiver()", e)
                    }
                }
            }
        }
        // Handle Passed Push
        val pushPassed = arguments?.get("cyrizo_con_push_extra")
        // Only a ContentPush sets a scroll target. Any other passed value still reaches
        // handlePassedPush below.
        if (pushPassed is ContentPush)
            loadNotifications(pushPassed)
        else {
            swipeToRefresh?.isRefreshing = false
            loadNotifications()
        }

        pushPassed?.let {
            // Removing the extra keeps a later view recreation from handling the same push again,
            // because arguments persist across it.
            arguments?.remove("cyrizo_con_push_extra")
            notificationsViewModel?.handlePassedPush(pushPassed)?.observe(viewLifecycleOwner, Observer { response ->
                if (response?.data == false) {
                    MaterialDialog.Builder(context)
                        .title(R.string.cyrizo_con_error)
                        .content(getString(R.string.cyrizo_con_notification_content_error))
                        .positiveText(android.R.string.ok)
                        .show()
                }
            })
        }

        // This runs before the first layout, so getVisibleItems usually returns an empty list
        // here. Later rows are reported through onScroll and loadNotifications.
        notificationsViewModel?.visibilityChange(true, getVisibleItems())
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param push Push Object.
         * @return A new instance of fragment [NotificationsFragment].
         */
        @JvmStatic
        fun newInstance(push: Push? = null): NotificationsFragment {
            // Arguments are set only when a push is given. The push is stored as a Parcelable
            // under the key onViewCreated reads.
            val fragment = NotificationsFragment()
            push?.let {
                val bundle = Bundle()
                bundle.putParcelable("cyrizo_con_push_extra", it)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
