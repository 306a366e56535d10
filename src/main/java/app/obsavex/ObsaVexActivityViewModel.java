/*
 * Backs an instalment-plans screen. It remembers whether quick cash or balance transfer was chosen
 * last, and it turns eligibility results and use-case errors into text posted on a lazily created
 * messages LiveData. It also starts the injected use case for a chosen card. The use case and
 * repository are only filled by onResumeCheck, so submitCardSelection and onSecondResult depend on
 * that call having happened first. The two selection flags feed onError2, which uses them to pick
 * the booking event posted next to an out-of-hours message.
 */
package app.obsavex;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.EligibilityStatus;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.main.MainTabsActivity;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.CardProductManager;

import javax.inject.Inject;

import lib.ibm.uc.ManagerException;

import app.flow2.FlowState;

import app.di3.AppStores;

import app.contracts.UseCaseContracts;

public class ObsaVexActivityViewModel extends BaseViewModel implements UseCaseContracts.ViewModelContract, UseCaseContracts.ActionSheetListener {

    @Inject
    public UseCase2<FlowState> useCase;

    /**
     * Stays null until getMessages is first called; posters and observers should go through that
     * getter, which creates it once.
     */
    public MutableLiveData<String> messages;
    /**
     * Created lazily by getBookingEvents on first use, in the same way as messages.
     */
    public MutableLiveData<String> bookingEvents;

    /**
     * The select methods always set these two flags as opposites, so after either call exactly one
     * is true; before any call both are false and onError2 posts no booking event.
     */
    public boolean quickCashSelected = false;
    public boolean balanceTransferSelected = false;

    public ObsaVexActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public void selectBalanceTransfer() {
        quickCashSelected = false;
        balanceTransferSelected = true;

        // The chained assignment sets both static launch flags on MainTabsActivity to false;
        // selectQuickCash clears the same pair.
        MainTabsActivity.launchBalanceTransfer = MainTabsActivity.launchQuickCash = false;
    }

    public void selectQuickCash() {
        quickCashSelected = true;
        balanceTransferSelected = false;

        MainTabsActivity.launchQuickCash = MainTabsActivity.launchBalanceTransfer = false;
    }

    @Override
    public void onResumeCheck() {

        // useCase and repository are set here, so they are null until the first resume
        // check.
        AppStores.appComponent.inject(this);
    }

    @Override
    public void validateEligibility(EligibilityStatus status, boolean isQcEligible) {
        int notEligibleResId = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();

        // Checks run in this order, so an existing lead is reported even for an ineligible user;
        // the third message needs both quick-cash and apply ineligibility, and a fully eligible
        // status posts nothing.
        if (status.isLeadExist()) {
            getMessages().postValue(getAppContext().getString(R.string.you_already_submitted_application,
                    getAppContext().getString(notEligibleResId)));
        } else if (!status.isUserEligible()) {
            getMessages().postValue(getAppContext().getString(R.string.you_are_not_eligible_for_card,
                    getAppContext().getString(notEligibleResId)));
        } else if (!isQcEligible && !status.isEligibleForApply()) {
            getMessages().postValue(getAppContext().getString(R.string.you_already_have_all_eligible));
        }
    }

    @Override
    public void onSecondResult(Object result, Intent intent) {

        repository.dispatch(result, this);
    }

    @Override
    public void onError2(Exception throwable) {

        if (throwable instanceof OutOfOfficeHoursException) {

            // Takes the message from the deepest of at most two cause levels: with an exception,
            // its cause and a cause-of-cause, the innermost message is posted; anything deeper is
            // ignored.
            String rawMessage = throwable.getCause() == null ?
                    throwable.getMessage() :
                    throwable.getCause().getCause() == null ?
                            throwable.getCause().getMessage() :
                            throwable.getCause().getCause().getMessage();
            getMessages().postValue(rawMessage);

            if (quickCashSelected && !balanceTransferSelected) {
                getBookingEvents().postValue("cust_cant_book_qc_hours");
            }

            if (balanceTransferSelected && !quickCashSelected) {
                getBookingEvents().postValue("cust_cant_book_bt_hours");
            }
        } else if (throwable instanceof NoPayingCardsException) {

            int notEligibleResId = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
            getMessages().postValue(getAppContext().getString(R.string.btqc_ineligible,
                    getAppContext().getString(notEligibleResId)));
        } else if (throwable instanceof ManagerException) {

            String rawMessage = throwable.getCause() == null ?
                    throwable.getMessage() :
                    throwable.getCause().getCause() == null ?
                            throwable.getCause().getMessage() :
                            throwable.getCause().getCause().getMessage();
            getMessages().postValue(rawMessage);
        } else {
            // Any other exception type falls through to the base view model's handling.
            super.onError2(throwable);
        }
    }


    public MutableLiveData<String> getBookingEvents() {

        if (bookingEvents == null) {
            bookingEvents = new MutableLiveData<>();
        }

        return bookingEvents;
    }

    public MutableLiveData<String> getMessages() {

        if (messages == null) {
            messages = new MutableLiveData<>();
        }

        return messages;
    }

    public boolean isInstalmentEnabled() {
        return CardProductManager.getInstance(getAppContext()).isReady();
    }

    public boolean hasConventionalCard() {
        return CardProductManager.getInstance(getAppContext()).isEnabled();
    }

    public void submitCardSelection(String code) {
        // Any code other than this exact literal, such as CONVENTIONAL_CARD, runs the second flow
        // state; a null code throws from equals.
        if (code.equals("BNPL_CARD")) {
            useCase.execute(FlowState.of(123));
        } else {
            useCase.execute(FlowState.of(124));
        }
    }
}
