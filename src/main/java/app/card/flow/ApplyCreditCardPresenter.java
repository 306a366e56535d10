/*
 * Drives a credit card application over a FlowState by turning each question from the use case
 * into a step screen built by the Injector, and each screen callback into an executor reply.
 * attach must run first, because it stores the state and the Presenter that every ask, reply, undo
 * and reset goes through, and it picks the secondary view from the state's code. The details step
 * is asked under APPLY_KEY and the contact step under PHONE_KEY. The success step is asked under
 * CONFIRM_KEY only for code 2002. Step references are created on first use and reused while set,
 * and clear or a back undo drops them so the next ask builds a fresh screen.
 */
package app.card.flow;

import android.content.Context;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase2.ApplyForProduct;

import com.selmelor.dralerel.uc.LoadProductsException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;
import lib.ibm.uc.ValidationException;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import contracts.ProductContracts;

public class ApplyCreditCardPresenter implements
        ApplyForProduct.ApplyForProductUi<FlowState>,
        ApplyForProduct.ProductValidator<FlowState>,
        ProductContracts.ProductsFlow,
        DataCallback<FlowState> {

    /**
     * Each key comes from InstanceIdStore with its own index for this class. An ask and the reply
     * or complete that answers it must use the same key; for example, getPhoneNumber asks
     * PHONE_KEY and onPhoneNumber replies to PHONE_KEY.
     */
    public static final UUID PRODUCT_KEY = InstanceIdStore.loadOrCreateUuid(1, ApplyCreditCardPresenter.class);
    public static final UUID APPLY_KEY = InstanceIdStore.loadOrCreateUuid(2, ApplyCreditCardPresenter.class);
    public static final UUID PHONE_KEY = InstanceIdStore.loadOrCreateUuid(3, ApplyCreditCardPresenter.class);
    public static final UUID CONFIRM_KEY = InstanceIdStore.loadOrCreateUuid(4, ApplyCreditCardPresenter.class);

    public Context context;
    public final Injector stepFactory;
    /**
     * Set by attach and null until then, so any method that calls executor needs attach to have
     * run.
     */
    public Presenter executor;

    /**
     * Set by attach. Its getCode() selects the secondary view, the title, message and button
     * texts, isRetryable, and whether submitApplication shows anything.
     */
    public FlowState application;
    /**
     * Filled by showProducts; getSelectedProduct reads it and throws when it is empty.
     */
    public List<Product> products;
    public Product selectedProduct;

    public UiValidation validator;

    /**
     * Each step screen stays null until first needed and is nulled again by clear; confirmStep and
     * phoneStep are also nulled on a back undo.
     */
    public ProductContracts.ProductBaseView secondaryView;
    public ProductContracts.ProductNavigator primaryStep;
    public ProductContracts.ProductDetailsView confirmStep;
    public ProductContracts.ConfirmContactView phoneStep;
    public ProductContracts.ApplyProductSuccessView submitStep;

    @Inject
    public ApplyCreditCardPresenter(Context context, Injector stepFactory, UiValidation validator) {
        this.context = context;
        this.stepFactory = stepFactory;
        this.validator = validator;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.application = state;
        this.executor = presenter;

        // Only the first attach after construction or clear creates a secondary view; later
        // attaches keep the existing one.
        if (secondaryView == null) {
            // Code 2002 gets a card selection screen, and codes 2003 and 2004 get a product
            // selection screen. Any other code leaves secondaryView null, so showError,
            // showProgress and hideProgress skip it.
            switch (state.getCode()) {
                case 2002:
                    secondaryView = (ProductContracts.ProductBaseView) stepFactory.create(ProductContracts.CardSelectionListener.class);
                    break;
                case 2003:
                case 2004:
                    secondaryView = (ProductContracts.ProductBaseView) stepFactory.create(ProductContracts.ProductSelectionListener.class);
            }
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public void showError(Exception exception) {
        // A ValidationException from validatePhone carries bit 2 for the phone field. For example,
        // a validator result of -5 maps to 2, code & 2 is 2, and showFieldError(2) marks the
        // field.
        if (exception instanceof ValidationException) {
            ValidationException validationException = (ValidationException) exception;
            int code = validationException.getCode();
            int l = code & 2;

            phoneStep.showFieldError(l);
            executor.reset();

        } else if (phoneStep != null) {
            phoneStep.onError(exception);
            executor.reset();

        } else if (secondaryView != null) {
            secondaryView.onError(exception);
            executor.reset();
        }

        // Loading is hidden in every branch, including when no step received the error.
        hideProgress(application);
    }

    // Maps the validator's phone error code to the step's error flag
    public final int mapValidationError(int code) {
        // Only -5 is translated. Every other value, including 0 for no error, passes through
        // unchanged and is added into the validatePhone code.
        if (code == -5) {
            code = 2;
        }
        return code;
    }

    /**
     * Once the phone step exists, it takes precedence over the secondary view for the loading
     * indicator; showProgress picks the same way.
     */
    public void hideProgress(FlowState application) {
        if (phoneStep != null) {
            phoneStep.hideLoading();
        } else if (secondaryView != null) {
            secondaryView.hideLoading();
        }
    }

    public void showProgress(FlowState application) {
        if (phoneStep != null) {
            phoneStep.showLoading();
        } else if (secondaryView != null) {
            secondaryView.showLoading();
        }
    }

    public void onCancel(FlowState application) {
        clear();
    }

    public void onClose(FlowState application) {
        clear();
    }

    /**
     * Finishes each step screen that exists, then drops every reference so a later run recreates
     * the steps. secondaryView is dropped without finishScreen, and the next attach picks it
     * again.
     */
    public final void clear() {
        if (primaryStep != null) {
            primaryStep.finishScreen();
        }
        if (confirmStep != null) {
            confirmStep.finishScreen();
        }
        if (phoneStep != null) {
            phoneStep.finishScreen();
        }
        if (submitStep != null) {
            submitStep.finishScreen();
        }

        secondaryView = null;
        primaryStep = null;
        confirmStep = null;
        phoneStep = null;
        submitStep = null;
    }

    @Override
    public void setNavigator(NavigationTarget stepTarget) {
        // The step is chosen by identity comparison. Leaving the first step aborts the whole flow,
        // leaving the details or contact step undoes one question, and any other target is
        // ignored.
        if (stepTarget == primaryStep) {
            executor.abort();
        } else if (stepTarget == confirmStep) {
            executor.undo();
        } else if (stepTarget == phoneStep) {
            executor.undo();
        }
    }

    @Override
    public void onUndo(NavigationTarget stepTarget, boolean backClicked) {
        // Only a back click is handled. The matching reference is nulled so the next clearErrors
        // or getPhoneNumber creates a fresh screen, and the screen itself is finished.
        if (backClicked) {
            if (stepTarget == confirmStep) {
                confirmStep = null;
            } else if (stepTarget == phoneStep) {
                phoneStep = null;
            }

            stepTarget.finishScreen();
        }
    }

    @Override
    public String getTitle() {
        // Code 2002 and codes 2003/2004 each have their own title, and any other code gets an
        // empty string; getMessage and getButtonText follow the same split.
        switch (application.getCode()) {
            case 2002: return context.getString(R.string.thank_you);
            case 2003:
            case 2004: return context.getString(R.string.confirm_phone_number);
            default: return "";
        }

    }

    @Override
    public String getMessage() {
        switch (application.getCode()) {
            case 2002: return context.getString(R.string.apply_credit_card_message);
            case 2003:
            case 2004: return context.getString(R.string.confirm_contact_message);
            default: return "";
        }
    }

    public String getButtonText() {

        switch (application.getCode()) {
            case 2002: return context.getString(R.string.confirm);
            case 2003:
            case 2004: return context.getString(R.string.lbl_continue);
            default: return "";
        }
    }

    /** Set by whoever starts the flow before login; false otherwise. */
    public boolean preLogin;

    @Override
    public boolean isPreLogin() {
        return preLogin;
    }

    @Override
    public boolean isRetryable() {
        // True only for codes 2003 and 2004, the same codes that select the contact texts.
        return application.getCode() == 2003 || application.getCode() == 2004;
    }

    @Override
    public void showProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public Product getSelectedProduct() throws UndoException, InterruptedException, LoadProductsException {
        // An empty list fails the step with LoadProductsException. Otherwise the first product is
        // always chosen and stored in selectedProduct, which getProductId and clearErrors read.
        if (products.isEmpty()) {
            throw new LoadProductsException(new Throwable());
        }

        return selectedProduct = products.get(0);
    }

    /**
     * Stores the choice and answers the PRODUCT_KEY question with it.
     */
    public void selectProduct(Product product) {
        selectedProduct = product;
        executor.reply(PRODUCT_KEY, product);
    }

    @Override
    public void validatePhone(PhoneNumber contact) throws ValidationException {
        // The validator result passes through mapValidationError before it is added to code, so
        // only a non-zero mapped value throws. For example, -5 becomes 2 and the thrown
        // ValidationException has code 2.
        InputData<PhoneNumber> uiData = new InputData<>(contact);

        int code = 0;
        code += mapValidationError(validator.validatePhoneNumber(uiData));

        if (code != 0) {
            throw new ValidationException(code);
        }
    }

    public void applyProduct(Product product) {
        executor.reply(APPLY_KEY, product);
    }

    /**
     * Creates the details step if needed, loads into it whatever getSelectedProduct or
     * selectProduct last stored, and asks APPLY_KEY on it; onProductDetails answers through
     * applyProduct.
     */
    @Override
    public void clearErrors() throws UndoException, InterruptedException {
        if (confirmStep == null) {
            confirmStep = stepFactory.create(ProductContracts.ProductDetailsView.class);
        }
        confirmStep.onProductLoaded(selectedProduct);
        executor.ask(this, confirmStep, APPLY_KEY);
    }

    @Override
    public void onPhoneNumber(PhoneNumber contact) {
        executor.reply(PHONE_KEY, contact);
    }

    @Override
    public PhoneNumber getPhoneNumber() throws UndoException, InterruptedException {
        // Reuses the contact step while it is set; the value replied by onPhoneNumber under
        // PHONE_KEY is returned as a PhoneNumber.
        if (phoneStep == null) {
            phoneStep = stepFactory.create(ProductContracts.ConfirmContactView.class);
        }
        return (PhoneNumber) executor.ask(this, phoneStep, PHONE_KEY);
    }

    public void submitApplication() throws UndoException, InterruptedException {
        // Only code 2002 shows the success step and asks CONFIRM_KEY; for other codes, finishUi
        // returns without showing anything.
        if (application.getCode() == 2002) {
            if (submitStep == null) {
                submitStep = stepFactory.create(ProductContracts.ApplyProductSuccessView.class);
            }
            executor.ask(this, submitStep, CONFIRM_KEY);
        }
    }

    public void cancelConfirm() {
        // Completing CONFIRM_KEY ends the ask made in submitApplication; the success screen
        // reaches this through retry.
        executor.complete(CONFIRM_KEY);
    }

    public String getSuccessMessage() {
        return context.getString(R.string.apply_credit_card_success_message);
    }

    public String getSuccessText() {
        return context.getString(R.string.request_successful);
    }

    @Override
    public void onItemUpdated(FlowState application, int progress) {}

    @Override
    public void onLoaded(FlowState application) {
        hideProgress(application);
    }

    @Override
    public void onFailed(FlowState application) {
        showProgress(application);
    }

    /**
     * The no-argument progress calls use the state stored by attach.
     */
    @Override
    public void showProgress() {
        showProgress(application);
    }

    @Override
    public void hideProgress() {
        hideProgress(application);
    }

    /**
     * Abort and completion both end in clear, through onCancel and onClose.
     */
    @Override
    public void onAbort(FlowState application) {
        onCancel(application);
    }

    @Override
    public void onComplete(FlowState application) {
        onClose(application);
    }

    @Override
    public void finishUi() throws UndoException, InterruptedException {
        submitApplication();
    }

    /**
     * Screen callbacks map to replies: a picked product answers PRODUCT_KEY, and a product
     * confirmed on the details screen answers APPLY_KEY.
     */
    @Override
    public void onProductPicked(Product product) {
        selectProduct(product);
    }

    @Override
    public void onProductDetails(Product product) {
        applyProduct(product);
    }

    @Override
    public String getProductId() {
        // Reads the last selected product, which is null until getSelectedProduct or selectProduct
        // has run.
        return selectedProduct.getId();
    }

    /** The success screen's texts. */
    @Override
    public String messageText() {
        return getSuccessMessage();
    }

    @Override
    public String titleText() {
        return getSuccessText();
    }

    /** The success screen's continue button: the submit step waiting on CONFIRM_KEY is done. */
    @Override
    public void retry() {
        cancelConfirm();
    }
}
