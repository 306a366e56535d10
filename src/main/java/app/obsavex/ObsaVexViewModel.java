/*
 * Backs a card booking screen by tracking which of two booking modes is picked, firing flow-state
 * triggers when a card is chosen, and turning eligibility results and errors into LiveData values
 * the view observes. The triggers field is filled only when onResumeCheck runs the app component's
 * injection, so trackCardSelection depends on that call coming first. Known error kinds are
 * reduced to a message string, and the booking hint follows the mode flags.
 */
package app.obsavex;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.CardProductManager;
import app.di3.AppStores;
import app.flow2.FlowState;
import app.ui.viewmodel.ObservableData;
import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import lib.ibm.uc.ManagerException;

import contracts.ViewContracts;

public class ObsaVexViewModel extends BaseViewModel implements ViewContracts.ActionSheetListener {
    public MutableLiveData<String> error;
    public MutableLiveData<String> bookingHint;
    public MutableLiveData<Integer> messageRes;
    /**
     * Both flags start false, and selectBtMode and selectQcMode each set one true and the other
     * false, so after either call exactly one is set.
     */
    public boolean qcSelected=false;
    public boolean btSelected =false;
    @Inject
    public UseCase2<FlowState> triggers;
    public ObsaVexViewModel(@NonNull Application application) {
        super(application);
    }
    public boolean isEligible(){
        return CardProductManager.getInstance(getAppContext()).isEnabled();
    }
    /**
     * cardType must be non-null; only the exact, case-sensitive value BNPL_CARD sends state 119,
     * and any other string, such as bnpl_card, sends 120.
     */
    public void trackCardSelection(String cardType) {
        if (cardType.equals("BNPL_CARD"))
            triggers.execute(FlowState.of(119));
        else
            triggers.execute(FlowState.of(120));
    }

    @Override
    public void onResumeCheck() {
        AppStores.appComponent.inject(this);
    }

    public void selectBtMode() {
        btSelected = true;
        qcSelected = false;
    }

    public void selectQcMode() {
        btSelected = false;
        qcSelected = true;
    }

    @Override
    public void onEligibilityResult(EligibilityStatus status, boolean hasApply) {
        // Only the first matching check posts, so an existing lead outranks ineligibility; an
        // eligible user with no lead and hasApply true gets no post.
        if (status.isLeadExist()) {
            getMessageRes().postValue(R.string.you_already_submitted_application);
        } else if (!status.isUserEligible()) {
            getMessageRes().postValue(R.string.you_are_not_eligible_for_card);
        } else if (!(hasApply) && !(status.isEligibleForApply())) {
            getMessageRes().postValue(R.string.you_already_have_all_eligible);
        }
    }

    @Override
    public void onSecondResult(Object result, Intent data) {
        // data must be non-null; the result is dispatched only when the help extra is present and
        // true.
        boolean isHelp = data.getBooleanExtra("help", false);
        if(isHelp)repository.dispatch(result,this);
    }

    @Override
    public void onError2(Exception ex) {
        if (ex instanceof OutOfOfficeHoursException) {
            String s;
            // Looks at most two cause levels down: for ex caused by A caused by B, s is B's
            // message even if B has a further cause.
            if (ex.getCause() == null)
                s = ex.getMessage();
            else if (ex.getCause().getCause() != null)
                s = ex.getCause().getCause().getMessage();
            else
                s = ex.getCause().getMessage();
            getError().postValue(s);
            // A hint is posted only when exactly one mode is chosen; with neither flag set, only
            // the error is posted.
            if (qcSelected && !btSelected)
                getBookingHint().postValue("cust_cant_book_qc_hours");
            if (btSelected && !qcSelected)
                getBookingHint().postValue("cust_cant_book_bt_hours");
        } else if (ex instanceof NoPayingCardsException) {
            int res = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
            String s = getAppContext().getString(R.string.btqc_ineligible, getAppContext().getString(res));
            getError().postValue(s);
        } else if (ex instanceof ManagerException) {
            String message;
            if (ex.getCause() == null)
                message = ex.getMessage();
            else if (ex.getCause().getCause() != null)
                message = ex.getCause().getCause().getMessage();
            else
                message = ex.getCause().getMessage();
            getError().postValue(message);
        } else {
            super.onError2(ex);
        }
    }

    public MutableLiveData<String> getBookingHint() {
        if (bookingHint == null) bookingHint = new MutableLiveData<>();
        return bookingHint;
    }
    public MutableLiveData<Integer> getMessageRes() {
        // Unlike the other two getters, this one creates an ObservableData; each getter builds its
        // LiveData on first call and returns the same instance afterwards, so observers stay
        // attached.
        if (messageRes == null) messageRes = new ObservableData<>();
        return messageRes;
    }
    public MutableLiveData<String> getError() {
        if (error == null) error = new MutableLiveData<>();
        return error;
    }
    public boolean isQcEligible() {
        return CardProductManager.getInstance(getAppContext()).isReady();
    }

    public boolean isBtEligible() {
        return CardProductManager.getInstance(getAppContext()).isNotEligible();
    }

}
