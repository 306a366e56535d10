/*
 * Collects lead information in two steps. The information screen's reply under LEAD_KEY is
 * returned from getRequest, and a result screen is asked under LEAD_SUBMIT_KEY by finishUi. attach
 * must run first to store the FlowState and the Presenter through which every ask, reply, undo and
 * reset goes. validateLead folds two validator results into one bit code, which showError splits
 * into field errors on the first step. clear, reached on abort or completion, finishes both
 * screens and drops them so the next run recreates them.
 */
package app.card.flow;

import android.content.Context;

import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.usecase.DataCallback;
import app.usecase2.CreateLead;

import com.selmelor.dralerel.model.LeadInformation;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.InputData;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;

import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.Product;
import lib.ibm.uc.ValidationException;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import contracts.StatusContracts;

public class CreateLeadPresenter implements
        CreateLead.CreateLeadUi<FlowState>,
        CreateLead.CreateLeadValidator<FlowState>,
        DataCallback<FlowState>,
        StatusContracts.LeadInformationFlow {

    /**
     * A separate InstanceIdStore index per key keeps the request question and the result question
     * apart.
     */
    public static final UUID LEAD_KEY = InstanceIdStore.loadOrCreateUuid(1, CreateLeadPresenter.class);
    public static final UUID LEAD_SUBMIT_KEY = InstanceIdStore.loadOrCreateUuid(2, CreateLeadPresenter.class);

    public Context context;
    public final Injector stepFactory;
    public Presenter executor;
    public Product product;
    public UiValidation validator;

    /**
     * Null until getRequest or finishUi creates it; showError and the progress overloads use
     * firstStep.
     */
    public StatusContracts.LeadInformationView firstStep;
    public StatusContracts.LeadInformationResultListener secondStep;

    public FlowState application;

    @Inject
    public CreateLeadPresenter(Context context, Injector stepFactory, UiValidation validator) {
        this.context = context;
        this.stepFactory = stepFactory;
        this.validator = validator;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.application = state;
        this.executor = presenter;
    }

    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

    public void hideProgress(FlowState application) {
        if (firstStep != null) {
            firstStep.hideLoading();
        }
    }

    public void showProgress(FlowState application) {
        if (firstStep != null) {
            firstStep.showLoading();
        }
    }

    /**
     * Abort and completion both end in clear.
     */
    @Override
    public void onAbort(FlowState application) {
        clear();
    }

    @Override
    public void onComplete(FlowState application) {
        clear();
    }

    public final void clear() {
        if (firstStep != null) {
            firstStep.finishScreen();
        }
        if (secondStep != null) {
            secondStep.finishScreen();
        }

        firstStep = null;
        secondStep = null;
    }

    @Override
    public void showError(Exception exception) {

        // Bit 2 and bit 4 each go to the first step as a separate field error; for example, code 6
        // shows 2 and then 4. The executor is reset only when at least one of these bits is set.
        if (exception instanceof ValidationException) {
            ValidationException validationException = (ValidationException) exception;
            int code = validationException.getCode();
            int a = code & 2;
            int b = code & 4;

            if (a != 0) {
                firstStep.showFieldError(a);
            }
            if (b != 0) {
                firstStep.showFieldError(b);
            }

            if ((a|b) != 0) {
                executor.reset();
            }
        } else {
            // Any other exception is shown on the first step and always resets.
            firstStep.onError(exception);
            executor.reset();
        }

        // Loading is hidden after every error.
        hideProgress(application);
    }

    public final int mapValidationError(int code) {
        // -13 becomes 2 and -9 becomes 4. Other values pass through unchanged, so 0 still means no
        // error.
        switch (code) {
            case -13:
                code = 2;
                break;
            case -9:
                code = 4;
        }
        return code;
    }

    @Override
    public void setNavigator(NavigationTarget stepTarget) {
        // Every navigation request undoes one question, whatever the target.
        executor.undo();
    }

    @Override
    public void onUndo(NavigationTarget stepTarget, boolean backClicked) {
        // Only a back click is handled. The first step is dropped so getRequest recreates it; any
        // other target is finished, but its reference is kept.
        if (backClicked) {
            if (stepTarget == firstStep) {
                firstStep = null;
            }

            stepTarget.finishScreen();
        }
    }

    @Override
    public boolean isRetryable() {
        // True only for codes 2003 and 2004.
        return application.getCode() == 2003 || application.getCode() == 2004;
    }

    @Override
    public void onBankDetails(LeadInformation lead) {
        // Answers the LEAD_KEY ask made in getRequest.
        executor.reply(LEAD_KEY, lead);
    }

    /**
     * retry completes LEAD_SUBMIT_KEY, which ends this ask.
     */
    @Override
    public void finishUi() throws UndoException, InterruptedException {
        // The result screen is created once and reused for later asks until clear.
        if (secondStep == null) {
            secondStep = stepFactory.create(StatusContracts.LeadInformationResultListener.class);
        }
        executor.ask(this, secondStep, LEAD_SUBMIT_KEY);
    }

    @Override
    public String titleText() {
        return context.getString(R.string.create_lead_success_title);
    }

    @Override
    public String messageText() {
        return context.getString(R.string.apply_credit_card_success_message);
    }

    @Override
    public void retry() {
        executor.complete(LEAD_SUBMIT_KEY);
    }

    @Override
    public LeadInformation getRequest() throws UndoException, InterruptedException {
        if (firstStep == null) {
            firstStep = stepFactory.create(StatusContracts.LeadInformationView.class);
        }
        // Reuses the first screen and returns the LeadInformation that onBankDetails replies under
        // LEAD_KEY.
        return (LeadInformation) executor.ask(this, firstStep, LEAD_KEY);
    }

    @Override
    public void validateLead(LeadInformation request) throws ValidationException {

        int code = 0;
        // Branch code and IBAN are checked by separate validators, and their mapped codes are
        // summed. For example, -13 and -9 give 2 + 4 = 6, which is thrown and later split by
        // showError.
        code += mapValidationError(validator.validateLinkCode(new InputData<>(request.getBranchCode())));
        code += mapValidationError(validator.validateEmailAddress((request.getIban())));

        if (code != 0) {
            throw new ValidationException(code);
        }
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
}
