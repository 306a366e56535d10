/*
 * Hosts the guided opt-in flow. One shared view model loads the flow's configuration from a raw
 * resource and drives the screens through observable events. A progress bar shows until the
 * configuration arrives. An intent extra then picks the path: the opt-in path opens the benefits
 * step, and the opt-out path first checks the locally stored opt-in state. Each step fragment
 * replaces the previous one in a single container. Each navigation or finish event is acknowledged
 * back to the view model once it has been handled.
 */
package com.cyrizo.concierge.guidedoptin.presentation.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.concierge.CyrizoConcierge
import com.cyrizo.concierge.InternalPreferences
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.viewmodel.GuidedOptInViewModel
import com.cyrizo.concierge.guidedoptin.presentation.viewmodel.GuidedOptInViewModelFactory

/**
 * A [AppCompatActivity] responsible for handling general logic of the Guided Opt In flow
 */
internal class GuidedOptInActivity : AppCompatActivity() {

    /**
     * The factory receives the concierge instance. The first access happens in onCreate, before
     * any fragment is added, so fragments that get the view model from this activity's store
     * receive this same instance.
     */
    private val viewModel: GuidedOptInViewModel by lazy {
        ViewModelProvider(
            this,
            GuidedOptInViewModelFactory(CyrizoConcierge.with(this))
        ).get(GuidedOptInViewModel::class.java)
    }

    companion object {
        /**
         * Intent extra key. When the extras or this key are missing, the opt-in path is used.
         */
        const val IS_OPT_IN = "cyrizo_extra_is_opt_in"
    }

    /**
     * Replaces the fragment shown in the container
     *
     * @param fragment to be opened [Fragment]
     * */
    fun openFragment(fragment: Fragment) {
        // Uses replace rather than add, so the container holds only the current step. The commit
        // is asynchronous.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.cyrizo_guided_frameLayout, fragment)
            .commit()
    }

    /**
     * Opening simple dialog for state
     *
     * @property title of dialog
     * @property message of dialog
     * */
    fun openSimpleDialog(title: String, message: String) {
        // Both confirming and cancelling the dialog close the activity, so every dialog opened
        // here ends the flow.
        val builder = MaterialDialog.Builder(this)
        builder.title(title)
        builder
            .content(message)
            .positiveText(R.string.cyrizo_con_ok)
            .onPositive { _, _ ->
                finish()
                // Performs the same acknowledgement that the finishGuidedOptInFlow observer sends
                // after finishing.
                viewModel.finishGuidedOptInFlowCompleted()
            }
            .cancelListener { _ ->
                finish()
                viewModel.finishGuidedOptInFlowCompleted()
            }
            .show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the default back handling, and the toolbar's home arrow reaches it as
        // well through onOptionsItemSelected.
        InternalPreferences.setLaunchedFromGuidedOptInActivity(applicationContext, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cyrizo_activity_guided)

        setSupportActionBar(
            this.findViewById<Toolbar>(R.id.cyrizo_guided_toolbar)
        )
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // Stays visible until guidedOptIn emits a non-null value; null emissions leave it showing.
        findViewById<ProgressBar>(R.id.cyrizo_guided_progress_bar).visibility = View.VISIBLE

        val isOptIn = intent.extras?.getBoolean(IS_OPT_IN, true) ?: true
        // getIdentifier looks up the raw resource by name in the host app's package and returns 0
        // when no such resource exists.
        viewModel.fetchGuidedOptIn(
            resources,
            resources.getIdentifier(
                RESOURCE_NAME,
                RESOURCE_RAW_TYPE,
                packageName
            ),
            packageName
        )

        // Opt-out path example: if stored state is opted in, OptOutFragment opens; if not opted
        // in, the "already opted out" dialog appears; if the check fails, the error dialog
        // appears. Both dialogs finish the activity.
        viewModel.guidedOptIn.observe(this) { guidedOptIn ->
            guidedOptIn?.let {
                findViewById<ProgressBar>(R.id.cyrizo_guided_progress_bar).visibility = View.GONE
                if (isOptIn) {
                    openFragment(BenefitsOptInFragment.newInstance())
                } else {
                    CyrizoConcierge.with(this)
                        .isOptedInLocal(object : ObjectResultCallback<Boolean> {
                            override fun onSuccess(item: Boolean) {
                                if (item) {
                                    openFragment(OptOutFragment.newInstance())
                                } else {
                                    openSimpleDialog(
                                        getString(R.string.cyrizo_opt_out_already_dialog_title),
                                        getString(R.string.cyrizo_opt_out_already_dialog_message)
                                    )
                                }
                            }

                            override fun onException(exception: CyrizoException) {
                                openSimpleDialog(
                                    getString(R.string.cyrizo_opt_out_error_dialog_title),
                                    getString(R.string.cyrizo_opt_out_error_dialog_message)
                                )
                            }
                        })
                }
            }
        }
        // The view model is notified after navigating, so a re-delivered true value does not open
        // the step again.
        viewModel.navigateToLocationOptInFragment.observe(this) { shouldNavigate ->
            if (shouldNavigate) {
                openFragment(LocationOptInFragment.newInstance())
                viewModel.navigateToLocationOptInFragmentCompleted()
            }
        }
        viewModel.navigateToNotificationsOptInFragment.observe(this) { shouldNavigate ->
            if (shouldNavigate) {
                openFragment(NotificationsOptInFragment.newInstance())
                viewModel.navigateToNotificationsOptInFragmentCompleted()
            }
        }
        viewModel.finishGuidedOptInFlow.observe(this) { shouldFinish ->
            if (shouldFinish) {
                finish()
                viewModel.finishGuidedOptInFlowCompleted()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar home arrow exactly like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
