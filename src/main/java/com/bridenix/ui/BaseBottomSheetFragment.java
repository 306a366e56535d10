package com.bridenix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.flow2.AnalyticsHolder;
import app.window.TouchAwareWindowCallback;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.annotation.Nullable;

/**
 * Base class for bottom sheets in the application.
 * <p>
 * Type parameters:
 * @param <VM> A generic type parameter extending BaseViewModel.
 * @param <L> A generic type parameter extending BottomSheetListener.
 */
public class BaseBottomSheetFragment<VM extends BaseViewModel, L extends BottomSheetListener>
        extends BottomSheetDialogFragment {

    /**
     * The ViewModel instance.
     */
    public VM viewModel;

    /**
     * The listener instance.
     */
    public L listener;

    /**
     * The activity to which the fragment is attached.
     */
    public Activity activity;

    /**
     * Firebase Analytics object for logging events.
     */
    public FirebaseAnalytics analytics;

    /**
     * Logs an event using Firebase Analytics with specified parameters, if analytics is enabled.
     *
     * @param event  The name of the event to be logged.
     * @param flow   The specified flow, which is included in the event parameters.
     */
    public void logEvent(String event, String flow) {
        // The analytics field is assigned in onCreate. Calling this earlier throws if analytics is
        // enabled.
        if (AnalyticsHolder.getInstance().isEnabled()) {
            Bundle params = new Bundle();
            params.putString("flow", flow);
            analytics.logEvent(event, params);
        }
    }

    /**
     * Hook for initializing views in the view hierarchy.
     *
     * @param view The root view of the layout.
     */
    public void initViews(View view) {
        // Override in sub-classes.
    }

    /**
     * Hook for initializing listeners for views in the layout.
     */
    public void initListeners() {
        // Override in sub-classes.
    }

    /**
     * Hook for initializing data, called from {@link #onCreate(Bundle)}.
     */
    public void initData() {
        // Override in sub-classes.
    }

    /**
     * Hook for initializing observers.
     */
    public void initObservers() {
        // Override in sub-classes.
    }

    /**
     * Hook for initializing adapters.
     */
    public void initAdapters() {
        // Override in sub-classes.
    }

    /**
     * Hook for requests, called last while the view is created.
     */
    public void initRequests() {
        // Override in sub-classes.
    }

    /**
     * Returns the layout resource ID for the fragment's view.
     *
     * @return The layout resource ID.
     */
    public int getLayoutId() {
        // Subclasses must override this. Inflating resource id 0 fails in onCreateView.
        return 0;
    }

    /**
     * Retrieves the listener object from the provided context.
     * This method assumes that the context implements the BottomSheetListener interface.
     *
     * @param context The context from which to retrieve the listener.
     * @return The context cast to the listener type.
     */
    public L getListener(Context context) {
        // This is an unchecked cast. A host that does not implement the listener type fails here
        // during onAttach.
        return (L) context;
    }

    /**
     * Creates and returns the ViewModel instance associated with this fragment.
     *
     * @return The ViewModel instance.
     */
    public VM createViewModel() {
        // Always obtains a plain BaseViewModel scoped to this fragment. Subclasses whose VM is a
        // narrower type must override this.
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    /**
     * Returns the theme for the fragment.
     *
     * @return The theme for the fragment.
     */
    @Override
    public int getTheme() {
        return AppResources.Style.bottomSheetTheme;
    }

    /**
     * Called when the fragment is attached to a context.
     *
     * @param context The context to which the fragment is being attached.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = getListener(context);
    }

    /**
     * Called when the dialog is canceled.
     *
     * @param dialog The dialog being canceled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener hears about the dismissal before the sheet closes.
        listener.onSheetDismissed(this);
        dismiss();
    }

    /**
     * Called when the fragment is created.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();

        // The view model must exist before its refresh event is observed. The observation is bound
        // to the fragment's lifecycle.
        viewModel = createViewModel();
        viewModel.onFirstResult(activity, null);
        viewModel.getRefreshEvent().observe(this, ignored -> onDismissRequest(ignored));
        // Analytics is assigned before initData, so initData may log events.
        analytics = FirebaseAnalytics.getInstance(activity);
        initData();
        // The style takes effect only because it is set before the dialog is created.
        setStyle(STYLE_NORMAL, AppResources.Style.bottomSheetTheme);
    }

    /**
     * Dismisses the sheet when the view model's refresh event fires.
     *
     * @param ignored The event value, not used.
     */
    private void onDismissRequest(Void ignored) {
        // Allows dismissal even after state is saved, avoiding the IllegalStateException that
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * Called when the dialog is created. Sets up callback behavior for the bottom sheet once it is shown.
     *
     * @param savedInstanceState The saved instance state bundle.
     * @return The created dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet container is looked up only once the dialog is shown.
        dialog.setOnShowListener(this::setupBottomSheetCallback);
        return dialog;
    }

    /**
     * Sets up a callback for the bottom sheet behavior when the target view is ready.
     * <p>
     * This method sets up a BottomSheetBehavior.BottomSheetCallback to handle state changes.
     *
     * @param dialog The dialog containing the bottom sheet.
     */
    private void setupBottomSheetCallback(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        // The container may be absent. In that case no hidden-state callback is installed.
        FrameLayout targetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        if (targetView != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(targetView);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Swiping the sheet fully away reports the dismissal just as cancelling does.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        listener.onSheetDismissed(BaseBottomSheetFragment.this);
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    /**
     * Called to create the view hierarchy for the fragment.
     *
     * @param inflater           The LayoutInflater object to inflate views.
     * @param container          The parent view to which the fragment's UI should be attached.
     * @param savedInstanceState The saved instance state bundle.
     * @return The root view for the fragment's layout.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(getLayoutId(), container, false);

        initViews(rootView);

        initListeners();

        initObservers();

        initAdapters();

        // The listener is told the sheet is shown while the view is being created, not when the
        // dialog becomes visible. Requests start only after that.
        listener.onSheetShown(this);

        initRequests();
        return rootView;
    }

    /**
     * Called when the fragment's view has been created and setup.
     *
     * @param view              The view returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState The saved instance state bundle.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener removes itself on the first global layout pass, so the setup runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupBottomSheetBehavior(view);
            }
        });
    }

    /**
     * Sets up the behavior of the bottom sheet on global layout.
     * <p>
     * This method configures the window's touch-aware behavior, expands the bottom sheet
     * and sets its peek height.
     *
     * @param view The view containing the bottom sheet.
     */
    private void setupBottomSheetBehavior(View view) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();

        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // Wraps the existing window callback instead of replacing it, so default window
            // handling still runs.
            window.setCallback(new TouchAwareWindowCallback(window.getCallback(), requireActivity()));
        }

        FrameLayout targetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (targetView != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(targetView);
            // The peek height equals the root view's measured height, so the full content shows
            // even when collapsed.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            int height = view.getHeight();
            behavior.setPeekHeight(height);
        }
    }
}
