/*
 * Drives card registration as a chain of blocking steps, each backed by a view that is created
 * lazily and cached in a field, many of them inherited. A show or request method binds the view's
 * callbacks and then waits in useCase.ask until a callback replies, completes, undoes or aborts.
 * clear finishes every cached view and nulls the fields, while onUndo drops only the view being
 * undone. Loading hooks act on the first live view in a fixed priority chain. Validation sums
 * per-check error codes into a ValidationException, and handleError masks that code back into
 * per-field messages.
 */
package app.card.flow;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import app.context.ExtendedReferencePair;
import app.context.PaymentDetails;
import app.context.StringReference;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.idscan.ScanResult;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.AbstractAuthPresenter;
import app.registration.RegistrationViews;
import app.view.ViewContracts;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.model.FabTorlaNixCard;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;

import identity.report.VerificationResult;

import java.util.UUID;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.AlreadyRegisteredException;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.SanctionedCountryGenericException;
import lib.ibm.uc.TwoDevicesLinkedException;
import lib.ibm.uc.ValidationException;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for the digital card flow. Each step shows a view through useCase.ask under a step id
 * and blocks until the view posts a result with useCase.reply under the same id. useCase.complete
 * moves to another step and useCase.undo goes back. The flow variant comes from request.getCode(): 11 and 128
 * are the activation flow, 116 is the secondary flow, and 13 sets the title.
 */
public class PriteRixPresenter extends AbstractAuthPresenter<PaymentDetails> implements ViewContracts.ScreenView {

    /**
     * Each step id comes from InstanceIdStore by index and this class; a step's ask and the reply
     * or complete that ends it must use the same constant.
     */
    public static final UUID STEP_OTP_ID = InstanceIdStore.loadOrCreateUuid(1, PriteRixPresenter.class);

    public static final UUID STEP_SMS_ID = InstanceIdStore.loadOrCreateUuid(2, PriteRixPresenter.class);

    public static final UUID STEP_CONFIRM_ID = InstanceIdStore.loadOrCreateUuid(3, PriteRixPresenter.class);

    public static final UUID STEP_RESULT_ID = InstanceIdStore.loadOrCreateUuid(4, PriteRixPresenter.class);

    public static final UUID STEP_PERMISSION_ID = InstanceIdStore.loadOrCreateUuid(5, PriteRixPresenter.class);

    public static final UUID STEP_CHOOSE_CARD_ID = InstanceIdStore.loadOrCreateUuid(6, PriteRixPresenter.class);

    public static final UUID STEP_ENTER_CODE_ID = InstanceIdStore.loadOrCreateUuid(7, PriteRixPresenter.class);

    public static final UUID STEP_CANCEL_ID = InstanceIdStore.loadOrCreateUuid(8, PriteRixPresenter.class);

    public static final UUID STEP_CREATE_CARD_ID = InstanceIdStore.loadOrCreateUuid(9, PriteRixPresenter.class);

    public static final UUID STEP_BLOCKED_ID = InstanceIdStore.loadOrCreateUuid(10, PriteRixPresenter.class);

    /**
     * Blocked-country dialog, made in attach or lazily in handleError; the code of the request
     * picks FormView or FormCallback.
     */
    public ViewContracts.FormPresenter errorDialog;

    /**
     * Created by validatePassword once the card number passes; closeRegistration, the listener's
     * onClosed and clear release and null it.
     */
    public RegistrationViews.RegistrationView activeRegistration;

    public RegistrationViews.LocationView locationRequest;

    public PriteRixPresenter(Context mContext, Injector mFactory, UiValidation formValidator) {
        super(mContext, mFactory, formValidator);
    }

    /**
     * Must run before anything that reads request or useCase. Codes 13, 128 and 116 get a
     * FormView, any other code a FormCallback; for example 11 gives FormCallback. The null check
     * keeps an existing dialog across reattaches until clear drops it.
     */
    @Override
    public void attach(FlowState model, Presenter usecase) {
        this.request = model;
        this.useCase = usecase;
        if (errorDialog == null) {
            errorDialog = (model.getCode() == 13) || (model.getCode() == 128) || (model.getCode() == 116)?
                    injector.create(ViewContracts.FormView.class)
                    :
                    injector.create(ViewContracts.FormCallback.class);
        }
    }

    /**
     * Adds each check's mapped code into one total and throws only when the total is non-zero.
     * Source is checked as a password and compared with target. In the secondary flow an empty
     * extra adds 16384 and an extra equal to source adds 32768; for example extra "" with the
     * other checks at 0 throws code 16384.
     */
    public void validateCredentials(ExtendedReferencePair input) throws ValidationException {
        StringReference uid = (StringReference) input.getSource();
        int errorCode = 0;
        errorCode += mapErrorCode(messages.validatePasswordField(uid));
        StringReference creditCard = (StringReference) input.getSource();
        errorCode += compareUserInfo(new InputData<>(creditCard), new InputData<>(input.getTarget()));
        if (isSecondaryFlow()) {
            StringReference extra = (StringReference) input.getExtra();
            if (StringUtils.isEmpty(extra.getValue())) {
                errorCode += 16384;
            } else if (StringUtils.equals(input.getExtra().getValue(), input.getSource().getValue())) {
                errorCode += 32768;
            }
        }
        if (errorCode != 0)
            throw new ValidationException(errorCode);
    }

    /**
     * Used as the recovery callback; it completes stepThreeId, the id showRecoveryStep waits
     * under.
     */
    private void requestAuthStep() {
        useCase.complete(AbstractAuthPresenter.stepThreeId);
    }

    /**
     * The confirm and close actions both abort the whole flow. They are rebound on each call
     * because the view is reused.
     */
    public void showCancelStep() throws InterruptedException, UndoException {
        if (primaryTask == null)
            primaryTask = injector.create(ViewContracts.ListHeaderView.class);

        primaryTask.setCallback(() -> abort());
        primaryTask.setOnClose(() -> abort());

        useCase.ask(this, primaryTask, STEP_CANCEL_ID);

    }

    /**
     * Clearing valid makes isEnabled return false. Expects activeRegistration to be set;
     * onViewClosed calls this only when the closed view is that registration view.
     */
    private void closeRegistration() {

        valid = false;
        activeRegistration.release();
        activeRegistration = null;
    }

    /**
     * Skipped entirely in the activation flow (codes 11 and 128), so the caller proceeds without
     * waiting. Otherwise a location request completes STEP_CREATE_CARD_ID and back undoes.
     */
    public void showLocationStep() throws InterruptedException, UndoException {

        if (!isActivationFlow()) {
            if (locationRequest == null)
                locationRequest = injector.create(RegistrationViews.LocationView.class);

            locationRequest.setOnLocationRequested(() -> requestLocation());
            locationRequest.setOnBack(() -> completeLocation());

            useCase.ask(this, locationRequest, STEP_CREATE_CARD_ID);
        }
    }

    /**
     * The item action completes STEP_PERMISSION_ID, which ends this wait, and the view callback
     * undoes to the previous step.
     */
    public void showPermissionStep() throws InterruptedException, UndoException {


        if (otpTask == null)
            otpTask = injector.create(ViewContracts.ItemView.class);

        otpTask.setCallback(() -> completeStep());
        otpTask.bindItemPresenter(() -> requestPermissionStep());

        useCase.ask(this, otpTask, STEP_PERMISSION_ID);

    }

    /**
     * The retry option is shown only in the activation flow. Recovering completes stepThreeId, the
     * same id asked under, so it finishes this step.
     */
    public void showRecoveryStep() throws UndoException, InterruptedException {

        boolean showRetry = isActivationFlow();
        if (recoveryTask == null)
            recoveryTask = injector.create(ViewContracts.ToggleView.class);

        recoveryTask.setOptions(showRetry, false);
        recoveryTask.setOnRecover(() -> requestAuthStep());

        useCase.ask(this, recoveryTask, AbstractAuthPresenter.stepThreeId);

    }

    /**
     * Mode, hint and prefill are set only when the view is first created, so a later emailOrPhone
     * is ignored until the field is cleared. The listener and callback are rebound on every call.
     * The returned pair is what a listener posted to stepTwoId.
     */
    public ExtendedReferencePair requestCredentials(String emailOrPhone) throws UndoException, InterruptedException {

        if (validationTask == null) {

            validationTask = injector.create(ViewContracts.DialogView2.class);

            validationTask.setMode(isActivationFlow(), false, isSecondaryFlow());
            validationTask.setHint(emailOrPhone);
            if (isActivationFlow() || isSecondaryFlow())
                validationTask.prefill(emailOrPhone);
        }

        validationTask.setCredentialsListener(new ViewContracts.DialogView2.Listener() {
            @Override
            public void onSubmit(String source, String target) {

                ExtendedReferencePair input = new ExtendedReferencePair(new StringReference(source), new StringReference(target));
                useCase.reply(AbstractAuthPresenter.stepTwoId, input);
            }

            // The fields are remapped: address1 becomes source, address2 target, and city extra,
            // the value validateCredentials tests in the secondary flow. For example ("X", "a",
            // "b") gives source "a", target "b" and extra "X".
            @Override
            public void onSubmitWithExtra(String city, String address1, String address2) {

                ExtendedReferencePair input = new ExtendedReferencePair(new StringReference(address1), new StringReference(address2));
                input.extra = new StringReference(city);

                useCase.reply(AbstractAuthPresenter.stepTwoId, input);
            }
        });

        validationTask.setCallback(() -> completeLookupCheck());

        return (ExtendedReferencePair) useCase.ask(this, validationTask, AbstractAuthPresenter.stepTwoId);

    }

    /**
     * Waits under stepOneId for the PaymentDetails built by submitAddress; the view's callback
     * aborts the flow instead.
     */
    @Override
    public PaymentDetails getCredentials() throws InterruptedException, UndoException {

        if (dispatchTask == null)
            dispatchTask = injector.create(ViewContracts.ContentView.class);

        dispatchTask.setContentListener((String front, String back, String agree) -> {
            submitAddress(front, back, agree);
        })
                .setCallback(() -> {
                    abortAddress();
                });

        return (PaymentDetails) useCase.ask(this, dispatchTask, AbstractAuthPresenter.stepOneId);

    }

    /**
     * Only the first non-null view in this chain gets onStart2 (showLoading for the registration
     * view). For example, if primaryTask and validationTask are both set, only primaryTask shows
     * loading.
     */
    public void showLoading(FlowState model) {

        if (primaryTask != null) {
            primaryTask.onStart2();
        } else if (tertiaryTask != null) {
            tertiaryTask.onStart2();
        } else if (secondaryTask != null) {
            secondaryTask.onStart2();
        } else if (otpTask != null) {
            otpTask.onStart2();
        } else if (pinTask != null) {
            pinTask.onStart2();
        } else if (verifyTask != null) {
            verifyTask.onStart2();
        } else if (validationTask != null) {
            validationTask.onStart2();
        } else if (activeRegistration != null) {
            activeRegistration.showLoading();
        } else if (dispatchTask != null) {
            dispatchTask.onStart2();
        } else if (errorDialog != null) {
            errorDialog.onStart2();
        }
    }

    public void onFinish(FlowState model) {
        clear();
    }

    /**
     * Uses the same order as showLoading, so stop lands on the view that started loading as long
     * as no field changed in between.
     */
    public void hideLoading(FlowState model) {

        if (primaryTask != null) {
            primaryTask.onStop2();
        } else if (tertiaryTask != null) {
            tertiaryTask.onStop2();
        } else if (secondaryTask != null) {
            secondaryTask.onStop2();
        } else if (otpTask != null) {
            otpTask.onStop2();
        } else if (pinTask != null) {
            pinTask.onStop2();
        } else if (verifyTask != null) {
            verifyTask.onStop2();
        } else if (validationTask != null) {
            validationTask.onStop2();
        } else if (activeRegistration != null) {
            activeRegistration.hideLoading();
        } else if (dispatchTask != null) {
            dispatchTask.onStop2();
        } else if (errorDialog != null) {
            errorDialog.onStop2();
        }
    }

    public void onReset(FlowState model) {
        clear();
    }

    /**
     * Registration and location views are released, the others finished, and then every field is
     * nulled so the next step builds fresh views. cancelTask and retryTask are nulled right after
     * finishing.
     */
    @Override
    public void clear() {

        if (activeRegistration != null)
            activeRegistration.release();
        activeRegistration = null;

        if (cancelTask != null)
            cancelTask.finishScreen();
        cancelTask = null;

        if (retryTask != null)
            retryTask.finishScreen();
        retryTask = null;

        if (dispatchTask != null)
            dispatchTask.finishScreen();

        if (validationTask != null)
            validationTask.finishScreen();

        if (recoveryTask != null)
            recoveryTask.finishScreen();

        if (secondaryTask != null)
            secondaryTask.finishScreen();

        if (tertiaryTask != null)
            tertiaryTask.finishScreen();

        if (primaryTask != null)
            primaryTask.finishScreen();

        if (verifyTask != null)
            verifyTask.finishScreen();

        if (pinTask != null)
            pinTask.finishScreen();

        if (otpTask != null)
            otpTask.finishScreen();

        if (locationRequest != null)
            locationRequest.release();

        dispatchTask = null;
        validationTask = null;
        recoveryTask = null;
        tertiaryTask = null;
        primaryTask = null;
        secondaryTask = null;
        verifyTask = null;
        pinTask = null;
        otpTask = null;
        locationRequest = null;

        errorDialog = null;
    }

    /**
     * The registration view is torn down locally; any other closed view goes to the base handler.
     */
    @Override
    public void onViewClosed(NavigationTarget task) {
        if (task == activeRegistration)
            closeRegistration();
        else
            super.onViewClosed(task);
    }

    /**
     * Gates the location step, the retry option in recovery, credential prefill, and the OTP and
     * SMS steps.
     */
    public boolean isActivationFlow() {
        return (request.getCode() == 11 || request.getCode() == 128);

    }

    public boolean showsActivationSteps() {

        return (request.getCode() == 11 || request.getCode() == 128);
    }

    /**
     * Adds the two extra-field checks in validateCredentials and turns on prefill of credentials.
     */
    public boolean isSecondaryFlow() {

        return request.getCode() == 116;
    }

    public boolean needsNotificationPermission() {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Granted fine location needs nothing more. Otherwise, on Android Q and later, the result is
     * whether background location is still not granted; for example fine denied and background
     * granted returns false. Below Q it returns true.
     */
    public boolean needsLocationPermission() {

        int fineStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineStatus == PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int backgroundStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            return backgroundStatus != PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Shown only for codes 11 and 128; other codes return at once. Requesting an OTP completes
     * STEP_OTP_ID, and the callback undoes.
     */
    public void showOtpStep() throws InterruptedException, UndoException {

        if (request.getCode() == 11 || request.getCode() == 128) {

            if (cancelTask == null)
                cancelTask = injector.create(ViewContracts.FilterView.class);

            cancelTask.setOnOtpRequested(() -> requestOtp());
            cancelTask.setCallback(() -> completeOtp());

            useCase.ask(this, cancelTask, STEP_OTP_ID);

        }
    }

    /**
     * Same gating as the OTP step. Requesting an SMS completes STEP_SMS_ID, and the callback
     * undoes.
     */
    public void showSmsStep() throws InterruptedException, UndoException {

        if (request.getCode() == 11 || request.getCode() == 128) {

            if (retryTask == null)
                retryTask = injector.create(ViewContracts.OptionView.class);

            retryTask.setOnSmsRequested(() -> requestSms());
            retryTask.setCallback(() -> completeSms());

            useCase.ask(this, retryTask, STEP_SMS_ID);

        }
    }

    /**
     * The session is initialised only when the view is first created, so later message or
     * emailOrPhone values are ignored until clear or onUndo drops verifyTask. A retry aborts the
     * flow and the callback undoes.
     */
    @Override
    public ScanResult createAuthenticator(String message, String emailOrPhone) throws InterruptedException, UndoException {

        if (verifyTask == null) {

            verifyTask = injector.create(ViewContracts.SelectionView.class);
            verifyTask.initSession(message, emailOrPhone);
        }

        verifyTask.attachView(new ViewContracts.SelectionView.ErrorView() {

            @Override
            public void onScanResult(ScanResult authCredentials) {
                // Posting to STEP_CONFIRM_ID unblocks the useCase.ask call below with the scan
                // result.
                useCase.reply(STEP_CONFIRM_ID, authCredentials);

            }

            @Override
            public void onRetry() {
                abort();
            }
        });

        verifyTask.setCallback(() -> completeLookup());

        return (ScanResult) useCase.ask(this, verifyTask, STEP_CONFIRM_ID);
    }

    /**
     * The view is initialised once, like createAuthenticator. A completion posts the
     * VerificationResult to STEP_RESULT_ID; the error handler goes through onReset, which clears
     * every view including this one.
     */
    @Override
    public VerificationResult checkExistingAccount(String message, String phone, String email, ScanResult authCredentials) throws InterruptedException, UndoException {

        if (pinTask == null) {

            pinTask = injector.create(ViewContracts.DetailView.class);

            pinTask.initialize(message, phone, email, authCredentials);
        }

        pinTask.setErrorHandler(() -> retryState());
        pinTask.setCallback(() -> completeSelection());
        pinTask.setCompletionHandler(result -> submitResult(result));

        return (VerificationResult) useCase.ask(this, pinTask, STEP_RESULT_ID);
    }

    /**
     * The value of the ask is not used. Completing posts the view itself to STEP_ENTER_CODE_ID,
     * clear undoes and cancel aborts.
     */
    @Override
    public void registerUser(String phone, String caller, ScanResult balanceMonitor) throws InterruptedException, UndoException {

        if (tertiaryTask == null) {

            tertiaryTask = injector.create(ViewContracts.SearchView2.class);

            tertiaryTask.init(phone, caller, balanceMonitor);
        }

        tertiaryTask.setCallback(() -> completeCodeEntry());

        tertiaryTask.setCallback2(new ViewContracts.SearchView2.Callback() {

            @Override
            public void onToggle(boolean withExtra) {

            }

            @Override
            public void onComplete() {
                useCase.reply(STEP_ENTER_CODE_ID, tertiaryTask);
            }

            @Override
            public void onClear() {
                useCase.undo();
            }

            @Override
            public void onCancel() {
                abort();
            }
        });

        useCase.ask(this, tertiaryTask, STEP_ENTER_CODE_ID);
    }

    /**
     * Choosing posts the view itself to STEP_CHOOSE_CARD_ID, and both back and the callback undo.
     */
    public void showChooseCardStep() throws InterruptedException, UndoException {

        if (secondaryTask == null)
            secondaryTask = injector.create(ViewContracts.ChoiceView.class);

        secondaryTask.setCallback(() -> completeChooseCard());

        ((ViewContracts.ChoiceView) secondaryTask).setChoiceListener(new ViewContracts.ChoiceView.Listener() {

            @Override
            public void onBack() {
                useCase.undo();
            }

            @Override
            public void onChosen() {
                useCase.reply(STEP_CHOOSE_CARD_ID, secondaryTask);
            }
        });

        useCase.ask(this, secondaryTask, STEP_CHOOSE_CARD_ID);
    }

    /**
     * Masks bits 4, 8, 0x10 and 0x20 out of the code; for example 20 gives 4 and 0x10 and zero for
     * the other two. The first two are field errors on dispatchTask, the last two go to the
     * registration view if one exists. If any masked value differs from UiValidation.VALID the use
     * case resets; otherwise the base handles it, but only while validationTask exists.
     */
    @Override
    public void handleError(Exception exception) throws InterruptedException, UndoException {

        if (exception instanceof ValidationException) {
            int errorCode = ((ValidationException) exception).getCode();
            int flag1 = errorCode & 4;
            int flag2 = errorCode & 8;
            int flag3 = errorCode & 0x10;
            int flag4 = errorCode & 0x20;

            if (flag1 != UiValidation.VALID)
                dispatchTask.showFieldError(flag1);

            if (flag2 != UiValidation.VALID)
                dispatchTask.showFieldError(flag2);

            if (activeRegistration != null) {
                if (flag3 != UiValidation.VALID)
                    activeRegistration.showError(flag3);

                if (flag4 != UiValidation.VALID)
                    activeRegistration.showError(flag4);
            }

            boolean noError = (flag1 | flag2 | flag3 | flag4) == UiValidation.VALID;

            if (!noError) {
                useCase.reset();
            }

            if (noError && validationTask != null) {
                super.onError(exception);
            }

        } else if (exception instanceof InvalidCredentials || exception instanceof AuthenticatorException || exception instanceof ChecksumMismatchException) {

            if (activeRegistration != null) {
                activeRegistration.showException(exception);
                useCase.reset();
            }

        } else if (exception instanceof TwoDevicesLinkedException || exception instanceof AlreadyRegisteredException) {

            if (activeRegistration != null) {
                activeRegistration.showException(exception);

                useCase.ask(this, activeRegistration, STEP_CREATE_CARD_ID);
            }

        } else if (exception instanceof BlockedCountryException || exception instanceof SanctionedCountryGenericException) {

            if (errorDialog == null)
                errorDialog = (request.getCode() == 13 || request.getCode() == 116)?
                        injector.create(ViewContracts.FormView.class)
                        :
                        injector.create(ViewContracts.FormCallback.class);

            errorDialog.setFormListener(() -> requestBlockedInfo());

            errorDialog.onError2(exception);

            useCase.ask(this, errorDialog, STEP_BLOCKED_ID);

        } else {
            super.onError(exception);
        }
    }

    /**
     * Maps -13 to 128 before the base mapping; for example a password check returning -13 adds 128
     * to the total in validateCredentials.
     */
    @Override
    public int mapErrorCode(int code) {
        if (-13 == code)
            return 128;

        return super.mapErrorCode(code);
    }

    /**
     * Only code 13 has a title; it comes from the forgot_password string resource.
     */
    @Override
    public String getReceipt() {
        if (request.getCode() == 13) {
            return context.getString(R.string.forgot_password);
        }
        return "";
    }

    /**
     * After a successful undo the matching field among the seven listed is nulled, so revisiting
     * that step recreates its view. The screen is finished, and the base always runs.
     */
    @Override
    public void onUndo(NavigationTarget task, boolean result) {

        if (result) {
            if (task == tertiaryTask)
                tertiaryTask = null;
            if (task == primaryTask)
                primaryTask = null;
            if (task == secondaryTask)
                secondaryTask = null;
            if (task == verifyTask)
                verifyTask = null;
            if (task == pinTask)
                pinTask = null;
            if (task == otpTask)
                otpTask = null;
            if (task == locationRequest)
                locationRequest = null;

            task.finishScreen();
        }
        super.onUndo(task, result);
    }

    /**
     * Each submit replaces model with a new PaymentDetails whose reference is back, releasing the
     * getCredentials wait on stepOneId.
     */
    private void submitAddress(String front, String back, String agree) {
        model = new PaymentDetails();
        model.setReference(back);
        useCase.reply(AbstractAuthPresenter.stepOneId, model);

    }

    private void abortAddress() {
        useCase.abort();
    }

    /**
     * Completes STEP_CREATE_CARD_ID, the id the location view waits under.
     */
    private void requestLocation() {
        useCase.complete(STEP_CREATE_CARD_ID);
    }

    private void completeLocation() {
        useCase.undo();
    }

    private void requestOtp() {
        useCase.complete(STEP_OTP_ID);
    }

    private void completeOtp() {
        useCase.undo();
    }

    private void requestSms() {
        useCase.complete(STEP_SMS_ID);
    }

    private void completeSms() {
        useCase.undo();
    }

    private void completeLookupCheck() {
        useCase.undo();
    }

    private void completeLookup() {
        useCase.undo();
    }

    private void completeChooseCard() {
        useCase.undo();
    }

    private void completeCodeEntry() {
        useCase.undo();
    }

    private void requestBlockedInfo() {
        useCase.complete(STEP_BLOCKED_ID);
    }

    private void completeSelection() {
        useCase.undo();
    }

    private void requestPermissionStep() {
        useCase.complete(STEP_PERMISSION_ID);
    }

    /**
     * Goes through onReset, so clear tears down every cached view.
     */
    private void retryState() {
        onReset(request);
    }

    private void submitResult(VerificationResult paymentPlan) {
        useCase.reply(STEP_RESULT_ID, paymentPlan);
    }

    private void completeStep() {
        useCase.undo();
    }

    /** Views report a closed or cancelled step here; handled as onViewClosed. */
    @Override
    public void onActionResult(NavigationTarget target) {
        onViewClosed(target);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void showReceipt(String message, String rc, String reference) {
    }

    /**
     * Reflects valid, which closing the registration view sets to false.
     */
    @Override
    public boolean isEnabled() {
        return valid;
    }

    @Override
    public void validateSession(ExtendedReferencePair session) throws ValidationException {
        validateCredentials(session);
    }

    /**
     * Credential loading and session validation reuse requestCredentials and validateCredentials.
     */
    @Override
    public ExtendedReferencePair loadSession(String mobile) throws UndoException, InterruptedException {
        return requestCredentials(mobile);
    }

    /**
     * Finishing registration means showing the recovery step.
     */
    @Override
    public void finalizeRegistration() throws UndoException, InterruptedException {
        showRecoveryStep();
    }

    /**
     * A failure starts the loading indicator and a load stops it, both through the priority chain.
     */
    @Override
    public void onFailed(FlowState model) {
        showLoading(model);
    }

    @Override
    public void onLoaded(FlowState model) {
        hideLoading(model);
    }

    /** Code 13 is the forgot-password flow (see getReceipt); every other code registers anew. */
    @Override
    public boolean isNewUser() {
        return request.getCode() != 13;
    }

    @Override
    public boolean needsLinking() {
        return false;
    }

    @Override
    public boolean hasPendingLink() {
        return false;
    }

    @Override
    public void prepareRegistration() throws UndoException, InterruptedException {
    }

    @Override
    public void startRegistration() throws UndoException, InterruptedException {
    }

    @Override
    public void clearSession() throws UndoException, InterruptedException {
        clear();
    }

    /**
     * Resets the use case without tearing down views, unlike clearSession.
     */
    @Override
    public void resetSession() throws UndoException, InterruptedException {
        useCase.reset();
    }

    /**
     * The total starts at UiValidation.VALID and adds the mapped card-number result. The
     * registration view is created only when the card number passes and none exists yet. The memo
     * length check runs on every call, including the one that just created the view, and any
     * non-VALID total throws.
     */
    @Override
    public void validatePassword(PaymentDetails paymentPlan) throws ValidationException {
        int errorCode = UiValidation.VALID;

        int customerNumberError = mapErrorCode(messages.validateCardNumber(paymentPlan.getReference()));
        errorCode += customerNumberError;

        if (errorCode == UiValidation.VALID && activeRegistration == null) {

            activeRegistration = injector.create(RegistrationViews.RegistrationView.class);

            activeRegistration.setRegistrationListener(new RegistrationViews.RegistrationView.Listener() {
                @Override
                public void onNumberEntered(String customerNumber) {
                    paymentPlan.setMemo(customerNumber);
                    useCase.reply(AbstractAuthPresenter.stepOneId, paymentPlan);
                }

                @Override
                public void onCreateCard() {
                    useCase.complete(STEP_CREATE_CARD_ID);
                }

                // Matches closeRegistration but checks for null, since the view may already be
                // gone.
                @Override
                public void onClosed() {
                    if (activeRegistration != null) {
                        valid = false;
                        activeRegistration.release();
                        activeRegistration = null;
                    }
                }

                @Override
                public OwnCard getCard() {

                    // The card number is the reference without spaces; for example "1234 5678"
                    // becomes "12345678".
                    FabTorlaNixCard card = new FabTorlaNixCard();
                    card.number = paymentPlan.getReference().replaceAll(" ", "");

                    return card;
                }
            })
                    .setOnBack(() -> closeRegistration());
        }

        int verificationError = mapErrorCode(messages.validateAnswerLength(new InputData<>(paymentPlan.getMemo())));

        errorCode += verificationError;

        if (errorCode != UiValidation.VALID) {
            throw new ValidationException(errorCode);
        }
    }

}
