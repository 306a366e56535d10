/*
 * Shows the notifications step of the guided opt-in flow. It inflates its layout and fills the
 * title, the next-button label and a scrollable disclaimer from the view model's notificationOptIn
 * content, which the activity shares with the other steps. It lists that content's info entries in
 * a RecyclerView. The next button only reports the click to the view model, which decides what
 * follows.
 */
package com.cyrizo.concierge.guidedoptin.presentation.view

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.ViewUtils
import com.cyrizo.concierge.R
import com.cyrizo.concierge.guidedoptin.presentation.adapter.NotificationOptInAdapter
import com.cyrizo.concierge.guidedoptin.presentation.viewmodel.GuidedOptInViewModel

/**
 * A simple [Fragment] subclass.
 */
internal class NotificationsOptInFragment : Fragment() {
    /**
     * Scoped to the host activity, so this fragment gets the same GuidedOptInViewModel instance as
     * the other guided steps. Being lazy, it is first read in onViewCreated, after the fragment is
     * attached, which requireActivity needs.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(GuidedOptInViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.cyrizo_fragment_guided_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title lives in the activity's toolbar, not in this layout. If the fragment is
        // detached or the activity has no such view, the safe calls skip the update silently.
        activity?.findViewById<TextView>(R.id.cyrizo_guided_toolbar_title)?.text =
            getString(R.string.cyrizo_guided_notification_appbar_title)

        // When notificationOptIn is null, the views keep whatever text the layout gives them, but
        // the next button below is still bound.
        viewModel.notificationOptIn?.let {
            requireView().findViewById<TextView>(R.id.cyrizo_guided_notification_title).text =
                getString(it.title)
            requireView().findViewById<Button>(R.id.cyrizo_guided_notification_next).text =
                getString(it.nextTitle)
            requireView().findViewById<TextView>(R.id.cyrizo_guided_notification_disclaimer).let { disclaimer ->
                disclaimer.movementMethod = ScrollingMovementMethod()
                disclaimer.text = getString(it.disclaimerText)
            }

            // An empty info list leaves the RecyclerView with no layout manager or adapter, so it
            // shows nothing.
            if (it.info.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.cyrizo_guided_notification_rv)
                    .apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = NotificationOptInAdapter(it.info)
                        // The xxlarge margin dimension is truncated to whole pixels and passed
                        // with the item count; for example, three info entries give
                        // MarginItemDecoration a count of 3.
                        addItemDecoration(
                            MarginItemDecoration(
                                resources.getDimension(R.dimen.cyrizo_content_margin_xxlarge)
                                    .toInt(), it.info.size
                            )
                        )
                    }
            }
        }

        // Bound outside the content block, so the button reports clicks even when there is no
        // content.
        ViewUtils.bind(requireView().findViewById<Button>(R.id.cyrizo_guided_notification_next)) {
            viewModel.onNotificationsContinueClicked()
        }
    }

    companion object {
        fun newInstance() =
            NotificationsOptInFragment()
    }
}
