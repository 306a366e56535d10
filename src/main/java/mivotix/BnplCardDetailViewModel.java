/*
 * Backs a card detail screen. The first result triggers injection through AppStores.observable and
 * is then dispatched to the repository. A detail click starts the injected apply flow,
 * cancelPending also cancels this step in that flow, and card selection is published as an active
 * flag.
 */
package mivotix;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.flow2.FlowState;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import contracts.ViewContracts;

public class BnplCardDetailViewModel extends BaseViewModel implements ViewContracts.CardListener {
    @Inject
    public ViewContracts.ApplyCardFlowController flow;
    @Inject
    public UseCase2<FlowState> triggers;
    public MutableLiveData<Boolean> cardActive;

    public BnplCardDetailViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection must come before the dispatch and before onCardDetailClick or cancelPending,
        // since flow is unset until then.
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // The base class's pending work is cancelled first, then this screen's step in the flow.
        flow.cancelStep(this);
    }

    public void onCardDetailClick() {
        flow.startFlow();
    }

    public MutableLiveData<Boolean> getCardActive() {
        if (cardActive == null) cardActive = new MutableLiveData<>();
        return cardActive;
    }

    @Override
    public void onSelected(String cardType) {
        // The existing LiveData is kept, so current observers of getCardActive receive the value.
        // cardType must be non-null. The match ignores case, and any other value posts
        // false.
        getCardActive();
        if (cardType.equalsIgnoreCase("BNPL_CARD"))
            this.cardActive.postValue(true);
        else this.cardActive.postValue(false);
    }

}
