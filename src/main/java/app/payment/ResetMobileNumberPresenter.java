/*
 * Runs a multi-step form over the injected Presenter. Each input getter lazily creates its view
 * and reads a value under a UUID key, and each show method asks a view under a step key. The view
 * answers through reply methods that post the values and clear that step key. The pairs are:
 * phoneView for mobile number, password and confirmation; callback for amount and currency;
 * errorView for the phone number; listener for a yes/no answer; and baseView, which shows this
 * object as a display item until dismiss. Validation failures travel as bit flags inside a
 * ValidationException, and showError splits them back onto the matching view. attach must run
 * first to set request and presenter.
 */
package app.payment;

import android.content.Context;

import com.bridenix.R;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;

import java.util.Currency;
import java.util.UUID;

import javax.inject.Inject;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.ui.model.DisplayItem;
import app.usecase.DataCallback;
import app.usecase.ResetMobileNumber;
import app.view.PhoneViews;
import lib.ibm.model.PhoneNumber;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.RegistrarException;
import lib.ibm.uc.ValidationException;

public class ResetMobileNumberPresenter implements
        ResetMobileNumber.View2,
        ResetMobileNumber.Validator<FlowState>,
        PhoneViews.PhonePresenter,
        DisplayItem,
        DataCallback<FlowState> {

    /**
     * Keys 1 to 11 are loaded once, when the class is initialised. Each key names one exchange
     * with the presenter: either a value that result reads and reply posts, or a step that ask
     * opens and clear or complete ends.
     */
    public static final UUID ACCOUNT_ID_KEY = InstanceIdStore.loadOrCreateUuid(1, ResetMobileNumberPresenter.class);
    public static final UUID NAME_KEY = InstanceIdStore.loadOrCreateUuid(2, ResetMobileNumberPresenter.class);
    public static final UUID PHONE_KEY = InstanceIdStore.loadOrCreateUuid(3, ResetMobileNumberPresenter.class);
    public static final UUID SUBMIT_KEY = InstanceIdStore.loadOrCreateUuid(4, ResetMobileNumberPresenter.class);
    public static final UUID AMOUNT_KEY = InstanceIdStore.loadOrCreateUuid(5, ResetMobileNumberPresenter.class);
    public static final UUID PAYEE_KEY = InstanceIdStore.loadOrCreateUuid(6, ResetMobileNumberPresenter.class);
    public static final UUID CONFIRM_KEY = InstanceIdStore.loadOrCreateUuid(7, ResetMobileNumberPresenter.class);
    public static final UUID AMOUNT_FIELD_KEY = InstanceIdStore.loadOrCreateUuid(8, ResetMobileNumberPresenter.class);
    public static final UUID CURRENCY_KEY = InstanceIdStore.loadOrCreateUuid(9, ResetMobileNumberPresenter.class);
    public static final UUID CURRENCY_SUBMIT_KEY = InstanceIdStore.loadOrCreateUuid(10, ResetMobileNumberPresenter.class);
    public static final UUID CANCEL_KEY = InstanceIdStore.loadOrCreateUuid(11, ResetMobileNumberPresenter.class);

    public final Context context;
    public PhoneViews.PhoneBaseView baseView;
    public final Injector factory;
    public PhoneViews.PhoneListener listener;
    public PhoneViews.PhoneView phoneView;
    public PhoneViews.PhoneErrorView errorView;
    public final AbstractProfileAuthenticator settings;
    public UiValidation formatter;
    /**
     * showError sets this to whether no phone-form bit was present, and it is set back to false
     * when phoneView is dropped on rotation.
     */
    public boolean valid;

    @Inject
    public ResetMobileNumberPresenter(Context context, Injector factory, AbstractProfileAuthenticator settings,
                              UiValidation formatter) {
        this.context = context;
        this.factory = factory;
        this.settings = settings;
        this.formatter = formatter;
    }

    public PhoneViews.PhoneCallback callback;
    public FlowState request;
    public Presenter presenter;

    @Override
    public void showProgress() throws InterruptedException, UndoException {
        // phoneView is created only by getMobileNumberInput, so that getter has to run before this
        // ask.
        presenter.ask(this, phoneView, SUBMIT_KEY);
    }

    @Override
    public InputData<String> getMobileNumberInput() throws InterruptedException, UndoException {
        if (phoneView == null) {
            this.phoneView = factory.create(PhoneViews.PhoneView.class);
        }

        // Yields the mobile number that submitCredentials posts under ACCOUNT_ID_KEY.
        return this.presenter.result(ACCOUNT_ID_KEY);
    }

    @Override
    public InputData<Double> getAmount() throws InterruptedException, UndoException {
        if (callback == null) {
            callback = factory.create(PhoneViews.PhoneCallback.class);
        }

        // Yields the amount that setAmountAndCurrency posts. The callback created above is the
        // view that showRegistering later asks.
        return this.presenter.result(AMOUNT_FIELD_KEY);
    }

    @Override
    public InputData<String> getPasswordInput() throws InterruptedException, UndoException {
        // Yields the password that submitCredentials posts under NAME_KEY.
        return presenter.result(NAME_KEY);
    }

    @Override
    public void submitCredentials(String mobileNumber, String password, String confirmation) {
        // All three values are posted before SUBMIT_KEY is cleared, so the step ends only after
        // every input has been posted.
        presenter.reply(ACCOUNT_ID_KEY, new InputData<>(mobileNumber));
        presenter.reply(NAME_KEY, new InputData<>(password));
        presenter.reply(PHONE_KEY, new InputData<>(confirmation));
        presenter.clear(SUBMIT_KEY);
    }

    @Override
    public void setAmountAndCurrency(double amount, Currency currency) {
        presenter.reply(AMOUNT_FIELD_KEY, new InputData<>(amount));
        presenter.reply(CURRENCY_KEY, new InputData<>(currency));
        presenter.clear(CURRENCY_SUBMIT_KEY);
    }

    @Override
    public void showPhoneNumber(PhoneNumber response) {
        // Creates the callback if needed, so a phone number can be shown before getAmount or
        // getCurrency runs.
        if (callback == null) {
            callback = factory.create(PhoneViews.PhoneCallback.class);
        }

        callback.showPhoneNumber(response);
    }

    @Override
    public void showRegistering() throws InterruptedException, UndoException {
        // Needs callback to exist already, created by getAmount, getCurrency or showPhoneNumber.
        presenter.ask(this, callback, CURRENCY_SUBMIT_KEY);
    }

    @Override
    public InputData<PhoneNumber> getPhoneNumber() throws InterruptedException, UndoException {
        if (errorView == null) {
            errorView = factory.create(PhoneViews.PhoneErrorView.class);
        }

        // Yields the phone number that setPhoneNumber posts under AMOUNT_KEY.
        return presenter.result(AMOUNT_KEY);
    }

    @Override
    public void setPhoneNumber(PhoneNumber phoneNumber) {
        presenter.reply(AMOUNT_KEY, new InputData<>(phoneNumber));
        // Clearing PAYEE_KEY ends the step that showSendingCode opened on errorView.
        presenter.clear(PAYEE_KEY);
    }

    @Override
    public InputData<Boolean> isPostponed() throws InterruptedException, UndoException {
        if (listener == null) {
            listener = factory.create(PhoneViews.PhoneListener.class);
        }

        // Unlike the other getters, this one asks the listener directly. markConfirmed or
        // markUnconfirmed then post true or false under CONFIRM_KEY.
        return presenter.ask(this, listener, CONFIRM_KEY);
    }


    @Override
    public void finish() throws UndoException, InterruptedException {
        if (baseView == null) {
            baseView = factory.create(PhoneViews.PhoneBaseView.class);
        }

        // The item is shown before the optional confirmation and before the ask, so the base view
        // holds this presenter's label, title and description first.
        baseView.showItem(this);

        // A separate list view, kept in no field, shows a confirmation only when the authenticator
        // reports no account info; clear therefore never finishes it.
        if (!settings.hasAccountInfo()) {
            PhoneViews.PhoneListView listView = factory.create(PhoneViews.PhoneListView.class);
            listView.showConfirmation();
        }

        // The step stays open until dismiss completes CANCEL_KEY.
        presenter.ask(this, baseView, CANCEL_KEY);
    }

    @Override
    public void showSuccess() throws UndoException, InterruptedException {
        // Acts only while baseView is null, that is, before finish or after clear. It re-asks the
        // listener when there is no callback, and otherwise asks the callback.
        if (baseView == null) {
            if (callback == null) {
                presenter.ask(this, listener, CONFIRM_KEY);
            } else {
                presenter.ask(this, callback, CURRENCY_SUBMIT_KEY);
            }
        }
    }

    @Override
    public void onUndo(NavigationTarget request, boolean rotation) {
        // On rotation, the matching reference is dropped so the next getter re-creates that view,
        // and then the screen is finished; baseView is never matched here. Without rotation, only
        // the progress is hidden.
        if (rotation) {
            if (request == phoneView) {
                phoneView = null;
                valid = false;
            } else if (request == callback) {
                callback = null;
            } else if (request == errorView) {
                errorView = null;
            } else if (request == listener) {
                listener = null;
            }

            request.finishScreen();
        } else {
            hideProgress();
        }
    }

    @Override
    public void validatePhoneNumber(InputData<PhoneNumber> phoneNumber) throws ValidationException {
        int code = 0;

        // mapErrorCode translates the validator's code. For example, -8 becomes 1 and is thrown,
        // an unmapped code such as -3 passes through unchanged and is still thrown, and 0 passes.
        int mobileNumberCode = formatter.validatePhoneNumber(phoneNumber);
        mobileNumberCode = mapErrorCode(mobileNumberCode);
        code += mobileNumberCode;

        if (code != 0) {
            throw new ValidationException(code);
        }
    }

    // Maps the phone number validator's codes to this form's error flags
    public static int mapErrorCode(int errorCode) {
        // The results are the same bit flags that showError tests: 1 to 32 are reported on
        // phoneView, and 1024, 2048 and 4096 on errorView.
        switch (errorCode) {
            case -8:
                return 1;

            case -9:
                return 2;

            case -5:
                return 4096;

            case -4:
                return 2048;

            case -2:
                return 1024;

            case -16:
                return 16;

            case -17:
                return 32;

            case -15:
                return 8;

            case -14:
                return 4;

            default:
                return errorCode;
        }
    }

    @Override
    public void validateCredentials(InputData<String> phoneNumber, InputData<String> name,
                                    InputData<String> amount) throws ValidationException {
        int code = UiValidation.VALID;

        // validatePhoneNumber2 is given the name input, and validateName below is given the
        // phoneNumber input.
        int phoneNumberCode = validatePhoneNumber2(name);
        code += phoneNumberCode;

        int nameCode = validateName(phoneNumber);
        code += nameCode;

        int amountCode = validateAmount(amount);
        // Each validator sets its own bits (1 or 2, 4 or 8, 16 or 32), so the sum carries every
        // failing field. For example, a three-character phoneNumber adds 2 and an empty name adds
        // 4, and showError then flags both.
        code += amountCode;

        if (code != UiValidation.VALID) {
            throw new ValidationException(code);
        }
    }

    @Override
    public InputData<String> getConfirmationInput() throws InterruptedException, UndoException {
        // Yields the confirmation that submitCredentials posts under PHONE_KEY.
        return presenter.result(PHONE_KEY);
    }

    @Override
    public void showSendingCode() throws InterruptedException, UndoException {
        // errorView comes from getPhoneNumber, which has to run before this ask.
        presenter.ask(this, errorView, PAYEE_KEY);
    }

    @Override
    public void showError(Exception exception) {
        // Progress is stopped first for every exception, including types that none of the branches
        // below handles.
        onLoaded(request);

        if (exception instanceof ValidationException) {
            int errorCode = ((ValidationException) exception).getCode();
            int codeAccount = errorCode & 1;
            int codeBalance = errorCode & 2;
            int maskAmount = errorCode & 4;
            int maskAmountCurrency = errorCode & 8;
            int maskBalanceCurrency = errorCode & 16;
            int maskAccountKey = errorCode & 32;

            if (codeAccount != UiValidation.VALID) {
                phoneView.showFieldError(codeAccount);
            }

            if (codeBalance != UiValidation.VALID) {
                phoneView.showFieldError(codeBalance);
            }

            if (maskAmount != UiValidation.VALID) {
                phoneView.showFieldError(maskAmount);
            }

            if (maskAmountCurrency != UiValidation.VALID) {
                phoneView.showFieldError(maskAmountCurrency);
            }

            if (maskBalanceCurrency != UiValidation.VALID) {
                phoneView.showFieldError(maskBalanceCurrency);
            }

            if (maskAccountKey != UiValidation.VALID) {
                phoneView.showFieldError(maskAccountKey);
            }

            // valid is true only when none of the six phone-form bits is set. For example, with
            // code 1025 the bit 1 is shown on phoneView, valid becomes false, the presenter
            // resets, and the 1024 bit is never shown.
            valid = (codeAccount | codeBalance | maskAmount | maskAmountCurrency | maskBalanceCurrency |
                    maskAccountKey)
                    ==
                    UiValidation.VALID;

            if (!valid) {
                presenter.reset();
            }

            // errorView bits are reported only when the phone form passed and errorView exists.
            if (valid && errorView != null) {
                int successCode = errorCode & 1024;
                int destAmountCode = errorCode & 4096;
                int failureCode = errorCode & 2048;

                if (successCode != UiValidation.VALID) {
                    errorView.showFieldError(successCode);
                }

                if (destAmountCode != UiValidation.VALID) {
                    errorView.showFieldError(destAmountCode);
                }

                if (failureCode != UiValidation.VALID) {
                    errorView.showFieldError(failureCode);
                }

                if ((successCode | destAmountCode | failureCode) != UiValidation.VALID) {
                    presenter.reset();
                }
            }
        } else if (exception instanceof InvalidCredentials ||
                exception instanceof AuthenticatorException) {
            // errorView is preferred when both screens exist; when neither exists, only the reset
            // happens.
            if (errorView != null) {
                errorView.onError2(exception);
            } else if (phoneView != null) {
                phoneView.onError2(exception);
            }

            presenter.reset();
        } else if (exception instanceof RegistrarException) {
            // Registrar errors go only to callback, so callback has to exist here.
            callback.onError2(exception);
            presenter.reset();
        }
    }

    public void onStart2() {
        // The order is callback, then errorView, then phoneView, the same as in hideProgress;
        // phoneView has to exist when the other two are null.
        if (callback != null) {
            callback.onStart2();
        } else if (errorView != null) {
            errorView.onStart2();
        } else {
            phoneView.onStart2();
        }
    }

    @Override
    public void hideProgress() {
        if (callback != null) {
            callback.onStop2();
        } else if (errorView != null) {
            errorView.onStop2();
        } else {
            phoneView.onStop2();
        }
    }

    public final void clear() {
        // Each view is finished only if it is held, and every reference is nulled only after all
        // the finishes.
        if (phoneView != null) {
            phoneView.finishScreen();
        }

        if (callback != null) {
            callback.finishScreen();
        }

        if (errorView != null) {
            errorView.finishScreen();
        }

        if (baseView != null) {
            baseView.finishScreen();
        }

        if (listener != null) {
            listener.finishScreen();
        }

        phoneView = null;
        errorView = null;
        callback = null;
        baseView = null;
        listener = null;
    }

    @Override
    public void dismiss() {
        // Ends the step that finish opened on baseView.
        presenter.complete(CANCEL_KEY);
    }

    @Override
    public void markConfirmed() {
        presenter.reply(CONFIRM_KEY, new InputData<>(true));
    }

    @Override
    public void markUnconfirmed() {
        presenter.reply(CONFIRM_KEY, new InputData<>(false));
    }

    /**
     * Answers the submit step, as dismiss answers the cancel step.
     */
    @Override
    public void onSubmit() {
        presenter.complete(SUBMIT_KEY);
    }

    /**
     * Shows this item again on the base view, if there is one.
     */
    @Override
    public void refresh() {
        if (baseView != null) {
            baseView.showItem(this);
        }
    }

    /**
     * This flow shows no formatted amount; the amount is stored by setAmountAndCurrency.
     */
    @Override
    public void formatAmount(double cost, Currency currency) {
    }

    /**
     * This flow has no receipt screen, so nothing is shown.
     */
    @Override
    public void showReceipt(String message, String rc, String reference) {
    }

    /**
     * No receipt is kept by this flow.
     */
    @Override
    public String getReceipt() {
        return null;
    }

    @Override
    public void pickContact() {
    }

    @Override
    public void onItemUpdated(FlowState request, int position) {
        // No opt
    }

    @Override
    public void attach(FlowState request, Presenter presenter) {
        // No view is created here; each one is built on first use by its getter or show method.
        this.request = request;
        this.presenter = presenter;
    }

    @Override
    public void onActionResult(NavigationTarget target) {
        // Leaving phoneView aborts the whole flow, and leaving errorView, listener or callback
        // undoes one step. baseView or any other target is ignored.
        if (target == phoneView) {
            presenter.abort();
        } else if (target == errorView) {
            presenter.undo();
        } else if (target == listener) {
            presenter.undo();
        } else if (target == callback) {
            presenter.undo();
        }
    }

    @Override
    public void onFailed(FlowState request) {
        onStart2();
    }

    @Override
    public InputData<Currency> getCurrency() throws InterruptedException, UndoException {
        if (callback == null) {
            callback = factory.create(PhoneViews.PhoneCallback.class);
        }

        // Yields the currency that setAmountAndCurrency posts under CURRENCY_KEY.
        return presenter.result(CURRENCY_KEY);
    }

    @Override
    public void onComplete(FlowState request) {
        // Completion and abort both close and drop all views, so they are re-created on demand.
        clear();
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.reset_mobile_label);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.reset_mobile_title);
    }

    @Override
    public void onAbort(FlowState request) {
        clear();
    }

    @Override
    public void onLoaded(FlowState request) {
        hideProgress();
    }

    public final int validatePhoneNumber2(InputData<String> accountNumber) {
        int code = UiValidation.VALID;

        // Dashes are removed before counting. "1234-5678-9012-3456" keeps 16 characters and
        // passes, while "1234-5678" keeps 8 and returns 8.
        String mobile = accountNumber.getValue().replace("-", "");
        if (mobile.isEmpty()) {
            code = 4;
        } else if (mobile.length() < 16) {
            code = 8;
        }

        return code;
    }

    public final int validateName(InputData<String> name) {
        int code = UiValidation.VALID;

        String value = name.getValue();
        // An empty value gives 1 and one to nine characters give 2; ten or more characters pass.
        if (value.isEmpty()) {
            code = 1;
        } else if (value.length() < 10) {
            code = 2;
        }

        return code;
    }

    public final int validateAmount(InputData<String> account) {
        int value = UiValidation.VALID;

        String amount = account.getValue();
        // An empty value gives 16 and one to three characters give 32, so "100" returns 32 while
        // "1000" passes.
        if (amount.isEmpty()) {
            value = 16;
        } else if (amount.length() < 4) {
            value = 32;
        }

        return value;
    }

    @Override
    public String getDescription() {
        return getTitle();
    }
}
