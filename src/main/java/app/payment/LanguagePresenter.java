/*
 * Drives the language-change screens from the request code that attach receives. Code 1 opens a
 * login view, 67 and 109 open their own views, and 66 only saves the preference flag.
 * commitLanguage then either starts a back-listener view for 66 or runs the injected use case for
 * 67 and 109. The chosen view sits in one field that attach, commitLanguage and onComplete share,
 * and cancel aborts the session stored by attach. A boolean under LANGUAGE_KEY in the default
 * shared preferences marks that the language was changed.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.Presenter;

import javax.inject.Inject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.view.LanguageViews;
import lib.ibm.uc.LanguageChangeUseCase;

/**
 * Presenter for the language function of the application.
 */
public class LanguagePresenter implements LanguageViews.LanguageController, LanguageChangeUseCase.LanguageView<FlowState> {

    public final Injector factory;
    public static final String LANGUAGE_KEY = "prelogin.language.key";
    public Context context;

    public UseCase2<FlowState> useCase;
    public LanguageViews.LanguageBaseView view;
    public Presenter session;
    public FlowState request;

    public LanguageViews.LanguageCodes localeProvider;
    public FeatureFlags analytics;

    @Inject
    public LanguagePresenter(Context context, UseCase2<FlowState> useCase, Injector factory,
                             LanguageViews.LanguageCodes localeProvider, FeatureFlags analytics) {
        this.context = context;
        this.useCase = useCase;
        this.factory = factory;
        this.localeProvider = localeProvider;
        this.analytics = analytics;
    }

    @Override
    public String getLanguageCode() {
        // Returns the other of the two codes: "en" gives "ar", and any other code, such as "ar",
        // gives "en".
        return localeProvider.getCode().equals("en") ? "ar" : "en";
    }

    @Override
    public void commitLanguage() {
        final FlowState request = this.request;
        // Always the string "0"; it is used as the second FlowState.of argument and as the
        // use-case argument below.
        final String code = String.valueOf(0);

        // Needs attach to have set request first, otherwise this throws. Codes other than 66, 67
        // and 109 do nothing.
        switch (request.getCode()) {
            case 66:
                // The created BackListener is cast to LanguageBaseView, so the injector must
                // return an object that implements both.
                view = (LanguageViews.LanguageBaseView) factory.create(LanguageViews.BackListener.class);
                view.onFlowStart(request);
                break;

            case 67:
                useCase.execute(FlowState.of(0, code), code);
                break;

            case 109:
                useCase.execute(FlowState.of(0, code), code);
                break;
        }
    }

    @Override
    public void cancel() {
        // session is set only by attach, so cancel needs attach to have run first.
        session.abort();
    }

    @Override
    public void onAbort(FlowState request) {

    }

    @Override
    public void onComplete(FlowState request) {
        // Uses whichever view attach or commitLanguage stored last.
        view.onFlowComplete(request);
    }

    @Override
    public void attach(FlowState request, Presenter session) {
        this.request = request;
        this.session = session;

        switch (request.getCode()) {
            case 1:
                view = (LanguageViews.LanguageBaseView) factory.create(LanguageViews.LanguageLoginView.class);
                // Code 1 stores true under LANGUAGE_KEY as well as showing the login view.
                saveLanguagePreference(true);
                break;

            case 66:
                // its view restarts the app: commitLanguage opens it once the language is set
                saveLanguagePreference(true);
                return;

            case 109:
                view = (LanguageViews.LanguageBaseView) factory.create(LanguageViews.PaymentCallback.class);
                break;

            case 67:
                view = (LanguageViews.LanguageBaseView) factory.create(LanguageViews.PreferredLanguageView.class);
                break;

            // Other codes create no view, so onFlowStart below goes to whatever view an earlier
            // attach or commitLanguage stored.
            default:
                break;

        }

        view.onFlowStart(request);
    }

    public final void saveLanguagePreference(boolean isLanguageChanged) {
        // apply() queues the write in the background instead of blocking as commit() does; every
        // caller in this class passes true.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(LANGUAGE_KEY, isLanguageChanged);
        editor.apply();
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean rotation) {

    }
}
