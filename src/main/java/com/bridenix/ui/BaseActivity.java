/*
 * Base class for the app's screens. It builds a custom action bar with title, back, menu, counter,
 * action and search controls, and routes a view model's events to the title, error and message
 * dialogs, the progress dialog and finishing the screen. onCreate runs in a fixed order: restore
 * check, receiver registration, action bar, view model creation and observers, layout, then the
 * subclass hooks setupViews, onInitViews, onRegisterListeners, onInitData and onInitObservers.
 * onSaveInstanceState writes a restored flag and the flow's active ids. When onCreate sees that
 * flag, it replays those ids and restarts at the login screen instead of building the UI. The show
 * helpers switch to the UI thread and skip dialogs once the screen is finishing.
 */
package com.bridenix.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.action.ActionCallback;
import app.constants.ViewUtils;
import app.di.AppRegistry;
import app.flow2.AnalyticsHolder;
import app.flow2.AppFlow;
import app.flow2.AppHost;
import app.flow2.FlowRestorer;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.navigation.NavigationTarget;
import app.payment.LabelProvider;
import app.payment.ValidationView;
import app.usecase.DataCallback;
import app.user.UserIdHelper;
import app.view.ErrorViews;
import app.window.DialogActionCallback;
import app.window.DialogBuilder;
import app.window.TouchAwareDialogBuilder;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.bridenix.AppResources;
import com.bridenix.app.ErrorLogLevel;
import com.bridenix.isam.RequestDiscarded;
import com.bridenix.uc.Init;
import com.bridenix.uc.NoConnectivity;
import com.bridenix.uc.SSLPinningException;
import com.bridenix.uc.SyntaxException;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.worklight.common.security.WLDeviceAuthManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lib.ibm.model.Applicant;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * VM is erased at runtime. The default createViewModel returns a plain BaseViewModel cast to VM,
 * so a subclass that uses a narrower VM type must override createViewModel, or its first typed
 * access to viewModel throws ClassCastException.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends
        AppCompatActivity implements NavigationTarget, ErrorViews.ErrorView, LabelProvider,
        DataCallback<FlowState> {
    public static final String EXTRA_STEP = "step";
    /**
     * onSaveInstanceState always writes this key as true, so finding it in a saved bundle is how
     * onCreate tells a recreated screen from a fresh launch.
     */
    public static final String EXTRA_RESTORED = "restored";
    /**
     * Key for the list of active flow state ids, written on save and replayed into the flow on
     * restore.
     */
    public static final String EXTRA_EVENTS = "events";
    /**
     * Both onCreate and onNewIntent negate this extra. An intent without it, or with false, gives
     * noReply true; only an explicit true gives false.
     */
    public static final String EXTRA_NO_REPLY = "no.reply";

    /**
     * Local broadcast action handled by fetchReferenceReceiver. The receiver is registered in
     * onCreate on a fresh launch and unregistered in onPause when finishing and again in
     * onDestroy.
     */
    public static final String ACTION_FETCH_REFERENCE = "action.fetch.reference";
    public static boolean sEnabled;
    /**
     * Runs the callback before dismissing, so the callback still sees the sheet on screen. Used as
     * the click handler of the button in showBottomSheet.
     */
    public static void onBottomSheetButtonClicked(DialogActionCallback callback,
            BottomSheetDialog bottomSheetDialog, View view) {
        callback.run();

        bottomSheetDialog.dismiss();
    }
    /**
     * Filled from the platform's config_shortAnimTime value in onCreate; zero until then.
     */
    public int shortAnimTime;
    public int mediumAnimTime;
    public int longAnimTime;
    /**
     * Display density taken in onCreate, for subclasses converting dp to pixels.
     */
    public float displayDensity;
    /**
     * Read in onPause. When true, a finishing screen plays its close animation. When false (set by
     * skipPauseTransition), every pause overrides with no animation.
     */
    public boolean finishOnPause = true;
    public ImageButton backButton;
    public ImageButton menuButton;
    public TextView counterText;
    public Button actionButton;
    public TextView titleText;
    public ImageView logoView;
    public View actionBarView;
    /**
     * Created lazily on the first showProgressDialog and reused afterwards; only
     * dismissProgressDialog hides it.
     */
    public DialogBuilder progressDialog;
    public SearchView searchView;
    public View searchContainer;
    public VM viewModel;
    /**
     * Set by openSearch and cleared by hideSearch. While true, back closes the search instead of
     * leaving the screen.
     */
    public boolean searchOpen = false;
    public FirebaseAnalytics analytics;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Field initializers run at construction, before onCreate, so the registry component must
     * already exist when any screen is instantiated.
     */
    public ActivityFactory dialogHelper = AppRegistry.getComponent().getActivityFactory();
    public TextView titleView;
    /**
     * Shown in the action bar by updateCounterText; zero hides the badge.
     */
    public int counter;
    public Applicant deviceInfo = AppRegistry.component
            .getManagerConfig().getAccount();
    /**
     * Recomputed from EXTRA_NO_REPLY for each launching or new intent.
     */
    public boolean noReply;

    /**
     * Sends broadcast intents down the same path as onNewIntent, to the view model's
     * onSecondResult.
     */
    public BroadcastReceiver fetchReferenceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            dispatchIntent(intent);
        }
    };

    /**
     * Skips a finishing screen and swallows any exception, so hiding the progress dialog never
     * crashes during teardown.
     */
    private void dismissProgressDialog() {
        try {
            if((!isFinishing()) && (progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception ignored){}
    }

    /**
     * Observer of the view model's string event. Null-guarded because titleText stays null when
     * the screen has no support action bar.
     */
    private void setTitleText(String titleText) {
        if(this.titleText != null){
            this.titleText.setText(titleText);
        }
    }

    private void showViewModelMessage(BaseViewModel.StringPair pair) {
        showMessageOnUi(pair.title,pair.body);
    }

    /**
     * Loading true shows the progress dialog and false hides it; both go through runOnUiThread.
     */
    protected void onLoadingChanged(Boolean isLoading) {
        if(isLoading){
            onStart2();
        }else {
            onStop2();
        }
    }

    /**
     * The refresh event carries no payload; any emission finishes the screen.
     */
    private void onFinishEvent(Void status) {
        finishScreen();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onMenuClicked(View view) {
        onMenuAction();
    }

    private void onActionClicked(View view) {
        onActionAction();
    }

    /**
     * Long-click listener for the correlation id view. It casts the view to TextView, so it only
     * fits text views. Returning true consumes the long click.
     */
    private boolean copyTextToClipboard(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(((TextView) view).getText());
        Toast.makeText(view.getContext(), "Text" +
                " in clipboard", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Swaps the title and search trigger for an expanded, focused SearchView, then lets the
     * subclass react. hideSearch undoes each visibility change.
     */
    private void openSearch(View view) {
        searchOpen = true;
        titleText.setVisibility(View.GONE);
        searchContainer.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        this.onSearchOpened();
    }

    /**
     * Every dialog helper returns early on a finishing screen, because showing a window for a
     * closing activity can fail.
     */
    private void showDialogMessage(String title, String msg) {
        if(isFinishing()) return;
        dialogHelper.showDialog(this, title, msg);
    }

    /**
     * Acknowledging the error dialog runs the onSetupExtra hook before dismissing, so subclasses
     * can continue their step after the user has seen the error.
     */
    private void onPositiveDialogClick(DialogInterface dialog, int which) {
        this.onSetupExtra();
        dialog.dismiss();
    }

    private void showErrorDialog(String msg) {
        if(isFinishing()) return;
        // The OK label is wrapped in HTML bold tags and parsed, so the button text renders bold.
        // The title is left empty.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new TouchAwareDialogBuilder(
                new ContextThemeWrapper(this, AppResources.Style.DIALOG_THEME), this
        )
                .setTitle("")
                .setMessage(msg)
                .setPositiveButton(HtmlCompat.fromHtml("<b>" + getString(AppResources.StringRes.OK_BUTTON) + "</b>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY),
                        this::onPositiveDialogClick);
        alertDialog.show();
    }

    /**
     * Confirms through the caller's callback first, then dismisses the dialog.
     */
    public static void onRefDialogClicked(ActionCallback cb, DialogInterface dialog, int which) {
        cb.onConfirm();
        dialog.dismiss();
    }

    private void showDialogWithAction(String msg,ActionCallback callback) {
        if (isFinishing()) return;
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new TouchAwareDialogBuilder(
                new ContextThemeWrapper(this, AppResources.Style.DIALOG_THEME), this)
                .setTitle("")
                .setMessage(msg)
                .setPositiveButton(HtmlCompat.fromHtml("<b>" + getString(AppResources.StringRes.OK_BUTTON) + "</b>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY),
                        (DialogInterface dialog,int which) -> onRefDialogClicked(callback, dialog, which));
        alertDialog.show();
    }

    /**
     * Creation happens even on a finishing screen; only show() is skipped. Exceptions are
     * swallowed, so a failed show leaves no visible trace.
     */
    private void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = dialogHelper.createPresenter(this);
            }

            if ( (!isFinishing()) ) {
                progressDialog.show();
            }

        }catch (Exception ignored){}
    }

    private void onAlertDismissed(DialogInterface dialog, int which) {
        this.onSetupExtra();
        dialog.dismiss();
    }

    /**
     * An empty or null title becomes an empty string. Unlike showErrorDialog, the OK label here is
     * a plain string resource.
     */
    private void showAlertDialog(String title, String message) {
        if(isFinishing()) return;
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new TouchAwareDialogBuilder(
                new ContextThemeWrapper(this, AppResources.Style.DIALOG_THEME), this)
                .setTitle(TextUtils.isEmpty(title) ? "" : title)
                .setMessage(message)
                .setPositiveButton(AppResources.StringRes.OK_BUTTON,
                        this::onAlertDismissed
                );
        alertDialog.show();
    }

    /**
     * With no support action bar this returns early, leaving every view field null. setTitle2,
     * setCounter, setMenuIcon, setBackIcon, openSearch and hideSearch all dereference those
     * fields.
     */
    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);


        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent; setCustomView then supplies match-parent layout params so the
        // bar fills the action bar's width and height.
        View view = inflater.inflate(AppResources.Layout.ACTION_BAR_LAYOUT, null);
        actionBar.setCustomView(view,
                new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT
                )
        );


        actionBar.setDisplayShowCustomEnabled(true);

        actionBarView = view.findViewById(AppResources.Id.ACTION_BAR_VIEW);
        titleView = view.findViewById(AppResources.Id.TITLE_TEXT_VIEW);
        logoView = view.findViewById(AppResources.Id.LOGO_VIEW);

        titleText = view.findViewById(AppResources.Id.TITLE_TEXT);
        // getTitleString returns null by default, which leaves the title empty until a subclass
        // supplies one.
        titleText.setText(getTitleString());


        backButton = view.findViewById(AppResources.Id.BACK_BUTTON);
        ViewUtils.bindClick(backButton, (View.OnClickListener) this::onBackClicked);

        menuButton = view.findViewById(AppResources.Id.MENU_BUTTON);
        ViewUtils.bindClick(menuButton, (View.OnClickListener) this::onMenuClicked);

        counterText = view.findViewById(AppResources.Id.COUNTER_TEXT);
        // Starting at zero hides the counter badge until a subclass sets a count.
        setCounter(0);

        actionButton = view.findViewById(AppResources.Id.ACTION_BUTTON);
        ViewUtils.bindClick(actionButton, this::onActionClicked);

        searchContainer = view.findViewById(AppResources.Id.SEARCH_CONTAINER);

        searchView = view.findViewById(AppResources.Id.SEARCH_VIEW);

        ViewUtils.bindClick(searchContainer, (View.OnClickListener) this::openSearch);
        // Returning true consumes the close request, so the SearchView cannot collapse itself; the
        // search closes only through back via hideSearch.
        searchView.setOnCloseListener(() -> true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke, including the empty query set by hideSearch, reaches the
                // subclass hook. Returning false keeps the default handling.
                onSearchTextChanged(newText);
                return false;
            }
        });

        actionBar.setBackgroundDrawable(getDrawable(AppResources.Drawable2.HOME_ICON));
    }

    /**
     * Maps getOpenTransition to an enter/exit animation pair. DEVICE has no case, so it leaves the
     * system's default animation in place.
     */
    public void applyTransition() {
        TRANSITION transition = this.getOpenTransition();
        switch (transition) {
            case END:
                this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_END,
                        AppResources.AnimationIds.EXIT_TO_END);
                break;
            case START:
                this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_START,
                        AppResources.AnimationIds.EXIT_TO_START);
                break;
            case TOP:
                this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_TOP,
                        AppResources.AnimationIds.EXIT_TO_TOP);
                break;
            case BOTTOM:
                this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_BOTTOM,
                        AppResources.AnimationIds.EXIT_TO_BOTTOM);
                break;
            case BOTTOM_SHEET:
                // A bottom-sheet screen slides up while the screen below stays still.
                this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_BOTTOM,
                        AppResources.AnimationIds.NO_TRANSITION);
                break;
            case NONE:
                this.overridePendingTransition(AppResources.AnimationIds.NO_TRANSITION,
                        AppResources.AnimationIds.NO_TRANSITION);
        }
    }

    /**
     * Example: counter 3 shows "3"; counter 0 hides the badge.
     */
    public final void updateCounterText() {
        counterText.setText(String.valueOf(counter));
        counterText.setVisibility(counter == 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * A completed flow load only dismisses the progress dialog.
     */
    @Override
    public void onLoaded(FlowState state) {
        onStop2();
    }

    /**
     * Null-guarded because broadcasts can also reach a screen whose onCreate returned in the
     * restore branch before creating the view model.
     */
    public void dispatchIntent(final Intent intent) {
        if(viewModel != null) {
            viewModel.onSecondResult(this, intent);
        }
    }

    /**
     * A failed flow state calls onStart2, which shows the progress dialog.
     */
    @Override
    public void onFailed(FlowState flowState) {
        onStart2();
    }

    public static boolean isEnabledByDefault() {
        return true;
    }



    /**
     * Returns the cached instance once onCreate has stored it. Earlier calls fetch the shared
     * instance each time.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return analytics == null ? FirebaseAnalytics.getInstance(this) : analytics;
    }

    /**
     * Default END for both open and close. onPause maps the close value to its own animation
     * pairs.
     */
    public TRANSITION getOpenTransition() {
        return TRANSITION.END;
    }

    public TRANSITION getCloseTransition() {
        return TRANSITION.END;
    }

    public void onResultCode(int resultCode) {

    }

    public void onCustomEvent(ValidationView.Callback2 callback) {

    }


    /**
     * Null by default and passed as the screen name in onResume's analytics call.
     */
    public String getScreenName() {
        return null;
    }

    /*
     * these methods act as configuration for the activity and may be overridden
     * by child objects
     * methods:
     *      getLabel(): returns the current toolbar title
     *      getLayoutId(): returns layout of the activity
     *      getOpenTransition(): returns an animation on open
     *      getCloseTransition(): returns an animation on close
     * */

    public String getTitleString() {
        return null;
    }


    public boolean hasBackButton() {
        return true;
    }

    @Override
    public String getLabel() {
        // Returns the title as shown, or an empty string when there is no action bar title view.
        return titleText != null ? titleText.getText().toString() : "";
    }

    /**
     * Zero means onCreate skips setContentView, and the subclass must set its content in a hook
     * such as setupViews.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onItemUpdated(FlowState state,int position) {

    }

    /**
     * Adds another observer of the same string event that onCreate already routes to the title.
     */
    public void observeResult(Observer<? super String> observer) {
        if(viewModel != null){
            viewModel.getStringEvent().observe(this,observer);
        }
    }

    /*
     * these methods are called by sub classes to execute actions
     * goBack(): goes back to previous activity
     * setCounter(): sets a counter string on the toolbar
     * setTitle2(): sets toolbar title
     * setMenuIcon(): sets icon for toolbar menu button
     * setBackIcon(): sets icon for toolbar back button
     * */
    public void goBack() {
        onBackPressed();
    }

    /**
     * The id goes through UserIdHelper.encode before being sent, and nothing is sent while
     * analytics is disabled.
     */
    public void setUserId(final String userId) {
        if(AnalyticsHolder.getInstance().isEnabled()){
            String ucid = UserIdHelper.encode(userId);
            getFirebaseAnalytics().setUserProperty("userID", ucid);
        }
    }
    public void setCounter(int counter) {
        this.counter = counter;
        updateCounterText();
    }

    public void setTitle2(String title) {
        titleText.setText(title);
    }
    public void setMenuIcon(int icRef) {
        menuButton.setImageResource(icRef);
    }

    public void setBackIcon(int icRef) {
        backButton.setImageResource(icRef);
    }


    /**
     * The screen's next step once a dialog it showed has been acknowledged (also run by the
     * navigator's dialogs).
     */
    public void onSetupExtra() {

    }


    /**
     * shows an error message in a dialog on the ui thread
     *
     * @param errorMsg error message to show
     */
    public void showErrorMessage(String errorMsg) {
        // Goes through showMessageOnUi, so it can be called from any thread and shows the
        // localized error title.
        showMessageOnUi(getString(AppResources.StringRes.ERROR_TITLE), errorMsg);
    }

    /**
     * The id is shown in a red text view that copies itself to the clipboard on long press. The
     * dialog can be dismissed by back or by tapping outside.
     */
    public void showCorrelationIdDialog(String correlationId) {
        TextView wrappedView = new TextView(this);
        wrappedView.setText(correlationId);
        wrappedView.setTextColor(getColor(AppResources.ColorRes.ERROR_TEXT));
        wrappedView.setOnLongClickListener(this::copyTextToClipboard);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(wrappedView);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle("correlation ID");
        alertDialog.setCancelable(true);
        if (alertDialog.isShowing()) {
            return;
        }
        alertDialog.show();
    }





    @Override
    public void finishAllActivities() {
        finishAffinity();
    }



    /**
     * Checks the exception's own type first, then its cause; a RequestDiscarded at either level
     * shows nothing. With no cause, the exception's own message is shown. With a cause that has
     * its own cause, that innermost message is shown.
     */
    public void onError2(Exception ex) {
            if (ex instanceof NoConnectivity) {
                showErrorMessage(getString(AppResources.StringRes.NO_CONNECTIVITY));
            } else if (ex instanceof RequestDiscarded) {
            } else if (ex instanceof SyntaxException) {
                showErrorMessage(getString(AppResources.StringRes.SYNTAX_ERROR));
            } else if (ex instanceof SSLPinningException) {
                showErrorMessage(getString(AppResources.StringRes.SSL_PINNING_ERROR));
            } else if (ex instanceof Init.Initializable.InitializationException) {
                // The level is fixed as MESSAGE, so the generic text is always shown and the
                // EXCEPTION branch, which appends the cause, is never taken.
                ErrorLogLevel logLevel = ErrorLogLevel.valueOf("MESSAGE");
                switch (logLevel) {
                    case MESSAGE:
                        showErrorMessage("Unable to initialize application, please try again later");
                        break;
                    case EXCEPTION:
                        showErrorMessage("Unable to initialize application, please try again later" +
                                "\n\n" + Objects.requireNonNull(ex.getCause()).toString());
                        break;
                    default:
                        break;
                }
            } else if (ex.getCause() == null) {
                showErrorMessage(ex.getMessage());
            } else if (ex.getCause() instanceof NoConnectivity) {
                showErrorMessage(getString(AppResources.StringRes.NO_CONNECTIVITY));
            } else if (ex.getCause() instanceof RequestDiscarded) {
            } else if (ex.getCause() instanceof SyntaxException) {
                showErrorMessage(getString(AppResources.StringRes.SYNTAX_ERROR));
            } else if (ex.getCause() instanceof SSLPinningException) {
                showErrorMessage(getString(AppResources.StringRes.SSL_PINNING_CAUSE_ERROR));
            } else if (ex.getCause().getCause() != null) {
                showErrorMessage(ex.getCause().getCause().getMessage());
            } else {
                // The cause's message is treated as a JSON array when it contains "message". For
                // [{"message":"Bad","messageAr":"X"}], an "en" locale shows "Bad" and any other
                // locale shows "X". A null message throws and the outer catch shows nothing.
                try {
                    if (Objects.requireNonNull(ex.getCause().getMessage()).contains("message")) {
                        try {
                            JSONArray jsonArray = new JSONArray(ex.getCause().getMessage());
                            if ("en".equals(LocaleUtils.getLanguage(this))) {
                                showErrorMessage(jsonArray.getJSONObject(0).getString("message"));
                            } else {
                                // A missing messageAr key throws JSONException here, falling back
                                // to the raw cause message.
                                jsonArray.getJSONObject(0).getString("messageAr");
                                showErrorMessage(jsonArray.getJSONObject(0).getString("messageAr"));
                            }
                        } catch (JSONException e) {
                            showErrorMessage(ex.getCause().getMessage());
                        }
                    } else {
                        // A bare "OK" message is replaced by the generic unknown-error string; any
                        // other message is shown as is.
                        showErrorMessage("OK".equals(ex.getCause().getMessage()) ?
                                getString(AppResources.StringRes.UNKNOWN_ERROR) : ex.getCause().getMessage());
                    }
                } catch (Exception ignored) {}
            }
    }

    /**
     * Each of these wrappers posts its dialog to the UI thread, so view model and network
     * callbacks may call them from background threads.
     */
    public void showErrorOnUi(final String errorMsg){
            runOnUiThread(() -> {
                showErrorDialog(errorMsg);
            });
    }

    public void showActionDialogOnUi(final String msg, ActionCallback callback){
            runOnUiThread(() -> {
                showDialogWithAction(msg,callback);
            });
    }

    public void showMessageOnUi(final String title, final String message){
            runOnUiThread(() -> {
                showDialogMessage(title, message);
            });
    }

    public void showAlertOnUi(final String title, final String message) {
            runOnUiThread(() -> {
                showAlertDialog(title, message);
            });
    }

    /**
     * shows the progress dialog on the ui thread
     */
    public void onStart2() {
            // Can be called from any thread; repeated calls reuse the same dialog instead of
            // stacking new ones.
            runOnUiThread(() -> {
                showProgressDialog();
            });
    }

    /**
     * dismiss current progress dialog
     */

    public void onStop2() {
            runOnUiThread(() -> {
                dismissProgressDialog();
            });
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * A screen that is a flow step keeps the flow's cancel callback in its view model, which runs
     * it from cancelPending.
     */
    public void setCallback(app.payment.ValidationView.Callback2 callback) {
        viewModel.setCallback(callback);
    }

    /** The flow's refresh goes to the view model, whose refresh event closes the screen. */
    public void refresh() {
        viewModel.refresh();
    }

    /**
     * Passes the code to the view model, which decides how the field error is reported.
     */
    public void showFieldError(int code) {
        viewModel.showFieldError(code);
    }



    @Override
    public void onUserInteraction() {
        // Every touch or key interaction is reported to the application object, which must
        // implement AppHost or this cast throws.
        super.onUserInteraction();
        ((AppHost) getApplication()).onUserActivity();
    }

    public VM createViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        return (VM) new ViewModelProvider(this).get(BaseViewModel.class);
    }

    public void onMenuAction() {

    }

    public void onActionAction() {

    }

    public void onSearchOpened() {

    }

    public void onSearchClosed() {

    }

    public void onSearchTextChanged(String query) {

    }

    public void refreshAuthToken() {

    }

    /**
     * With search open, back only closes the search and notifies the subclass; the screen stays.
     */
    @Override
    public void onBackPressed() {
        if (searchOpen) {
            hideSearch();
            onSearchClosed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the restore check, so noReply is set even when onCreate returns early.
        noReply = !getIntent().getBooleanExtra(EXTRA_NO_REPLY,false);
        // After recreation from saved state, the screen notifies the application and rebuilds the
        // flow. It replays the saved ids, moves the flow to the state with code 10 and relaunches
        // the login screen in a cleared task. It returns before any view, view model or receiver
        // setup.
        if(savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_RESTORED)) {
            ((AppHost) getApplicationContext()).onAppRestored();
            // restored from saved state: rebuild the flow and restart from the entry activity
            FlowRestorer.restore(this);
            AppFlow flow = (AppFlow) AppRegistry.getComponent().getUseCase();
            ArrayList<Integer> events = savedInstanceState.getIntegerArrayList(EXTRA_EVENTS);
            flow.replayStates(events);
            flow.navigateTo(FlowState.fromCode(10));
            final Intent intent = new Intent(BaseActivity.this,
                    AppRegistry.component.getActivityFactory().getLoginClass())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }else {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(fetchReferenceReceiver, new IntentFilter(ACTION_FETCH_REFERENCE));
        }

        // Density and animation times are read before the subclass hooks, so the hooks can use
        // them.
        displayDensity = getResources().getDisplayMetrics().density;
        setupActionBar();
        shortAnimTime = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        mediumAnimTime = getResources().getInteger(
                android.R.integer.config_mediumAnimTime);
        longAnimTime = getResources().getInteger(
                android.R.integer.config_longAnimTime);


        // Called in onCreate so the open animation overrides the one for the launching transition.
        applyTransition();
        // The view model exists and its observers are attached before the layout and subclass
        // hooks, so the hooks can use viewModel.
        viewModel = createViewModel();
        // onResumeCheck runs before the launching intent is passed to onFirstResult.
        viewModel.onResumeCheck();
        viewModel.onFirstResult(this,getIntent());
        viewModel.getStringEvent().observe(this, this::setTitleText);
        // Errors, messages and loading changes ignore null values; the title and refresh events
        // are observed without that filter.
        viewModel.getErrorEvent().observeNonNull(this, this::onError2);
        viewModel.getMessageEvent().observeNonNull(this, this::showViewModelMessage);
        viewModel.getLoadingEvent().observeNonNull(this, this::onLoadingChanged);
        viewModel.getRefreshEvent().observe(this, this::onFinishEvent);

        final int layoutId = getLayoutId();
        if(layoutId !=0){
            setContentView(layoutId);
        }
        // Fixed hook order: setupViews, then onInitViews, listeners, data and observers. Each
        // later hook can rely on what the earlier ones built.
        setupViews();
        onInitViews();
        onRegisterListeners();
        onInitData();
        onInitObservers();
        // Cached last, so the hooks above fetch the analytics instance through
        // getFirebaseAnalytics instead.
        analytics = getFirebaseAnalytics();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also runs for screens that took the restore branch and never registered the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchReferenceReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused screen recomputes noReply from the new intent, then hands the intent to the
        // view model, as a broadcast would.
        noReply = !intent.getBooleanExtra(EXTRA_NO_REPLY,false);
        if(viewModel != null) {
            viewModel.onSecondResult(this,intent);
        }
    }

    public void onInitObservers() {

    }

    public void onInitData() {

    }

    /**
     * called in order to set up custom views.
     * this is called after {@link #setupViews()} is called and after the layout is set,
     * most custom views can be binded in here
     */
    public void onInitViews() {

    }

    /**
     * called after initialization of views,this is the place to set any event listeners.
     */
    public void onRegisterListeners() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The home button is routed through onBackPressed, so an open search closes first.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Close animations mirror the open ones: TOP closes with the bottom pair, BOTTOM with the
        // top pair, and BOTTOM_SHEET holds still while exiting to the top. DEVICE has no case.
        // Unregistering here stops broadcasts from reaching a screen that is closing.
        if (isFinishing() && finishOnPause) {
            switch (this.getCloseTransition()){
                case END:
                    this.overridePendingTransition(AppResources.AnimationIds.PAUSE_ENTER_END,
                            AppResources.AnimationIds.PAUSE_EXIT_END
                    );
                    break;
                case START:
                    this.overridePendingTransition(AppResources.AnimationIds.PAUSE_ENTER_START,
                            AppResources.AnimationIds.PAUSE_EXIT_START
                    );
                    break;
                case TOP:
                    this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_BOTTOM,
                            AppResources.AnimationIds.EXIT_TO_BOTTOM);
                    break;
                case BOTTOM:
                    this.overridePendingTransition(AppResources.AnimationIds.ENTER_FROM_TOP,
                            AppResources.AnimationIds.EXIT_TO_TOP);
                    break;
                case BOTTOM_SHEET:
                    this.overridePendingTransition(AppResources.AnimationIds.NO_TRANSITION,
                            AppResources.AnimationIds.EXIT_TO_TOP);
                    break;
                case NONE:
                    this.overridePendingTransition(AppResources.AnimationIds.NO_TRANSITION,
                            AppResources.AnimationIds.NO_TRANSITION);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fetchReferenceReceiver);
        }else if(!finishOnPause){
            this.overridePendingTransition(AppResources.AnimationIds.NO_TRANSITION,
                    AppResources.AnimationIds.NO_TRANSITION);
        }
    }

    /**
     * The first setQuery clears the text without submitting. After the view is hidden, an empty
     * query is submitted, which reaches onSearchTextChanged with "" and then the submit listener.
     */
    public void hideSearch() {
        if (searchOpen) {
            titleText.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.VISIBLE);
            searchView.setQuery("", false);
            searchView.setVisibility(View.GONE);
            searchView.setQuery("", true);
            searchOpen = false;
        }
    }

    public void setupViews() {
    }

    /**
     * Makes this screen's pauses animation-free from now on; nothing shown here sets it back.
     */
    public void skipPauseTransition() {
        finishOnPause = false;
    }

    /**
     * Looks up the framework's internal bool resource by name. An id of 0 means the resource is
     * absent, and the method reports false.
     */
    public boolean hasNavigationBar() {
        int id = getResources().getIdentifier("config_showNavigationBar",
                "bool", "android");

        return id > 0 && getResources().getBoolean(id);
    }

    @Override
    public void onResume() {
        // Informs the application on every resume, then records the current screen name when
        // analytics is enabled.
        super.onResume();
        ((AppHost) getApplication()).onAppResumed();
        if(AnalyticsHolder.getInstance().isEnabled()){
            getFirebaseAnalytics().setCurrentScreen(this, getScreenName(), null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written on every save, so any recreation from this bundle takes the restore
        // branch in onCreate.
        outState.putBoolean(EXTRA_RESTORED, true);
        final Set<Integer> stateIds = ((AppFlow) AppRegistry.getComponent().getUseCase()).activeIds();
        try {
            // Failures are swallowed, so the bundle may lack the event list while still carrying
            // the restored flag.
            outState.putIntegerArrayList(EXTRA_EVENTS,new ArrayList<>(stateIds));
        }catch (Exception ignored){}
    }

    /**
     * A null view is a no-op. The window token of any view in the window is enough to hide the
     * keyboard.
     */
    public void hideKeyboard(View view) {
        if(view != null){
            InputMethodManager imm =
                    (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Stores the sheet in bottomSheetDialog, replacing any earlier one, and shows no button. The
     * body is parsed as HTML with link handling, so links in it are clickable.
     */
    public void showBottomSheetDialog(int icon,
                                      String title,
                                      String sub,
                                      boolean isAlwaysExpanded,
                                      boolean isCancelable) {
        bottomSheetDialog = new BottomSheetDialog(this, AppResources.Style.BOTTOM_SHEET_THEME);
        bottomSheetDialog.setContentView(AppResources.Layout.BOTTOM_SHEET_LAYOUT);
        bottomSheetDialog.setCanceledOnTouchOutside(isCancelable);
        TextView txt = bottomSheetDialog.findViewById(AppResources.Id.SHEET_TITLE);
        txt.setTypeface(Typeface.DEFAULT_BOLD);
        txt.setText(title);

        txt = Objects.requireNonNull(bottomSheetDialog.findViewById(AppResources.Id.SHEET_BODY));
        txt.setText(HtmlCompat.fromHtml(sub, HtmlCompat.FROM_HTML_MODE_LEGACY));
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        ((ImageView)bottomSheetDialog.findViewById(AppResources.Id.SHEET_ICON)).setImageResource(icon);

        // When isAlwaysExpanded is false, any drag is reset to EXPANDED, so the user cannot drag
        // the sheet down. When it is true, no callback is installed and normal dragging applies.
        if (!isAlwaysExpanded) {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(
                    R.id.design_bottom_sheet
            );
            BottomSheetBehavior behavior;
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if(newState == BottomSheetBehavior.STATE_DRAGGING){
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
                });
            }
        }
        bottomSheetDialog.show();
    }

    /**
     * Same as showBottomSheetDialog but keeps the dialog local and shows the action button. A tap
     * runs cb, then dismisses the sheet.
     */
    public void showBottomSheet(int icon,
                                String title,
                                String sub,
                                String btnTxt,
                                boolean isAlwaysExpanded,
                                boolean isCancelable,
                                DialogActionCallback cb) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, AppResources.Style.BOTTOM_SHEET_THEME);
        dialog.setContentView(AppResources.Layout.BOTTOM_SHEET_LAYOUT);
        dialog.setCanceledOnTouchOutside(isCancelable);
        TextView txt = dialog.findViewById(AppResources.Id.SHEET_TITLE);
        txt.setTypeface(Typeface.DEFAULT_BOLD);
        txt.setText(title);

        txt = Objects.requireNonNull(dialog.findViewById(AppResources.Id.SHEET_BODY));
        txt.setText(HtmlCompat.fromHtml(sub, HtmlCompat.FROM_HTML_MODE_LEGACY));
        txt.setMovementMethod(LinkMovementMethod.getInstance());

        ((ImageView)dialog.findViewById(AppResources.Id.SHEET_ICON)).setImageResource(icon);

        Button btn = dialog.findViewById(AppResources.Id.SHEET_BUTTON);
        btn.setVisibility(View.VISIBLE);
        btn.setText(btnTxt);
        ViewUtils.bindClick(btn, (view) -> {
            onBottomSheetButtonClicked(cb, dialog, view);
        });

        if (!isAlwaysExpanded) {
            FrameLayout bottomSheet = dialog.findViewById(
                    R.id.design_bottom_sheet
            );
            BottomSheetBehavior behavior;
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if(newState == BottomSheetBehavior.STATE_DRAGGING){
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
                });
            }
        }
        dialog.show();
    }

    /**
     * DEVICE has no case in applyTransition or onPause, so both leave the system default
     * animation.
     */
    public enum TRANSITION {
        END,
        START,
        TOP,
        BOTTOM,
        NONE,
        DEVICE,
        BOTTOM_SHEET
    }

    /**
     * Sends the event with the context stored under "flow"; nothing is sent while analytics is
     * disabled.
     */
    public void logEvent2(String event, String context) {
        if(AnalyticsHolder.getInstance().isEnabled()){
            Bundle param = new Bundle();
            param.putString("flow", context);
            getFirebaseAnalytics().logEvent(event, param);
        }
    }

    /**
     * The value argument is the event name and the key argument is stored as "screen_name".
     * Example: ("home", "tap", "pay") logs "tap" with screen_name home and flow pay.
     */
    public void logEventWithScreen(String key, String value, String scope) {
        if(AnalyticsHolder.getInstance().isEnabled()){
            Bundle param = new Bundle();
            param.putString("flow", scope);
            param.putString("screen_name", key);
            getFirebaseAnalytics().logEvent(value, param);
        }
    }

    /**
     * Entries from params are added after "flow" and "screen_name", so a params entry with either
     * of those keys overwrites them.
     */
    public void logEventWithParams(String screenName,String key, String scope,Map<String, String> params) {
        if(AnalyticsHolder.getInstance().isEnabled()) {
            Bundle param = new Bundle();
            param.putString("flow", scope);
            param.putString("screen_name", screenName);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param.putString(entry.getKey(), entry.getValue());
            }

            getFirebaseAnalytics().logEvent(key, param);
        }
    }
    /**
     * The value argument is stored as "flow" and the key argument is the event name; params
     * entries can overwrite "flow".
     */
    public void logEventWithMap(String key, String value, Map<String, String> params) {
        if(AnalyticsHolder.getInstance().isEnabled()){
            Bundle param = new Bundle();
            param.putString("flow", value);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param.putString(entry.getKey(), entry.getValue());
            }
            getFirebaseAnalytics().logEvent(key, param);
        }
    }

    /**
     * A null map is replaced with a new one. Otherwise the caller's map is changed in place: the
     * device UUID is stored under two keys, overwriting any caller values there. The success and
     * error callbacks do nothing.
     */
    public void trackAppsFlyerEvent(String event_name, Map<String, Object> eventValue){
        if (eventValue == null) {
            eventValue = new HashMap<>();
        }
        eventValue.put("deviceID", WLDeviceAuthManager.getInstance().getDeviceUUID(this));
        eventValue.put("af_customer_user_id", WLDeviceAuthManager.getInstance().getDeviceUUID(this));

        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), event_name, eventValue, new AppsFlyerRequestListener() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, @NonNull String errorDesc) {
            }
        });
    }
}
