/*
 * Shows an opt-in error message with one button whose click calls OptInViewModel.optInErrorAction.
 * The message goes from newInstance into the arguments and is read in onCreate, which also obtains
 * the view model and asks the host activity for portrait orientation. onViewCreated then fills in
 * the text and wires the button, relying on onCreate having run first.
 */
package com.cyrizo.concierge.fragments

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.constants.ViewUtils
import com.cyrizo.concierge.R
import com.cyrizo.concierge.viewmodels.OptInViewModel
import com.cyrizo.concierge.viewmodels.OptInViewModelFactory

/**
 * A simple [Fragment] subclass.
 * Use the [OptInErrorStateFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OptInErrorStateFragment : Fragment() {
    private var errorString: String? = null
    internal var viewModel: OptInViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorString = it.getString(ARGS_ERRORSTRING)
        }
        // ViewModelProvider scopes the view model to this fragment, so the same instance is
        // returned across configuration changes.
        viewModel = ViewModelProvider(this, OptInViewModelFactory(requireContext()))[OptInViewModel::class.java]
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_opt_in_error_state, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments errorString stays null, and the TextView then shows no text.
        requireView().findViewById<TextView>(R.id.optIn_errorString).text = errorString
        ViewUtils.setOnClickListener(requireView().findViewById<Button>(R.id.optin_error_button)) {
            viewModel?.optInErrorAction()
        }
    }

    companion object {
        /**
         * Key shared by newInstance, which writes the message, and onCreate, which reads it back.
         */
        private const val ARGS_ERRORSTRING = "ERROR_STRING"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment OptInErrorStateFragment.
         */
        fun newInstance(errorString: String) : OptInErrorStateFragment {
            val fragment = OptInErrorStateFragment()
            val bundle = Bundle().apply {
                putString(ARGS_ERRORSTRING, errorString)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
