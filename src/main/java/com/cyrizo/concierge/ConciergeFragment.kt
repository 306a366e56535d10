package com.cyrizo.concierge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.cyrizo.commons.library.api.CyrizoScope
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.User
import com.cyrizo.concierge.activities.DocumentActivity
import com.cyrizo.concierge.analytics.VisibilityStateChangeListener
import com.cyrizo.concierge.fragments.FeedHolderFragment
import com.cyrizo.concierge.fragments.OptInFragment
import com.google.android.material.snackbar.Snackbar

/**
 * The concierge screen: shows the feed when the user is opted in and the opt-in page otherwise,
 * inside its own holder, and is the [CyrizoNavigator] of the pages it shows.
 */
class ConciergeFragment : Fragment(), CyrizoNavigator {

    /**
     * Where the menu (settings, notifications) is shown: in the app bar or as a tab of the feed.
     */
    enum class MenuType {
        MENU_TYPE_APP_BAR,
        MENU_TYPE_TAB
    }

    private var callback: (() -> Unit)? = null
    private val visibilityListeners = mutableListOf<VisibilityStateChangeListener>()

    /**
     * True while the fragment is resumed and not hidden.
     */
    val isVisibleToUser: Boolean
        get() = isResumed && !isHidden

    private val configuration: DisplayConfiguration?
        get() = arguments?.getParcelable(ARG_DISPLAY_CONFIGURATION)

    /**
     * Called by [dismiss]; the hosting activity passes its finish here.
     */
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * The feed calls this once its categories are known, so the menu items join the options menu.
     */
    fun registerMenu() {
        setHasOptionsMenu(configuration?.menuType == MenuType.MENU_TYPE_APP_BAR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Told of opt-in changes by CyrizoConcierge, so the page follows the user's state.
        cyrizoScope = object : CyrizoScope("ConciergeFragment") {
            override fun onStart() = Unit
            override fun onStop() = Unit
            override fun onConnected(context: Context?, user: User?) = Unit
            override fun onDisconnected(context: Context?, jwtToken: String?) = Unit
            override fun onAccountDestroyed(context: Context?, jwtToken: String?) = Unit
            override fun onOptedStateChange(context: Context?, optedState: Boolean) {
                if (isAdded) showContent(optedState)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cyrizo_con_fragment_concierge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored fragment keeps its child pages.
        if (savedInstanceState != null) return
        CyrizoConcierge.with(requireContext()).isOptedIn(object : ObjectResultCallback<Boolean> {
            override fun onSuccess(item: Boolean) {
                if (isAdded) showContent(item)
            }

            override fun onException(exception: CyrizoException) {
                Logger.e("Opted-in state unavailable: " + exception.message)
                if (isAdded) showContent(false)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        notifyVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        notifyVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        notifyVisibility(!hidden && isResumed)
    }

    override fun onDestroy() {
        super.onDestroy()
        cyrizoScope = null
    }

    private fun notifyVisibility(visible: Boolean) {
        visibilityListeners.toList().forEach { it.onVisibilityStateChange(visible) }
    }

    private fun showContent(optedIn: Boolean) {
        val config = configuration
        val page = if (optedIn) {
            FeedHolderFragment.newInstance(
                    config?.menuType == MenuType.MENU_TYPE_TAB,
                    config?.showOptOutOption ?: true,
                    config?.optOutTitle,
                    config?.optOutMessage,
                    config?.showSettings ?: true,
                    config?.showNotification ?: true)
        } else {
            OptInFragment.newInstance()
        }
        openFragment(page, false)
    }

    /**
     * The feed's pages register here to hear when the concierge is shown or hidden.
     */
    internal fun registerVisibilityStateChangeListener(visibilityStateChangeListener: VisibilityStateChangeListener) {
        visibilityListeners.add(visibilityStateChangeListener)
    }

    internal fun unregisterVisibilityStateChangeListener(visibilityStateChangeListener: VisibilityStateChangeListener) {
        visibilityListeners.remove(visibilityStateChangeListener)
    }

    override fun dismiss() {
        callback?.invoke()
    }

    override fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.replace(R.id.cyrizo_con_fragment_concierge_holder, fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun openSnackbar(content: String, length: Int) {
        Snackbar.make(requireView(), content, length).show()
    }

    override fun openDialog(content: String, title: String) {
        AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun openUrl(url: String): Boolean {
        if (!URLUtil.isValidUrl(url)) return false
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Logger.e("Browser Not Found.")
        }
        return true
    }

    override fun openUrlInApp(url: String): Boolean {
        if (!URLUtil.isValidUrl(url)) return false
        val intent = Intent(requireContext(), DocumentActivity::class.java)
        intent.putExtra(DocumentActivity.EXTRA_DOCUMENT_TYPE, DocumentActivity.DOCUMENT_TYPE_URL)
        intent.putExtra(DocumentActivity.EXTRA_DOCUMENT_CLIENT_URL, url)
        startActivity(intent)
        return true
    }

    override fun openActivity(activity: Class<*>, extras: Bundle) {
        startActivity(Intent(requireContext(), activity).putExtras(extras))
    }

    companion object {
        private const val ARG_DISPLAY_CONFIGURATION = "cyrizo_con_display_configuration"

        /**
         * The concierge scope of the fragment alive now, told of opt-in changes; null when none.
         */
        @JvmField
        var cyrizoScope: CyrizoScope? = null

        @JvmStatic
        fun newInstance(configuration: DisplayConfiguration?): ConciergeFragment {
            return ConciergeFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_DISPLAY_CONFIGURATION, configuration) }
            }
        }
    }
}
