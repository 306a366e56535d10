/*
 * Drives the app's screen-to-screen flow by turning integer state codes into use-case runs. A
 * request enters through execute, which hands the code to dispatch. Dispatch picks a use-case
 * class, and startUsecase or startNamedUsecase first calls prepareState to build that code's
 * dependency components and publish them in AppRegistry, HandlerRegistry or AppStores, then starts
 * the use case with this flow as its trigger and as one of its callbacks. When a use case
 * attaches, its presenter is stored in activeUsecases; when it completes or aborts it is removed,
 * onComplete or onAbort chooses the next code to execute, and clearState (on abort and on success)
 * drops what prepareState published. The shared session flags decide several abort branches, so
 * attach or onComplete must set them before the matching abort arrives.
 */
package app.flow2;

import android.annotation.SuppressLint;

import biometric.AuthenticateUseCase;
import biometric.CancelUseCase;
import biometric.FallbackUseCase;
import biometric.RetryUseCase;

import com.bridenix.dep.ui.ManagerModule;
import com.bridenix.dep.ui.SyncComponentImpl;
import com.bridenix.dep.ui.LocationsComponentImpl;
import com.bridenix.dep.ui.RedeemRewardsUiComponent;
import com.bridenix.dep.ui.RedeemRewardsUiModule;
import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Builder;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.UseCase;
import com.morkim.tectonic.usecase.Presenter;


import app.di.component.ConfigModule;

import app.di2.ActivityComponent;
import app.di2.DaggerActivateBeneficiaryComponent;
import app.di2.DaggerRefundTransactionsComponent;
import app.di2.DaggerExitAppComponent;
import app.di2.SettingsComponentImpl;
import app.di2.WelcomeUserComponent;
import app.di2.DaggerAuthenticateComponent;
import app.di2.DaggerScreenComponent;
import app.di2.DaggerRegistrationComponent;
import app.di2.DaggerChildComponent;
import app.di2.AppComponentImpl;
import app.di2.AlternateTokenComponentImpl;
import app.di2.LogoutComponentImpl;
import app.di2.AppGraph;
import app.di2.AppInitModule;
import app.di2.AppModule;
import app.di2.ActivateBeneficiaryModule;
import app.di2.LoadBeneficiariesModule;
import app.di2.ResetMobileNumberModule;
import app.di2.LogoutModule;
import app.di2.BillDetailsModule;
import app.di2.RegistrationModule;
import app.di2.LanguageChangeModule;
import app.di2.AppProvidesModule;
import app.di2.AuthModule;
import app.di2.AuthenticateLoginComponent;
import app.login.di.LoginSessionComponent;
import app.di2.BaseActivityComponent;
import app.di2.BaseComponentImpl;
import app.di2.BillDetailsComponentImpl;
import app.di2.ChapterModule;
import app.di2.ClientModule;
import app.di2.ComponentImpl;
import app.di2.ComponentModule;
import app.di2.ControllerModule;
import app.di2.DaggerActivityComponent;
import app.di2.DaggerRedeemRewardsComponent;
import app.di2.DaggerAppComponent;
import app.di2.DaggerUiComponent;
import app.di2.DaggerFeatureComponent;
import app.di2.DaggerMainComponent;
import app.di2.DaggerDetailComponent;
import app.di2.BillModule;
import app.di2.DaggerSecondComponent;
import app.di2.DaggerSecondaryComponent;
import app.di2.DaggerSystemComponent;
import app.di2.DeviceModule;
import app.di2.LoginComponent;
import app.di2.MainComponent;
import app.di2.FeatureComponentImpl;
import app.di2.AuthenticateOtpModule;
import app.di2.MfpModule;
import app.di2.NavigationModule;
import app.di2.NetworkModule;
import app.di2.PaymentModule;
import app.di2.PresenterModule;
import app.di2.ProviderModule;
import app.di2.RepositoryModule;
import app.di2.DaggerComponentTwo;
import app.di2.SecondComponentImpl;
import app.di2.SecondaryModule;
import app.di2.ServiceComponent;
import app.di2.ServiceComponentImpl;
import app.di2.ServiceModule;
import app.di2.BeneficiaryFlowModule;
import app.di2.BeneficiaryFormModule;
import app.di2.SessionModule;
import app.di2.SyncModule;
import app.di2.TransferComponent;
import app.di2.DaggerTransferComponent;
import app.di2.TransferComponentImpl;
import app.di2.ActivityModule;
import app.di2.UiComponent;
import app.di2.WelcomeComponent;
import app.di2.WelcomeModule;
import app.di4.BankComponent;
import app.di4.UiModule;
import app.di5.PaymentPlanModule;

import app.di.AppRegistry;
import app.di3.AppStores;

import app.events.HandlerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AddBeneficiaryUseCase;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.ApplyAccountUpdateUseCase;
import lib.ibm.uc.ApplyPaymentPlanUseCase;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.BeneficiaryUseCase;
import lib.ibm.uc.BiometricSettingUseCase;
import lib.ibm.uc.CardSetupUseCase;
import lib.ibm.uc.CardUpdateUseCase;
import lib.ibm.uc.LanguageChangeUseCase;
import lib.ibm.uc.LoadBeneficiariesUseCase;
import lib.ibm.uc.LoadOwnAccountsUseCase;
import lib.ibm.uc.LocationUseCase;
import lib.ibm.uc.Logout;
import lib.ibm.uc.PasswordChangeUseCase;
import lib.ibm.uc.PayDueBillUseCase;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.UpdateApp;
import lib.ibm.uc.WelcomeUser;

import app.navigation.NavigationTarget;

import app.payment.FeatureFlags;

import app.update3.DaggerUpdateAppComponent;
import app.update3.UpdateAppModule;

import app.usecase.ActivateBeneficiary;
import app.usecase.AuthenticateOtp;
import app.usecase.ExitApp;
import app.usecase.LoadBeneficiaryDetails;
import app.usecase.LoadProfile;
import app.usecase.LoadTransactions;
import app.usecase.OneTimeBillPay;
import app.usecase.RedeemRewards;
import app.usecase.RefundTransactions;
import app.usecase.ResetMobileNumber;

/**
 * Serves at once as the use-case runner, the callback every started use case reports to, the
 * module that receives presenters through attach, and the host the StepNavigator steps are bound
 * to. The class is abstract, so a concrete subclass supplies the instance, while all the routing
 * below is shared.
 */
public abstract class AppFlow
        implements UseCase2<FlowState>,
        UseCaseCallback<FlowState, Object>, BaseUseCase.UseCaseModule<FlowState>,
        StepNavigator.NavigatorHost {

    /**
     * Returned by findUsecase when no presenter is registered under any requested key, so chains
     * such as findUsecase(7).abort() never dereference null. One instance is shared by every flow.
     */
    public static final Presenter emptyUsecase = new NullUseCaseRegistry();

    /**
     * Identifier passed to complete and awaitOperation so the presenter is told which flow is
     * calling. It is loaded or created once, when the class initializes, and is shared by all
     * instances.
     */
    public static final UUID flowId = InstanceIdStore.loadOrCreateUuid(1, AppFlow.class);

    /**
     * Presenters of the use cases now running, keyed by FlowState.getId(): attach puts an entry,
     * and onComplete and onAbort remove it before routing. It is a plain HashMap with no locking
     * of its own, and activeIds hands out its live key view.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Presenter> activeUsecases = new HashMap<>();

    /**
     * Flags (enabled, confirmed, visible, locked, verified, hidden, expired, loading) that attach
     * and onComplete set and onAbort reads to choose its route. The field is volatile, so a new
     * flags object assigned on one thread is seen by the next read on another.
     */
    public volatile FeatureFlags session;

    /**
     * Keeps a reference to the given flags object. The step fields at the end of the class are
     * already built when this body runs, because field initializers run before the constructor
     * body.
     */
    public AppFlow(FeatureFlags session) {
        this.session = session;
    }

    /**
     * Ignores the nextState it is given and sends the code on with an empty name and next state
     * -1, so a named use case reached this way is keyed under the empty name.
     */
    @Override
    public FlowState execute(FlowState o, UseCaseCallback callback, FlowState nextState) {
        return dispatch(o, "", callback, FlowState.of(-1));
    }

    /**
     * Lets a caller choose the name for the named codes (2, 3, 5, 6, 106 for own accounts and 58,
     * 60, 61 for due bills); every other code ignores it. No caller callback is attached, so only
     * this flow hears the outcome.
     */
    @Override
    public FlowState execute(FlowState state, String name) {
        return dispatch(state, name, null, FlowState.of(-1));
    }

    /**
     * Shortest entry: it goes through execute(state, null, -1) and ends in dispatch(state, "",
     * null, FlowState.of(-1)).
     */
    @Override
    public FlowState execute(FlowState state) {
        return execute(state, null, FlowState.of(-1));
    }

    /**
     * Passes through the first overload, so the caller's callback is attached beside this flow,
     * the name is empty and the next state is -1.
     */
    @Override
    public FlowState execute(FlowState state, UseCaseCallback callback) {
        return execute(state, callback, FlowState.of(-1));
    }

    /**
     * Builds the components for nextState before the use case moves there, handing the current
     * state to prepareState as its next-state argument. It always answers with this flow, so the
     * flow stays the callback.
     */
    @Override
    public UseCaseCallback<FlowState, ?> callbackFor(FlowState state, FlowState nextState, UseCase<?> which) {
        prepareState(nextState, "", state);
        return this;
    }

    /**
     * Routes after a use case finishes. prepare() is called before getId is read, as in attach and
     * onAbort, and the entry is removed first, so a code started again below attaches fresh.
     * Example chain: Init (16) completes and starts 76 (WelcomeUser); that completing starts 7
     * (AuthenticateLogin); login completing clears locked and starts 68 (BiometricSetting); that
     * completing starts 0 (LoadProfile). Codes with no case leave the flow idle until the next
     * execute.
     */
    @Override
    public void onComplete(FlowState state) {
        state.prepare();
        activeUsecases.remove(state.getId());
        switch (state.getCode()) {
            // Logout under 75 and UpdateApp under 100 end the same way: any running login
            // presenter is aborted and Init (16) starts again.
            case 75:
                findUsecase(7).abort();
                execute(FlowState.of(16));
                break;
            // WelcomeUser finishing leads to login (7), as do both registration codes, 11 and 128.
            case 76:
                execute(FlowState.of(7));
                break;
            case 100:
                findUsecase(7).abort();
                execute(FlowState.of(16));
                break;
            case 128:
                execute(FlowState.of(7));
                break;
            // Only turns the enabled flag off; no next code is started.
            case 3:
                session.setEnabled(false);
                break;
            case 68:
                execute(FlowState.of(0));
                break;
            // a refund asked for: the refunds load again, each with the status the bank has now
            case 63:
                execute(FlowState.of(59));
                break;
            // Only marks the session confirmed; no next code is started.
            case 109:
                session.setConfirmed(true);
                break;
            case 16:
                execute(FlowState.of(76));
                break;
            // Password change (14) finishing moves on to Logout under 75, which in turn restarts
            // Init when it completes.
            case 14:
                execute(FlowState.of(75));
                break;
            case 11:
                execute(FlowState.of(7));
                break;
            // Login finished: locked is cleared before 68 starts, so a later abort of code 7 no
            // longer takes the welcome branch because of that flag.
            case 7:
                session.setLocked(false);
                execute(FlowState.of(68));
                break;
            // A logout under 8, 9, 104 or 105 tears down the rest. Every code that FlowState.all()
            // yields and that is not in the keep-list below gets abort() on its presenter, and
            // codes with no active presenter get abort() on emptyUsecase. Init (16) then starts
            // again.
            case 8:
            case 9:
            case 104:
            case 105: {
                for (FlowState action : FlowState.all()) {
                    switch (action.getCode()) {
                        // Codes left running through logout, among them the location codes, login,
                        // registration and OTP, authenticate, Init, exit, reset, the language
                        // codes 1 and 66, and the logout codes themselves; add a code here to let
                        // it survive a logout.
                        case 71:
                        case 72:
                        case 73:
                        case 75:
                        case 11:
                        case 12:
                        case 13:
                        case 15:
                        case 16:
                        case 18:
                        case 20:
                        case 101:
                        case 104:
                        case 122:
                        case 40:
                        case 128:
                        case 66:
                        case 7:
                        case 1:
                        case -1:
                        case 8:
                        case 9:
                            break;
                        default: {
                            findUsecase(action.getCode()).abort();
                        }
                    }
                }
                execute(FlowState.of(16));
                break;
            }
            // Payment plan applied under 102 or 103: accounts reload through code 6, a named use
            // case keyed under the empty name because execute(state) passes "".
            case 102:
            case 103:
                execute(FlowState.of(6));
                break;
            // Language change under 1 or 66 clears the visible flag that attach set for these
            // codes, marks the session confirmed and restarts Init.
            case 1:
            case 66:
                session.setVisible(false);
                session.setConfirmed(true);
                execute(FlowState.of(16));
                break;
            case 67:
                session.setConfirmed(true);
                break;
        }
    }

    /**
     * Releases the aborted state's components through clearState with the state's own param, then
     * picks a fallback route, most often exit (18). The release happens before routing, so a code
     * restarted here, such as 7, gets components rebuilt by prepareState.
     */
    @Override
    public void onAbort(FlowState state) {
        state.prepare();
        activeUsecases.remove(state.getId());
        clearState(state, state.getParam());
        switch (state.getCode()) {
            // Registration aborted: a verified session clears the flag and retries login; a hidden
            // one clears that flag, stops the welcome use case and exits. verified is checked
            // first, so when both are set hidden stays set; when neither is set, nothing further
            // starts.
            case 11:
            case 128:
                if (session.isVerified()) {
                    session.setVerified(false);
                    execute(FlowState.of(7));
                } else if (session.isHidden()) {
                    session.setHidden(false);
                    findUsecase(76).abort();
                    execute(FlowState.of(18));
                }
                break;
            // UpdateApp aborted always exits, with no flag checked.
            case 100:
                execute(FlowState.of(18));
                break;
            // Welcome aborted: it exits only when visible is false. attach(66) sets visible before
            // aborting 76, so that abort does not close the app.
            case 76:
                if (!session.isVisible()) {
                    execute(FlowState.of(18));
                }
                break;
            case 16:
                execute(FlowState.of(18));
                break;
            // Login aborted while visible is false: the flags are tried in the order locked,
            // expired, loading. Example: with locked and expired both true it goes to welcome and
            // leaves expired set; with expired alone it clears the flag and retries login once.
            // When visible is true, as after attach(1) aborts 7, nothing happens.
            case 7:
                if (!session.isVisible()) {
                    if (session.isLocked()) {
                        requestWelcome();
                    } else if (session.isExpired()) {
                        session.setExpired(false);
                        execute(FlowState.of(7));
                    } else if (session.isLoading()) {
                        session.setLoading(false);
                        requestWelcome();
                    } else {
                        execute(FlowState.of(18));
                    }
                }
                break;
            // BiometricSetting aborted still moves on to LoadProfile, as completion does; being
            // the last case, it needs no break.
            case 68:
                execute(FlowState.of(0));
        }
    }

    /**
     * Starts a use case that may run under several names at once. The running check uses the class
     * name plus param, e.g. LoadOwnAccountsUseCase with param "A" checks
     * "lib.ibm.uc.LoadOwnAccountsUseCase" + "A", so a run already going under that key keeps its
     * components instead of having them rebuilt. clearState later removes the named handler by
     * state.getParam(), so the release reaches this handler only when that value equals param.
     */
    public final void startNamedUsecase(Class<? extends UseCase> clazz, String param, FlowState state, UseCaseCallback callback, FlowState nextState) {
        if (!UseCase.isRunning(clazz.getName() + param))
            prepareState(state, param, nextState);
        Builder builder = new Builder();
        builder.useCaseClass = clazz;
        builder.name = param;
        // callback is null when execute(state) was used. This flow is always the second callback,
        // so onComplete, onAbort and onSuccess hear every run.
        builder.callbacks = new UseCaseCallback[]{callback, this};
        builder.triggers = this;
        // The use case is started even when a run with the same key is going; only the preparation
        // step is skipped.
        builder.build().start(state);
    }

    /**
     * Keys the running check on the class name alone, so codes that share a class (8, 9, 10, 75,
     * 104 and 105 all start Logout) reuse the components of a running one rather than rebuilding
     * them.
     */
    public void startUsecase(Class<? extends UseCase> clazz, FlowState state, UseCaseCallback callback, FlowState nextState) {
        if (!UseCase.isRunning(clazz.getName()))
            prepareState(state, "", nextState);
        Builder builder = new Builder();
        builder.useCaseClass = clazz;
        builder.callbacks = new UseCaseCallback[]{callback, this};
        builder.triggers = this;
        builder.build().start(state);
    }

    /**
     * Maps each code to a use-case class and starts it. Several codes share a class and differ
     * only in the FlowState handed over and, for the groups whose modules take the state
     * (transfers 26-84, 31-33, 54/63, 56/57, 68/69/90), in the component built from it. Codes with
     * no case, such as 17 or 55, start nothing. It returns its input unchanged, not the state the
     * use case ends in.
     */
    @Override
    public FlowState dispatch(FlowState o, String param, UseCaseCallback callback, FlowState nextState) {
        switch (o.getCode()) {
            case 0:
                startUsecase(LoadProfile.class, o, callback, nextState);
                break;
            case 1:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 2:
                // Named: param picks the handler slot in HandlerRegistry, so loads under different
                // names each keep their own handler.
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 3:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 4:
                startUsecase(LoadTransactions.class, o, callback, nextState);
                break;
            case 5:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 6:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 7:
                startUsecase(AuthenticateLogin.class, o, callback, nextState);
                break;
            case 8:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 9:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 10:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 11:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
                break;
            case 12:
                startUsecase(AuthenticateOtp.class, o, callback, nextState);
                break;
            case 13:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
                break;
            case 14:
                startUsecase(PasswordChangeUseCase.class, o, callback, nextState);
                break;
            case 15:
                startUsecase(AuthenticateUseCase.class, o, callback, nextState);
                break;
            case 16:
                // Init is what onComplete returns to after a logout, a language change, an app
                // update or a Logout under 75.
                startUsecase(Init.class, o, callback, nextState);
                break;
            case 18:
                startUsecase(ExitApp.class, o, callback, nextState);
                break;
            case 19:
                startUsecase(ResetMobileNumber.class, o, callback, nextState);
                break;
            case 20:
                startUsecase(ResetMobileNumber.class, o, callback, nextState);
                break;
            case 22:
                startUsecase(AddCard.class, o, callback, nextState);
                break;
            case 23:
                startUsecase(AddCard.class, o, callback, nextState);
                break;
            case 24:
                startUsecase(AddCardUseCase.class, o, callback, nextState);
                break;
            case 25:
                startUsecase(CardUpdateUseCase.class, o, callback, nextState);
                break;
            case 26:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 27:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 28:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 29:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 30:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 31:
                startUsecase(AddBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 32:
                startUsecase(AddBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 33:
                startUsecase(AddBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 34:
                startUsecase(ActivateBeneficiary.class, o, callback, nextState);
                break;
            case 35:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 36:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 37:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 38:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 41:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 42:
                startUsecase(LoadBeneficiaryDetails.class, o, callback, nextState);
                break;
            case 43:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 44:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 45:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 46:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 47:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 48:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 49:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 50:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 51:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 52:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 53:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 54:
                startUsecase(OneTimeBillPay.class, o, callback, nextState);
                break;
            case 56:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 57:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 58:
                // PayDueBill is named too; its handler goes under param in the alternate-token
                // map.
                startNamedUsecase(PayDueBillUseCase.class, param, o, callback, nextState);
                break;
            case 59:
                startUsecase(RefundTransactions.class, o, callback, nextState);
                break;
            case 60:
                startNamedUsecase(PayDueBillUseCase.class, param, o, callback, nextState);
                break;
            case 61:
                startNamedUsecase(PayDueBillUseCase.class, param, o, callback, nextState);
                break;
            case 62:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 63:
                startUsecase(OneTimeBillPay.class, o, callback, nextState);
                break;
            case 66:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 67:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 68:
                startUsecase(BiometricSettingUseCase.class, o, callback, nextState);
                break;
            case 69:
                startUsecase(BiometricSettingUseCase.class, o, callback, nextState);
                break;
            case 70:
                startUsecase(ApplyAccountUpdateUseCase.class, o, callback, nextState);
                break;
            case 71:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 72:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 73:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 75:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 76:
                startUsecase(WelcomeUser.class, o, callback, nextState);
                break;
            case 78:
                startUsecase(CardSetupUseCase.class, o, callback, nextState);
                break;
            case 79:
                startUsecase(CardSetupUseCase.class, o, callback, nextState);
                break;
            case 80:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 81:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 82:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 83:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 84:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 85:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 86:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 90:
                startUsecase(BiometricSettingUseCase.class, o, callback, nextState);
                break;
            case 91:
                startUsecase(RedeemRewards.class, o, callback, nextState);
                break;
            case 100:
                startUsecase(UpdateApp.class, o, callback, nextState);
                break;
            case 101:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 102:
                startUsecase(ApplyPaymentPlanUseCase.class, o, callback, nextState);
                break;
            case 103:
                startUsecase(ApplyPaymentPlanUseCase.class, o, callback, nextState);
                break;
            case 104:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 105:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 106:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 108:
                startUsecase(RetryUseCase.class, o, callback, nextState);
                break;
            case 109:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 111:
                startUsecase(CancelUseCase.class, o, callback, nextState);
                break;
            case 113:
                startUsecase(FallbackUseCase.class, o, callback, nextState);
                break;
            case 116:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
                break;
            case 119:
                startUsecase(CancelUseCase.class, o, callback, nextState);
                break;
            case 122:
                startUsecase(AuthenticateUseCase.class, o, callback, nextState);
                break;
            case 128:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
        }
        return o;
    }

    /**
     * Maps a use-case class to the code that stands for it: TransferPaymentUseCase gives 55,
     * RegistrationUseCase gives 11, and LoadBeneficiariesUseCase depends on activity (84 gives 85,
     * 56 gives 29, anything else 86). Every other class gives -1. activity is compared with equals
     * against new FlowState.of values, so FlowState.equals must treat two of(84) values as equal
     * for these branches to match.
     */
    @Override
    public FlowState usecaseState(Class<? extends UseCase> state, FlowState activity) {
        if (TransferPaymentUseCase.class.equals(state))
            return FlowState.of(55);
        if (RegistrationUseCase.class.equals(state))
            return FlowState.of(11);
        if (LoadBeneficiariesUseCase.class.equals(state))
            if (activity.equals(FlowState.of(84)))
                return FlowState.of(85);
            // a saved bill paid from the bills list: the list loads again, each bill's due as the bank has it now
            else if (activity.equals(FlowState.of(56)))
                return FlowState.of(29);
            else return FlowState.of(86);
        return FlowState.of(-1);
    }

    /**
     * Starts WelcomeUser (76) with no caller callback; prepareState reuses a welcome handler that
     * is already built.
     */
    public void requestWelcome() {
        execute(FlowState.of(76));
    }

    /** Moves the flow to {@code state}: starts the use case that answers it. */
    public void navigateTo(FlowState state) {
        execute(state);
    }

    /**
     * Undoes prepareState for one code group by nulling the slots it filled. Codes that share a
     * slot (for example every transfer code 26-84 uses the generic event handler) clear it
     * whichever of them ends, even if another member of the group set it last. Codes for which
     * nothing is cleared fall to default. param matters only to the named groups.
     */
    public void clearState(FlowState state, String param) {
        switch (state.getCode()) {
            case 0:
                AppRegistry.setLoadProfileComponent(null);
                break;
            case 1:
            case 66:
            case 67:
            case 109:
                HandlerRegistry.setConnectionHandler(null);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 106:
                // Removes only the entry under param; handlers under other names stay.
                HandlerRegistry.putNamedTokenHandler(param, null);
                break;
            case 4:
                AppRegistry.setLoadTransactionsComponent(null);
                break;
            case 7:
                HandlerRegistry.setAuthenticateLoginHandler(null);
                break;
            case 8:
            case 9:
            case 10:
            case 75:
            case 104:
            case 105:
                HandlerRegistry.setNoticeHandler(null);
                break;
            case 11:
            case 13:
            case 116:
            case 128:
                HandlerRegistry.setFaultHandler(null);
                break;
            // Both the OTP component and the UI piece taken from it are dropped, as prepareState
            // set both.
            case 12:
                AppRegistry.setAuthenticateOtpComponent(null);
                AppRegistry.confirmSubcomponent = null;
                break;
            case 14:
                HandlerRegistry.setChannelHandler(null);
                break;
            case 15:
            case 122:
                HandlerRegistry.setConnectEventHandler(null);
                break;
            case 16:
                AppRegistry.setInitComponent(null);
                break;
            case 18:
                AppRegistry.setExitAppComponent(null);
                break;
            case 19:
            case 20:
                AppRegistry.setResetMobileNumberComponent(null);
                break;
            case 22:
            case 23:
                HandlerRegistry.setSettingsHandler(null);
                AppRegistry.receiptSubcomponent = null;
                break;
            case 24:
                HandlerRegistry.setResultWithProtocolHandler(null);
                AppStores.userProfileStore = null;
                break;
            case 25:
                HandlerRegistry.setMessageHandler(null);
                break;
            case 26:
            case 27:
            case 41:
            case 52:
            case 53:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
                HandlerRegistry.setGenericEventHandler(null);
                break;
            case 28:
            case 29:
            case 30:
            case 85:
            case 86:
                HandlerRegistry.setResultHandler(null);
                break;
            case 31:
            case 32:
            case 33:
                HandlerRegistry.setProtocolHandler(null);
                HandlerRegistry.setProtocolHandler(null);
                break;
            case 34:
                AppRegistry.setActivateBeneficiaryComponent(null);
                break;
            case 35:
            case 36:
            case 37:
            case 38:
                HandlerRegistry.setSessionHandler(null);
                break;
            case 42:
                AppRegistry.setLoadBeneficiaryDetailsComponent(null);
                break;
            case 43:
            case 44:
            case 45:
            case 46:
                HandlerRegistry.setStatusHandler(null);
                break;
            case 47:
            case 48:
            case 49:
            case 50:
                HandlerRegistry.setStatusHandler(null);
                AppRegistry.beneficiarySubcomponent = null;
                break;
            case 51:
                HandlerRegistry.setStatusHandler(null);
                break;
            // Drops everything that case 54/63 of prepareState published. Cases 56/57 below leave
            // lockManager alone, since their prepareState branch never sets it.
            case 54:
            case 63:
                AppRegistry.setOneTimeBillPayComponent(null);
                AppRegistry.mediaHelper = null;
                AppRegistry.lockManager = null;
                AppRegistry.loginSession = null;
                AppRegistry.appToken = null;
                break;
            case 56:
            case 57:
                HandlerRegistry.setGenericEventHandler(null);
                AppRegistry.mediaHelper = null;
                AppRegistry.loginSession = null;
                AppRegistry.appToken = null;
                break;
            case 58:
            case 60:
            case 61:
                HandlerRegistry.putAlternateTokenHandler(param, null);
                break;
            case 59:
                AppRegistry.setRefundTransactionsComponent(null);
                break;
            // Code 68 also drops the welcome handler and settingsStore, so the next welcome (76)
            // builds a new handler instead of reusing the old one.
            case 68:
                HandlerRegistry.setWelcomeUserHandler(null);
                AppRegistry.settingsStore = null;
                // falls through: the biometric setting components are released as well
            case 69:
            case 90:
                HandlerRegistry.setTokenHandler(null);
                AppRegistry.shareComponent = null;
                break;
            case 70:
                HandlerRegistry.setRequestHandler(null);
                break;
            case 71:
            case 72:
            case 73:
            case 101:
                HandlerRegistry.setErrorHandler(null);
                AppRegistry.locationsComponent = null;
                break;
            case 78:
            case 79:
                HandlerRegistry.setConfigHandler(null);
                AppStores.navigationStore = null;
                break;
            case 91:
                AppRegistry.setRedeemRewardsComponent(null);
                break;
            case 100:
                HandlerRegistry.setUpdateAppHandler(null);
                break;
            default:
                break;
        }
    }

    /**
     * Called when a use case hands over its presenter. It registers the presenter under the state
     * id so findUsecase can reach it, then sets flags and stops rival use cases. The language
     * screens 1 and 66 set visible before aborting login or welcome, so onAbort for 7 or 76 sees
     * visible and does not exit.
     */
    @Override
    public void attach(FlowState state, Presenter presenter) {
        state.prepare();
        activeUsecases.put(state.getId(), presenter);
        switch (state.getCode()) {
            case 1:
                session.setVisible(true);
                findUsecase(7).abort();
                break;
            // An update (100) stops Init; when that abort reaches onAbort, code 16 routes to exit
            // (18).
            case 100:
                findUsecase(16).abort();
                break;
            case 67:
                session.setEnabled(true);
                break;
            case 66:
                session.setVisible(true);
                findUsecase(76).abort();
                break;
        }
    }

    /**
     * Checks keys in argument order and returns the first presenter found. findUsecase(1, 66)
     * gives the presenter for 1 when both run, the one for 66 when only it runs, and emptyUsecase
     * when neither runs or when no key is passed.
     */
    public Presenter findUsecase(Integer... state) {
        for (Integer s : state) {
            Presenter u = activeUsecases.get(s);
            if (u != null) {
                return u;
            }
        }
        return emptyUsecase;
    }

    /**
     * Returns the map's live key view, not a snapshot: it changes as use cases attach and finish,
     * and removing a key from it removes the presenter too. Copy it, e.g. into the ArrayList that
     * replayStates takes, before keeping it.
     */
    public Set<Integer> activeIds() {
        return activeUsecases.keySet();
    }

    /**
     * Completes whichever language use case is running, 1 first and then 66, tagged with flowId;
     * if neither runs, the call lands on emptyUsecase.
     */
    @Override
    public void moveForward() {
        findUsecase(1, 66).complete(flowId);
    }

    /**
     * Back always starts ExitApp (18), whatever is running.
     */
    @Override
    public void moveBack() {
        execute(FlowState.of(18));
    }

    /**
     * Closing aborts the login presenter; if none runs, the abort goes to emptyUsecase.
     */
    @Override
    public void closeFlow() {
        findUsecase(7).abort();
    }

    @Override
    public void onUndo(NavigationTarget ids, boolean b) {
    }

    /**
     * Blocks the calling thread until the running language use case (1, else 66) finishes its
     * operation for this flow. Checked failures come out as IllegalStateException with the cause
     * kept.
     */
    @Override
    public void Q1() {
        Presenter usecase = findUsecase(1, 66);
        try {
            usecase.awaitOperation(this, flowId);
        } catch (InterruptedException e) {
            // The interrupt flag is set again before throwing, because catching
            // InterruptedException clears it and callers further up would otherwise not see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException | UndoException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rebuilds components for a saved list of codes after UseCase.clearAll wipes the running
     * records, without starting any use case. Named groups are rebuilt under the empty name, and a
     * code listed twice is built twice, with the later build published last.
     */
    public void replayStates(ArrayList<Integer> activeIds) {
        UseCase.clearAll();
        for (Integer id : activeIds) {
            // Each id is read as a code through FlowState.of, with next state -1.
            prepareState(FlowState.of(id), "", FlowState.of(-1));
        }
    }

    /**
     * Builds the dependency component for code o and publishes it where the use case and its
     * screens read it: AppRegistry fields, HandlerRegistry slots or AppStores. Every branch with a
     * builder needs the app component already set, and many also need AppRegistry.regionSelector;
     * requireNonNull throws NullPointerException before anything of that branch is published. A
     * second call for the same group replaces what the first published.
     */
    public void prepareState(FlowState o, String param, FlowState nextState) {
        switch (o.getCode()) {
            case 0: {
                DaggerSecondComponent.Builder builder = DaggerSecondComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new BillModule();
                AppRegistry.loadProfileComponent = builder.build();
                break;
            }
            case 1:
            case 66:
            case 67:
            case 109: {
                AppComponentImpl.Builder builder = AppComponentImpl.builder();
                builder.dependencies = Objects.requireNonNull(AppRegistry.getComponent());
                builder.appModule = new LanguageChangeModule();
                HandlerRegistry.setConnectionHandler(builder.build());
                break;
            }
            case 2:
            case 3:
            case 5:
            case 6:
            case 106: {
                BaseComponentImpl.BaseComponentBuilder builder = BaseComponentImpl.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new SessionModule();
                HandlerRegistry.putNamedTokenHandler(param, builder.build());
                break;
            }
            case 4: {
                ActivityComponent.Builder builder = ActivityComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new PresenterModule();
                AppRegistry.loadTransactionsComponent = builder.build();
                break;
            }
            case 7: {
                AuthenticateLoginComponent.Builder builder = AuthenticateLoginComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new AuthModule();
                app.di2.AppSubcomponent login = builder.build();
                HandlerRegistry.setAuthenticateLoginHandler(login);
                // The registry gets a lambda bound to this login component, so each call of it
                // wraps the login's current subcomponent in a new LoginSessionComponent.
                AppRegistry.setDeviceRegistry(() -> new LoginSessionComponent(login.getSubcomponent()));
                break;
            }
            case 8:
            case 9:
            case 10:
            case 75:
            case 104:
            case 105: {
                LogoutComponentImpl.Builder builder = LogoutComponentImpl.builder();
                builder.appDependencies = Objects.requireNonNull(AppRegistry.getComponent());
                builder.configDependencies = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.componentModule = new LogoutModule();
                app.di2.LogoutComponent logoutComponent = builder.build();
                HandlerRegistry.setNoticeHandler(logoutComponent);
                // the session keeper the logout and session expiry screens take the presenter from
                AppRegistry.setSessionKeeper(logoutComponent);
                break;
            }
            case 11:
            case 13:
            case 116:
            case 128: {
                DaggerRegistrationComponent.Builder builder = DaggerRegistrationComponent.builder();
                builder.coreComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.sessionDependency = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new RegistrationModule();
                HandlerRegistry.setFaultHandler(builder.build());
                break;
            }
            case 12: {
                DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new AuthenticateOtpModule();
                // One expression stores the OTP component and then the UI it provides; the
                // assignment inside the parentheses runs first.
                AppRegistry.confirmSubcomponent = (AppRegistry.authenticateOtpComponent = builder.build()).provideUi();
                break;
            }
            case 14: {
                DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
                builder.dependencies = Objects.requireNonNull(AppRegistry.getComponent());
                builder.networkComponent = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.chapterModule = new ChapterModule();
                HandlerRegistry.setChannelHandler(builder.build());
                break;
            }
            case 15:
            case 122: {
                DaggerAuthenticateComponent.Builder builder = DaggerAuthenticateComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ServiceModule();
                HandlerRegistry.setConnectEventHandler(builder.build());
                break;
            }
            case 16: {
                FeatureComponentImpl.Builder builder = FeatureComponentImpl.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new AppInitModule();
                // Init also sets settingsStore to its welcome subcomponent; case 76 later
                // overwrites settingsStore from the welcome handler.
                AppRegistry.settingsStore = (AppRegistry.initComponent = builder.build()).welcomeSubcomponent();
                break;
            }
            case 18: {
                DaggerExitAppComponent.Builder builder = DaggerExitAppComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new app.di2.ManagerModule();
                AppRegistry.exitAppComponent = builder.build();
                break;
            }
            case 19:
            case 20: {
                MainComponent.Builder builder = MainComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new ResetMobileNumberModule();
                AppRegistry.resetMobileNumberComponent = builder.build();
                break;
            }
            case 22:
            case 23: {
                DaggerUiComponent.Builder builder = DaggerUiComponent.builder();
                builder.appComponentParam = Objects.requireNonNull(AppRegistry.getComponent());
                builder.controllerParam = new ControllerModule();
                UiComponent addCardComponent = builder.build();
                HandlerRegistry.setSettingsHandler(addCardComponent);
                AppRegistry.receiptSubcomponent = addCardComponent.receiptSubcomponent();
                break;
            }
            case 24: {
                DaggerScreenComponent.Builder builder = DaggerScreenComponent.builder();
                builder.dependencies = Objects.requireNonNull(AppRegistry.getComponent());
                builder.paymentModule = new PaymentModule();
                HandlerRegistry.setResultWithProtocolHandler(builder.build());
                BankComponent.Builder uiBuilder = BankComponent.builder();
                // This second builder reads AppRegistry.component directly rather than through
                // getComponent().
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.uiModule = new UiModule();
                AppStores.userProfileStore = uiBuilder.build();
                break;
            }
            case 25: {
                DaggerSecondaryComponent.Builder builder = DaggerSecondaryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new RepositoryModule();
                HandlerRegistry.setMessageHandler(builder.build());
                break;
            }
            case 26:
            case 27:
            case 41:
            case 52:
            case 53:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84: {
                DaggerTransferComponent.Builder builder = DaggerTransferComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                // ActivityModule receives the state itself, so one component type serves every
                // transfer code.
                builder.activityModule = new ActivityModule(o);
                HandlerRegistry.setGenericEventHandler(builder.build());
                // Reads back the handler just set and casts it; a ClassCastException follows if
                // the registry hands back an object of another type.
                AppStores.topUpStore = (TransferComponent) HandlerRegistry.getGenericEventHandler();
                break;
            }
            case 28:
            case 29:
            case 30:
            case 85:
            case 86: {
                SettingsComponentImpl.Builder builder = SettingsComponentImpl.builder();
                builder.component = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LoadBeneficiariesModule();
                HandlerRegistry.setResultHandler(builder.build());
                break;
            }
            case 31:
            case 32:
            case 33: {
                ComponentImpl.Builder builder = ComponentImpl.builder();
                builder.parentComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new AppModule(o);
                // The cast to ComponentImpl throws ClassCastException if the builder returns
                // another type; the handler and newBeneficiaryComponent both come from that one
                // instance.
                ComponentImpl addBeneficiaryComponent = (ComponentImpl) builder.build();
                HandlerRegistry.setProtocolHandler(addBeneficiaryComponent);
                AppRegistry.newBeneficiaryComponent = addBeneficiaryComponent.getProfileComponent();
                break;
            }
            case 34: {
                DaggerActivateBeneficiaryComponent.Builder builder = DaggerActivateBeneficiaryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ActivateBeneficiaryModule();
                AppRegistry.activateBeneficiaryComponent = builder.build();
                break;
            }
            case 35:
            case 36:
            case 37:
            case 38: {
                DaggerFeatureComponent.Builder builder = DaggerFeatureComponent.builder();
                builder.dependencies = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new AppProvidesModule();
                HandlerRegistry.setSessionHandler(builder.build());
                break;
            }
            case 42: {
                SecondComponentImpl.Builder builder = SecondComponentImpl.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new MfpModule();
                AppRegistry.loadBeneficiaryDetailsComponent = builder.build();
                break;
            }
            case 43:
            case 44:
            case 45:
            case 46:
            case 62: {
                BaseActivityComponent.Builder builder = BaseActivityComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.beneficiaryFlowModule = new BeneficiaryFlowModule();
                HandlerRegistry.setStatusHandler(builder.build());
                break;
            }
            case 47:
            case 48:
            case 49:
            case 50: {
                BillDetailsComponentImpl.BillDetailsComponentBuilder builder = BillDetailsComponentImpl.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.billDetailsModule = new BillDetailsModule();
                BillDetailsComponentImpl saveBeneficiaryConfirmComponent = (BillDetailsComponentImpl) builder.build();
                HandlerRegistry.setStatusHandler(saveBeneficiaryConfirmComponent);
                AppRegistry.beneficiarySubcomponent = saveBeneficiaryConfirmComponent.uiComponent();
                break;
            }
            case 51: {
                LoginComponent.Builder builder = LoginComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.serviceModule = new BeneficiaryFormModule();
                HandlerRegistry.setStatusHandler(builder.build());
                break;
            }
            case 54:
            case 63: {
                TransferComponentImpl.Builder builder = TransferComponentImpl.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ComponentModule(o);
                AppRegistry.setOneTimeBillPayComponent(builder.build());
                AppRegistry.mediaHelper = AppRegistry.oneTimeBillPayComponent.dashboard();
                AppRegistry.lockManager = AppRegistry.oneTimeBillPayComponent.getRouter();
                // loginSession and appToken both hold the same subcomponent instance, built once
                // from a new ConfigModule.
                AppRegistry.loginSession = AppRegistry.appToken = AppRegistry.oneTimeBillPayComponent.createSubcomponent(new ConfigModule());
                break;
            }
            case 56:
            case 57: {
                DaggerTransferComponent.Builder builder = DaggerTransferComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.activityModule = new ActivityModule(o);
                TransferComponent transferPaymentComponent = builder.build();
                HandlerRegistry.setGenericEventHandler(transferPaymentComponent);
                // Unlike the 26-84 branch, the component is kept in a local and used directly for
                // topUpStore, mediaHelper and both session fields; lockManager is not set here.
                AppStores.topUpStore = transferPaymentComponent;
                AppRegistry.mediaHelper = transferPaymentComponent.dashboard();
                AppRegistry.loginSession = AppRegistry.appToken = transferPaymentComponent.createSubcomponent(new ConfigModule());
                break;
            }
            case 58:
            case 60:
            case 61: {
                AlternateTokenComponentImpl.Builder builder = AlternateTokenComponentImpl.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ClientModule();
                // Stored under param, the same key clearState uses for 58, 60 and 61.
                HandlerRegistry.putAlternateTokenHandler(param, builder.build());
                break;
            }
            case 59: {
                DaggerRefundTransactionsComponent.Builder builder = DaggerRefundTransactionsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ProviderModule();
                AppRegistry.refundTransactionsComponent = builder.build();
                break;
            }
            case 68:
            case 69:
            case 90: {
                DaggerComponentTwo.ScreenComponentBuilder builder = DaggerComponentTwo.builder();
                builder.component = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new DeviceModule(o);
                app.di2.ComponentTwo device = builder.build();
                HandlerRegistry.setTokenHandler(device);
                // A method reference bound to this device component: each time the file store is
                // asked, it calls getBuilder on it.
                AppRegistry.setFileStore(device::getBuilder);
                SyncComponentImpl.Builder uiBuilder = SyncComponentImpl.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.module = new ManagerModule();
                AppRegistry.shareComponent = uiBuilder.build();
                break;
            }
            case 70: {
                DaggerDetailComponent.Builder builder = DaggerDetailComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.dataModule = new NavigationModule();
                HandlerRegistry.setRequestHandler(builder.build());
                break;
            }
            case 71:
            case 72:
            case 73:
            case 101: {
                DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.networkModule = new NetworkModule();
                HandlerRegistry.setErrorHandler(builder.build());
                LocationsComponentImpl.LocationsComponentBuilder uiBuilder = LocationsComponentImpl.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.paymentModule = new com.bridenix.dep.ui.PaymentModule();
                AppRegistry.locationsComponent = uiBuilder.build();
                break;
            }
            case 76:
                // Built only when no welcome handler exists, so repeated welcome visits reuse it;
                // clearState for 68 is what empties the slot.
                if (HandlerRegistry.getWelcomeUserHandler() == null) {
                    WelcomeComponent.Builder builder = WelcomeComponent.builder();
                    builder.appComponent = Objects.requireNonNull(AppRegistry.component);
                    builder.module = new WelcomeModule();
                    HandlerRegistry.setWelcomeUserHandler(builder.build());
                }
                // settingsStore is refreshed on every visit from the welcome component, new or
                // reused; the cast fails with ClassCastException if the slot holds another type.
                AppRegistry.settingsStore = ((WelcomeUserComponent) HandlerRegistry.getWelcomeUserHandler()).welcomeComponent();
                break;
            case 78:
            case 79: {
                DaggerChildComponent.AppComponentBuilder builder = DaggerChildComponent.builder();
                builder.component = Objects.requireNonNull(AppRegistry.getComponent());
                builder.secondaryModule = new SecondaryModule();
                HandlerRegistry.setConfigHandler(builder.build());
                app.di4.AppComponentImpl.AppComponentBuilder uiBuilder = app.di4.AppComponentImpl.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.paymentModule = new app.di4.PaymentModule();
                AppStores.navigationStore = uiBuilder.build();
                break;
            }
            case 91: {
                DaggerRedeemRewardsComponent.Builder builder = DaggerRedeemRewardsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new SyncModule();
                AppRegistry.redeemRewardsComponent = builder.build();
                RedeemRewardsUiComponent.Builder uiBuilder = RedeemRewardsUiComponent.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                new RedeemRewardsUiModule();
                uiBuilder.build();
                break;
            }
            case 100: {
                DaggerUpdateAppComponent.Builder builder = DaggerUpdateAppComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new UpdateAppModule();
                HandlerRegistry.setUpdateAppHandler(builder.build());
                break;
            }
            // These builders take only the app component and no module.
            case 108:
            case 118: {
                ServiceComponentImpl.Builder builder = ServiceComponentImpl.builder();
                builder.dependencies = Objects.requireNonNull(AppRegistry.getComponent());
                HandlerRegistry.setStatusEventHandler(builder.build());
                break;
            }
            case 111:
            case 112:
            case 117:
            case 119: {
                DaggerSystemComponent.Builder builder = DaggerSystemComponent.builder();
                builder.dependencies = Objects.requireNonNull(AppRegistry.getComponent());
                HandlerRegistry.setNoticeEventHandler(builder.build());
                break;
            }
            case 113: {
                ServiceComponent.Builder builder = ServiceComponent.builder();
                builder.deps = Objects.requireNonNull(AppRegistry.getComponent());
                HandlerRegistry.setDataEventHandler(builder.build());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setCurrentStep(StepNavigator.BaseStep currentStep) {
        Objects.toString(currentStep);
    }

    @Override
    public StepNavigator.BaseStep nextStep() {
        // Returns the FinishStep built at construction, the same object on every call.
        return defaultState;
    }

    @Override
    public StepNavigator.BaseStep previousStep() {
        // Returns the ForwardStep built at construction.
        return retryState;
    }

    @Override
    public void requestAccountsUpdate() {
    }

    @Override
    public StepNavigator.BaseStep enableStep() {
        // Returns the BackStep built at construction.
        return onlineState;
    }

    @Override
    public StepNavigator.BaseStep firstStep() {
        // Returns the RetryStep built at construction.
        return finalState;
    }

    @Override
    public StepNavigator.BaseStep lastStep() {
        // Returns the ResetStep built at construction.
        return offlineState;
    }

    /**
     * A successful result releases the state's components with its param. onComplete does no
     * clearing, so here and onAbort are the release paths.
     */
    @Override
    public void onSuccess(FlowState flowState, Object o) {
        clearState(flowState, flowState.getParam());
    }

    @Override
    public void onFailure(FlowState flowState) {
        // The flow is every use case's module, so onAbort has routed the abort already.
    }

    /**
     * Step objects built during field initialization, each bound to this flow, before the
     * constructor assigns session; the navigator getters above hand them out unchanged.
     */
    public StepNavigator.BaseStep offlineState = new StepNavigator.ResetStep(this);
    public StepNavigator.BaseStep onlineState = new StepNavigator.BackStep(this);
    public StepNavigator.BaseStep defaultState = new StepNavigator.FinishStep(this);
    public StepNavigator.BaseStep retryState = new StepNavigator.ForwardStep(this);
    public StepNavigator.BaseStep finalState = new StepNavigator.RetryStep(this);
}
