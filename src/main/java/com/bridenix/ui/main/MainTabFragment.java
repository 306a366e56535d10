/*
 * Base for the fragments shown as tabs inside MainTabsActivity. On first view creation it finds
 * the host activity, gets a view model, and asks it for a first result with the activity's intent.
 * It then routes the view model's message, error and loading events to the host, calling the
 * subclass hooks initViews, bindViewModel, onViewReady and loadData in that order. A view rebuilt
 * from saved state returns before any of this, so viewModel and activity are not assigned on that
 * path. Later intents reach the view model through handleIntent, and onResume reports the screen
 * name to the host's analytics.
 */
package com.bridenix.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.core.text.HtmlCompat;

import app.window.TouchAwareDialogBuilder;

import androidx.annotation.Nullable;

public abstract class MainTabFragment<VM extends BaseViewModel> extends Fragment {

    /**
     * Every saved state gets this flag from onSaveInstanceState, and onViewCreated reads it to
     * tell a restored view from a first one.
     */
    public static final String KEY_RESTORED = "restored";

    public VM viewModel;

    public MainTabsActivity activity;

    public MainTabsActivity getHostActivity() {
        return activity;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater is cloned onto a ContextThemeWrapper so the layout uses MainTheme whatever
        // the host's theme is; attach is false because the fragment manager adds the view itself.
        return inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), AppResources.Style.MainTheme)).inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A restored fragment skips the initial setup.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RESTORED))
            return;

        // The host must be a MainTabsActivity, or this cast throws ClassCastException.
        activity = (MainTabsActivity) requireActivity();

        viewModel = createViewModel();
        viewModel.onResumeCheck();
        viewModel.onFirstResult(this, activity.getIntent());

        viewModel.getMessageEvent().observeNonNull(getViewLifecycleOwner(), this::onViewState);

        initViews(view);
        bindViewModel();

        viewModel.getErrorEvent().observeNonNull(getViewLifecycleOwner(), this::onError);

        viewModel.getLoadingEvent().observeNonNull(getViewLifecycleOwner(), this::onLoadingChanged);

        onViewReady();

        loadData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RESTORED, true);
    }

    public void onError(Exception exception) {
        activity.onError2(exception);
    }

    private void onViewState(BaseViewModel.StringPair pair) {
        activity.showMessageOnUi(pair.title, pair.body);
    }

    /**
     * True maps to onStart2 and false to onStop2; unboxing a null Boolean here would throw
     * NullPointerException.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading)
            activity.onStart2();
        else
            activity.onStop2();
    }

    public void onViewReady() {

    }

    public VM createViewModel() {
        // The default gets a plain BaseViewModel scoped to this fragment and casts it to VM
        // without a check, so subclasses that need a specific view model override this.
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    public abstract void initViews(View parentView);

    public abstract void bindViewModel();

    /**
     * Passes the host activity as requester to onSecondResult; this needs viewModel and activity,
     * which only the first-time setup in onViewCreated assigns.
     */
    public void handleIntent(Intent intent) {
        viewModel.onSecondResult(activity, intent);
    }

    public void onActivityStarted() {

    }

    public void onActivityStopped() {

    }

    public void onActivityMessage(String message) {

    }

    public abstract int getLayoutId();

    public abstract void loadData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // activity stays null until onViewCreated's first-time setup, so no screen is reported
        // before then; getScreenName is null unless a subclass overrides it.
        if (null != activity)
            activity.getFirebaseAnalytics().setCurrentScreen(activity, getScreenName(), null);
    }

    public String getScreenName() {
        return null;
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
     * reference for a button that only closes the dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void showErrorMessage(final String message) {
        // Posting to the UI thread lets callers on any thread show the dialog; requireActivity
        // throws IllegalStateException if the fragment is not attached.
        requireActivity().runOnUiThread(() -> {
            showErrorDialog(message);
        });
    }

    private void showErrorDialog(final String message) {
        TouchAwareDialogBuilder builder = new TouchAwareDialogBuilder(new ContextThemeWrapper(requireActivity(), AppResources.Style.DialogTheme), requireActivity());
        // The title is empty and the OK label is bolded through HTML; the single positive button
        // only dismisses.
        builder.setTitle("").setMessage(message)
                .setPositiveButton(HtmlCompat.fromHtml("<b>" + getString(AppResources.Strings.ok) + "</b>", 0), (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }
}
