/*
 * Drives an authentication use case by answering each of its blocking requests with a screen. Each
 * request creates a screen through the factory when its field is null and registers callbacks on
 * it. It then blocks in flow.ask, flow.request or flow.result until a callback answers under the
 * same UUID key with flow.reply or flow.complete, or leaves the step with flow.undo, flow.abort or
 * flow.reset. The shared flow field is set only by attach and cleared by onComplete and onAbort,
 * so any request made outside that window has no flow to block on. onUndo and onActionResult null
 * the step fields so the next request builds a fresh screen.
 */
package app.payment;

import com.bridenix.model.FabTorlaNixCard;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.context.PaymentDetails;
import app.context.Reference;
import app.context.TextValue;
import app.core2.ApiRequestTracker;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.idscan.ScanResult;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.view.SettingsViews;
import app.view.ViewContracts;
import biometric.FailureHolder;
import identity.report.VerificationResult;
import lib.ibm.model.Applicant;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.LoginCardValidationException;
import lib.ibm.uc.UnknownBiometricAuthFailure;
import lib.ibm.uc.ValidationException;

public abstract class CardLoginPresenter<U extends TextValue>
        implements AuthenticateLogin.LoginSession<FlowState,U>, AuthenticateLogin.CredentialsProvider<FlowState>, AuthenticateLogin.LoginValidator<FlowState,U>, SettingsViews.SettingsControllerView, DataCallback<FlowState>, AuthenticateLogin.LoginRecovery<FlowState> {

    /**
     * Each key comes from a distinct slot number, so a reply is delivered only to the request that
     * waits on the same key.
     */
    public static final UUID USER_RESULT_KEY = InstanceIdStore.loadOrCreateUuid(1, CardLoginPresenter.class);
    public static final UUID PROFILE_RESULT_KEY = InstanceIdStore.loadOrCreateUuid(2, CardLoginPresenter.class);
    public static final UUID LOGIN_FLOW_KEY = InstanceIdStore.loadOrCreateUuid(3, CardLoginPresenter.class);
    public static final UUID REMEMBER_FLAG_KEY = InstanceIdStore.loadOrCreateUuid(4, CardLoginPresenter.class);
    public static final UUID CARD_KEY = InstanceIdStore.loadOrCreateUuid(5, CardLoginPresenter.class);
    public static final UUID ABORT_KEY = InstanceIdStore.loadOrCreateUuid(8, CardLoginPresenter.class);
    public static final UUID SLOT_9_KEY = InstanceIdStore.loadOrCreateUuid(9, CardLoginPresenter.class);
    public static final UUID SLOT_10_KEY = InstanceIdStore.loadOrCreateUuid(10, CardLoginPresenter.class);
    public static final UUID TOKEN_KEY = InstanceIdStore.loadOrCreateUuid(11, CardLoginPresenter.class);
    public static final UUID CHALLENGE_KEY = InstanceIdStore.loadOrCreateUuid(12, CardLoginPresenter.class);
    public static final UUID CONFIRM_KEY = InstanceIdStore.loadOrCreateUuid(13, CardLoginPresenter.class);
    public static final UUID WARNING_KEY = InstanceIdStore.loadOrCreateUuid(14, CardLoginPresenter.class);
    public static final UUID BIOMETRIC_KEY = InstanceIdStore.loadOrCreateUuid(15, CardLoginPresenter.class);
    public static final UUID SWITCH_KEY = InstanceIdStore.loadOrCreateUuid(16, CardLoginPresenter.class);
    /**
     * Builds every screen on demand from its view interface class.
     */
    public final Injector				factory;

    /**
     * Non-null only between an attach with state code 7 and the next onComplete or onAbort with
     * code 7.
     */
    public Presenter flow;
    public UiValidation view;

    /**
     * Filled by startCardEntry with only a reference before it is replied under CARD_KEY.
     */
    public PaymentDetails cardInput;
    public boolean cardPending;
    public SettingsViews.SettingsView cardStep;

    /**
     * Each step field holds the screen now shown for one request; null means the next request
     * creates and initialises a new one.
     */
    public SettingsViews.SettingsFormView<U> loginStep;
    public SettingsViews.SettingsToggleView biometricStep;
    public SettingsViews.SettingsBaseView pinStep;
    public SettingsViews.SettingsDataView tokenStep;
    public SettingsViews.SettingsItemCallback challengeStep;
    public SettingsViews.SettingsItemView confirmStep;
    public SettingsViews.SettingsHeaderView warningStep;
    public SettingsViews.SettingsFooterView keyStep;
    public SettingsViews.SettingsPresenterBase switchStep;

    public CardLoginPresenter(Injector factory, UiValidation view) {
        this.factory = factory;
        this.view = view;
    }

    /**
     * Expects cardStep to be non-null; it is registered only as the card screen's own callback.
     */
    private void clearCardStep() {
        cardPending = false;

        cardStep.finishScreen();
        cardStep = null;
    }

    public final void clearLoginStep() {
        loginStep = null;
    }

    @Override
    public void prepare() throws InterruptedException, UndoException, AuthenticateLogin.SwitchUser, AuthenticateLogin.UserIdChanged {
        // Blocks until the login screen's request is answered or cleared; submit clears it after
        // posting both results.
        try {
            flow.request(this, loginStep, LOGIN_FLOW_KEY);
        } catch (ExecutionException e) {
            // onUserIdEdited and onSwitchUser reply with exception objects under LOGIN_FLOW_KEY,
            // which reach here as the ExecutionException cause. They are checked in order so they
            // surface as the checked exceptions this method declares.
            FailureHolder failureHolder = new FailureHolder();
            failureHolder.failure = e;
            failureHolder.rethrowIfCause(AuthenticateLogin.SwitchUser.class)
                    .rethrowIfCause(AuthenticateLogin.UserIdChanged.class);
        }
    }

    @Override
    public void onItemUpdated(FlowState item, int updateCount) {

    }

    @Override
    public void onUserIdEdited() {

        flow.reply(LOGIN_FLOW_KEY, new AuthenticateLogin.UserIdChanged());
    }

    @Override
    public com.morkim.tectonic.usecase.InputData<TextValue> getUserInput() throws InterruptedException, UndoException {
        // Returns only after submit replies under USER_RESULT_KEY; getCredentials waits the same
        // way on PROFILE_RESULT_KEY.
        return flow.result(USER_RESULT_KEY);
    }

    @Override
    public com.morkim.tectonic.usecase.InputData<Reference> getCredentials() throws InterruptedException, UndoException {
        return flow.result(PROFILE_RESULT_KEY);
    }

    @Override
    public void submit(TextValue user, Reference pass) {
        // Both results are posted before the login request is cleared, so the waiters for user and
        // credentials are answered by the time prepare's request goes away.
        flow.reply(USER_RESULT_KEY, new com.morkim.tectonic.usecase.InputData<>(user));
        flow.reply(PROFILE_RESULT_KEY, new com.morkim.tectonic.usecase.InputData<>(pass));
        flow.clear(LOGIN_FLOW_KEY);
    }

    @Override
    public void onSwitchUser() {

        flow.reply(LOGIN_FLOW_KEY, new AuthenticateLogin.SwitchUser());
    }

    @Override
    public void onComplete(FlowState step) {
        // Only state code 7 tears down the login screen and drops the flow; other codes leave both
        // in place.
        if (step.getCode() == 7) {
            if (loginStep != null) {
                loginStep.finishScreen();
            }

            clearLoginStep();
            flow = null;
        }
    }

    @Override
    public void attach(FlowState savedPoint, Presenter flow) {
        // Stored for retryLogin, which replays it through onAbort.
        currentState = savedPoint;

        // A flow is adopted only for code 7; for other codes the previous flow, possibly null,
        // stays.
        if (savedPoint.getCode() == 7) {
            clearLoginStep();
            this.flow = flow;
        }
    }

    @Override
    public void onAbort(FlowState savedPoint) {
        if (savedPoint.getCode() == 7) {
            clearLoginStep();
            flow = null;
        }
    }

    @Override
    public void onUserIdChanged() {
        // Requires a login screen, which setAccount creates.
        loginStep.clearInput();
    }

    @Override
    public void setAccount(Applicant<U> identity) {
        if (loginStep == null) {
            this.loginStep = factory.create(SettingsViews.SettingsFormView.class);
        }

        // Three cases. With a name, the header shows first and last name, the collection is bound
        // and input is locked. With only a collection, it is bound and left editable. With
        // neither, an empty editable form is shown.
        if (identity.hasName()) {
            loginStep.showHeader(identity.getFirstName(), identity.getLastName());
            loginStep.bindText(identity.getCollection());
            loginStep.setInputEnabled(false);
        }
        else if (identity.hasCollection()) {
            loginStep.bindText(identity.getCollection());
            loginStep.setInputEnabled(true);
        }
        else {
            loginStep.setInputEnabled(true);
        }
    }

    private void retryLogin() {
        // With a code 7 state this drops the login screen and the flow; with any other code it
        // does nothing.
        onAbort(currentState);
    }

    public FlowState currentState;

    @Override
    public void handleRecaptchaFailure() throws UndoException, InterruptedException {

        if (switchStep == null) {
            switchStep = factory.create(SettingsViews.SettingsPresenterBase.class);
        }

        // Callbacks are set on every call, not only on creation, so a reused screen is rebound;
        // both routes abort the flow.
        switchStep.setCallback(() -> abortSwitch());
        switchStep.setHeaderListener(() -> abortSwitchUser());

        flow.ask(this, switchStep, SWITCH_KEY);
    }

    @Override
    public void finishSecondDeviceRegistration() throws UndoException, InterruptedException {

        if (confirmStep == null) {
            confirmStep = factory.create(SettingsViews.SettingsItemView.class);
        }

        // Binds the abort and confirm-completion handlers in that order; the screen's callback
        // steps back with undo.
        confirmStep.bindItemPresenter(() -> abortConfirm());
        confirmStep.bindItemPresenter(() -> requestConfirm());
        confirmStep.setCallback(() -> finishConfirm());

        flow.ask(this, confirmStep, CONFIRM_KEY);
    }

    @Override
    public void onLoaded(FlowState update) {
        // Null checks let this run before either screen exists, as showError does by passing null.
        if (loginStep != null) {
            loginStep.onStop2();
        }
        
        if (cardStep != null) {
            cardStep.onStop2();
        }
    }

    @Override
    public void onFailed(FlowState update) {
        if (loginStep != null) {
            loginStep.onStart2();
        }
        
        if (cardStep != null) {
            cardStep.onStart2();
        }
    }

    @Override
    public PaymentDetails getDeviceInfo() throws InterruptedException, UndoException {
        // The listeners are registered only when the screen is created; a reused pin screen keeps
        // its first listeners.
        if (pinStep == null) {
            pinStep = factory.create(SettingsViews.SettingsBaseView.class);
            // The listener's second value lands in startCardEntry's reference parameter, so the
            // device id and pass code are not stored.
            pinStep.setContentListener((deviceId, serialNumber, applicationPassCode) -> startCardEntry(deviceId, serialNumber, applicationPassCode)).
                    setCallback(() -> completeCardEntry());
        }
        // Returns the PaymentDetails that startCardEntry replies under CARD_KEY.
        return (PaymentDetails) flow.ask(this, pinStep, CARD_KEY);
    }

    private void startCardEntry(String serialNumber, String reference, String memo) {
        cardInput = new PaymentDetails();
        cardInput.setReference(reference);

        flow.reply(CARD_KEY, cardInput);
    }

    private void completeCardEntry() {
        flow.undo();
    }

    @Override
    public void setDeviceInfo(PaymentDetails requestBody) throws LoginCardValidationException {
        // Starts at VALID, and each check's mapped code is added. For example, a card-number
        // result of -15 adds 8.
        int error = UiValidation.VALID;

        error += mapErrorCode(view.validateCardNumber(requestBody.getReference()));

        // The card screen is created only when the card number passed and no card screen is open
        // yet.
        if (error == UiValidation.VALID && cardStep == null) {
            cardStep = factory.create(SettingsViews.SettingsView.class);
            cardStep.setEditor(new SettingsViews.SettingsView.SettingsEditor() {
                @Override
                public void save() {
                    if (cardStep != null) {
                        cardPending = false;
                        cardStep.finishScreen();
                        cardStep = null;
                    }
                }

                @Override
                public void setValue(String applicationLogin) {
                    // Stores the entered login as the memo and answers the waiting CARD_KEY
                    // request with the same requestBody object.
                    requestBody.setMemo(applicationLogin);
                    flow.reply(CARD_KEY, requestBody);
                }

                @Override
                public OwnCard getCard() {
                    OwnCard card = new FabTorlaNixCard();
                    ((FabTorlaNixCard) card).number = requestBody.getReference().replaceAll(" ", "");
                    return card;
                }
            }).setCallback(() -> clearCardStep());
        }

        // The answer length is checked even when the card number failed, so both errors add into
        // one code for showError.
        error += mapErrorCode(view.validateAnswerLength(new com.morkim.tectonic.usecase.InputData<>(requestBody.getMemo())));

        if (error != UiValidation.VALID) {
            // The sum is carried unchanged; showError splits it back into bits 4, 8, 16 and 32.
            throw new LoginCardValidationException(error);
        }
    }

    @Override
    public boolean verifyDevice(String deviceId, String pinBlock, ScanResult applicationPin) throws UndoException, InterruptedException {
        // init runs only on creation, so a reused key screen keeps the device id, pin block and
        // pin of its first call.
        if (keyStep == null) {
            keyStep = factory.create(SettingsViews.SettingsFooterView.class);
            keyStep.init(deviceId, pinBlock, applicationPin);
        }

        keyStep.setCallback(() -> finishKeyEntry());
        // Complete answers true, toggle answers the chosen flag, cancel aborts the flow and clear
        // steps back; the reply becomes the boolean returned below.
        keyStep.setCallback2(new ViewContracts.SearchView2.Callback() {
            @Override
            public void onCancel() {
                flow.abort();
            }

            @Override
            public void onComplete() {
                flow.reply(BIOMETRIC_KEY, Boolean.TRUE);
            }

            @Override
            public void onToggle(boolean hasRemoteMerchant) {
                flow.reply(BIOMETRIC_KEY, hasRemoteMerchant);
            }

            @Override
            public void onClear() {
                flow.undo();
            }
        });

        return (Boolean) flow.ask(this, keyStep, BIOMETRIC_KEY);
    }

    private void finishKeyEntry() {
        flow.undo();
    }

    @Override
    public VerificationResult verifyRecaptcha(String serviceSignature, String dateUpdated, String applicationLogin, ScanResult applicationPin) throws UndoException, InterruptedException {
        // As with the key screen, the arguments are applied only when this screen is first
        // created.
        if (challengeStep == null) {
            challengeStep = factory.create(SettingsViews.SettingsItemCallback.class);
            challengeStep.initialize(serviceSignature, dateUpdated, applicationLogin, applicationPin);
        }

        // A challenge error replays the last attached state through onAbort instead of replying.
        challengeStep.setErrorHandler(() -> retryLogin());
        challengeStep.setCallback(() -> finishChallenge());
        challengeStep.setCompletionHandler(verificationResult -> onChallengeResult(verificationResult));

        return (VerificationResult) flow.ask(this, challengeStep, CHALLENGE_KEY);
    }

    private void finishChallenge() {
        flow.undo();
    }

    private void onChallengeResult(VerificationResult verification) {
        flow.reply(CHALLENGE_KEY, verification);
    }

    private void finishConfirm() {
        flow.undo();
    }

    private void requestConfirm() {
        flow.complete(CONFIRM_KEY);
    }

    private void abortConfirm() {
        flow.abort();
    }

    @Override
    public void showRecaptcha() throws UndoException, InterruptedException {
        if (warningStep == null) {
            warningStep = factory.create(SettingsViews.SettingsHeaderView.class);
        }

        warningStep.setCallback(() -> finishWarning());
        warningStep.setProgressListener(new ViewContracts.ProgressView.ProgressListener() {
            @Override
            public void onCancel() {
                flow.undo();
            }

            @Override
            public void onRetry() {
                // Retry answers the WARNING_KEY request with the screen itself; showRecaptcha
                // discards the returned value.
                flow.reply(WARNING_KEY, warningStep);
            }
        });

        flow.ask(this, warningStep, WARNING_KEY);
    }

    private void finishWarning() {
        flow.undo();
    }

    @Override
    public ScanResult getDeviceKey(String deviceId, String pinBlock) throws UndoException, InterruptedException {
        if (tokenStep == null) {
            tokenStep = factory.create(SettingsViews.SettingsDataView.class);
            tokenStep.initSession(deviceId, pinBlock);
        }

        // A scan answers TOKEN_KEY and becomes this method's ScanResult, while retry aborts the
        // whole flow.
        tokenStep.attachView(new ViewContracts.SelectionView.ErrorView() {
            @Override
            public void onScanResult(ScanResult secondDeviceToken) {
                flow.reply(TOKEN_KEY, secondDeviceToken);
            }

            @Override
            public void onRetry() {
                flow.abort();
            }
        });

        tokenStep.setCallback(() -> finishToken());

        return (ScanResult) flow.ask(this, tokenStep, TOKEN_KEY);
    }

    private void finishToken() {
        flow.undo();
    }

    @Override
    public boolean requiresSecondDevice() throws UndoException, InterruptedException {
        if (biometricStep == null) {
            biometricStep = factory.create(SettingsViews.SettingsToggleView.class);
        }

        // The option listener answers REMEMBER_FLAG_KEY through setRemember, which provides the
        // boolean returned below.
        biometricStep.withOption(enableBiometric -> setRemember(enableBiometric));
        biometricStep.setCallback(() -> finishBiometric());

        return (Boolean) flow.ask(this, biometricStep, REMEMBER_FLAG_KEY);
    }

    private void abortSwitch() {
        flow.abort();
    }

    private void abortSwitchUser() {
        flow.abort();
    }

    private void setRemember(boolean biometricLogin) {
        // The reply is posted before reset, so the waiting request receives false before the flow
        // is reset.
        flow.reply(REMEMBER_FLAG_KEY, biometricLogin);

        if (!biometricLogin) {
            flow.reset();
        }
    }

    private void finishBiometric() {
        flow.undo();
    }

    public abstract com.morkim.tectonic.usecase.InputData<TextValue> createUserFlow();

    @Override
    public void onCancel() {
        // Cancelling completes ABORT_KEY instead of posting a reply value.
        flow.complete(ABORT_KEY);
    }

    @Override
    public void showError(Exception error) {
        // Card validation codes are sums of mapped bits from setDeviceInfo. Bits 4 and 8 go to the
        // pin screen and bits 16 and 32 to the card screen when one is open. For example, code 24
        // shows error 8 on the pin screen and error 16 on the card screen.
        if (error instanceof LoginCardValidationException) {
            int errors = ((LoginCardValidationException) error).getCode();

            int userNameError = errors & 4;
            int passwordError = errors & 8;
            int deviceIdError = errors & 16;
            int accountIdError = errors & 32;

            if (userNameError != UiValidation.VALID) {
                // Assumes the pin screen is still open whenever bit 4 or 8 is set.
                pinStep.showFieldError(userNameError);
            }

            if (passwordError != UiValidation.VALID) {
                pinStep.showFieldError(passwordError);
            }

            if (cardStep != null) {
                if (deviceIdError != UiValidation.VALID) {
                    cardStep.showFieldError(deviceIdError);
                }

                if (accountIdError != UiValidation.VALID) {
                    cardStep.showFieldError(accountIdError);
                }
            }

            int shownErrors = userNameError | passwordError | deviceIdError | accountIdError;

            // The flow is reset only when at least one of the four checked bits is set.
            boolean isFormValid = shownErrors == UiValidation.VALID;

            if (!isFormValid) {
                flow.reset();
            }
        }
        else if (error instanceof ValidationException) {
            int errors = ((ValidationException) error).getCode();

            int userNameError = errors & 2;
            int passwordError = errors & 4;
            int deviceIdError = errors & 8;
            int applicationNameError = errors & 16;

            // Every masked bit is passed to the login screen, including ones that are zero.
            loginStep.showFieldError(userNameError);
            loginStep.showFieldError(passwordError);
            loginStep.showFieldError(deviceIdError);
            loginStep.showFieldError(applicationNameError);
            loginStep.showFieldError(errors & 32);
            flow.reset();
        }
        else if (error instanceof BiometricAuthTerminated ||
                error instanceof BiometricAuthFailed ||
                error instanceof UnknownBiometricAuthFailure) {

            // Biometric failures show an error on the login screen without resetting the flow.
            loginStep.onError2(error);
        } else if (cardStep != null && error instanceof AuthenticatorException) {
            cardStep.onError2(error);
            flow.reset();
        } else {
            loginStep.onError2(error);
            flow.reset();
        }

        // The update argument is ignored by onLoaded, so null just puts both screens into their
        // stopped state.
        onLoaded(null);
    }

    // Maps validator result codes to the login error bit flags; unknown codes pass through.
    public int mapErrorCode(int errorCode) {
        // -17 and -6 both give 32, and -16 and -3 both give 16, so later code cannot tell those
        // sources apart. Any other value, such as 5, is returned as is.
        switch (errorCode) {
            case -17:
                return 32;
            case -16:
                return 16;
            case -15:
                return 8;
            case -14:
                return 4;
            case -9:
                return 2;
            case -8:
                return 1;
            case -6:
                return 32;
            case -3:
                return 16;
            case -22:
                return 64;
            default:
                return errorCode;
        }
    }

    @Override
    public void onUndo(NavigationTarget step, boolean dismissed) {

        // Runs on every undo, so the login screen must exist here.
        loginStep.onStop2();

        if (dismissed) {
            // Fields are matched by reference identity, so only the field holding this exact
            // screen is cleared before it is finished.
            if (step == switchStep) {
                switchStep = null;
            }

            if (step == confirmStep) {
                confirmStep = null;
            }

            if (step == challengeStep) {
                challengeStep = null;
            }

            if (step == tokenStep) {
                tokenStep = null;
            }
            if (step == pinStep) {
                pinStep = null;
            }
            if (step == cardStep) {
                cardStep = null;
            }
            if (step == biometricStep) {
                biometricStep = null;
            }
            if (step == keyStep) {
                keyStep = null;
            }

            step.finishScreen();
        }
    }

    @Override
    public void onActionResult(NavigationTarget step) {
        // Any form screen, not only loginStep, aborts the flow.
        if (step instanceof SettingsViews.SettingsFormView) {
            flow.abort();
        }

        // Mirrors clearCardStep; the card screen is finished and dropped instead of stepping back.
        if (step == cardStep) {
            cardPending = false;
            step.finishScreen();
            cardStep = null;
        }

        // These request screens step the flow back; the card screen is handled above and the key
        // screen is not listed.
        if (step == biometricStep
                || step == pinStep
                || step == tokenStep
                || step == challengeStep
                || step == confirmStep
                || step == switchStep) {
            flow.undo();
        }
    }

    @Override
    public void markNewDevice() {
        // Sets operation type 14 on the shared tracker instance.
        ApiRequestTracker.getInstance().setOperationType(14);
    }
}
