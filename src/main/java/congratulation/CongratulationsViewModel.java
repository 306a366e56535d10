/*
 * View model for a congratulations screen. It injects its own dependencies when the first result
 * arrives, then hands the response to repository.dispatch with itself as the CongratulationsView
 * receiver. showResult publishes the card status and the offer image path through lazily created
 * LiveData, and records whether the card type is BNPL. flow and triggers are null until
 * onFirstResult runs, so loadCards, cancelPending and onSubmit rely on it having run first.
 */
package congratulation;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import app.core.AnalyticsEvents;
import cardcontent.CardOffer;
import contracts.ActionContracts;
import app.di3.AppStores;
import app.core2.ToggleState;
import app.flow2.FlowState;

public class CongratulationsViewModel extends BaseViewModel implements ActionContracts.CongratulationsView {
    @Inject
    public ActionContracts.ApplicationModel flow;
    @Inject
    public UseCase2<FlowState> triggers;

    public boolean bnplCard;

    public MutableLiveData<StatusResult> cardData;
    public MutableLiveData<String> messageData;

    public CongratulationsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object response, Intent intent) {
        // This must come before dispatch, because the injector is what assigns repository.
        AppStores.selfOnboardingComponent.injectCongratulations(this);
        repository.dispatch(response, this);
    }

    public boolean isEligible() {
        return ToggleState.getInstance(getAppContext())
                .getGpayEnabled();
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // After the base class cancels, this view model is registered again as the flow's
        // navigator.
        flow.setNavigator(this);
    }

    public void loadCards() {
        flow.loadCards();
    }

    public void onSubmit() {
        AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_NTB);
        triggers.execute(FlowState.of(2017));
    }

    public String getBnplUpdateText() {
        return getAppContext().getString(R.string.bnpl_onboarding_update);
    }

    public String getNtbUpdateText() {
        return getAppContext().getString(R.string.onboarding_ntb_update);
    }

    @Override
    public void showResult(StatusResult statusResult, CardOffer cardOffer, String cardType) {
        // postValue lets this be called off the main thread; observers get the value later on the
        // main thread.
        getCardData().postValue(statusResult);
        if (cardOffer != null) {
            getMessageData().postValue(cardOffer.getImagePath());
        }
        // cardType must not be null here. bnplCard is only ever set to true, so once a BNPL result
        // has been seen it stays true.
        if (cardType.equalsIgnoreCase("BNPL_CARD")) {
            bnplCard = true;
        }
    }

    public MutableLiveData<StatusResult> getCardData() {
        // Created on first use, so observers and showResult always get the same instance.
        if (cardData == null) {
            cardData = new MutableLiveData<>();
        }
        return cardData;
    }

    public MutableLiveData<String> getMessageData() {
        if (messageData == null) {
            messageData = new MutableLiveData<>();
        }
        return messageData;
    }

    public boolean isBnplCard() {
        return bnplCard;
    }
}
