/*
 * Backs the STP success screen. onFirstResult injects flow, repository and the triggers use case,
 * then dispatches the result. onResult stores the status-tracking flag, the reference and the card
 * that the message and product-name getters later read. Button handlers forward to the flow
 * navigator or to the triggers use case, and the loading and error callbacks are routed to the
 * base class's onStart2, onStop2 and onError2.
 */
package com.selmelor.dralerel.ui.stp;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.ApiResponse;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.core.AnalyticsEvents;
import app.core.CardProductManager;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.model.Product;

import app.flow2.FlowState;

import contracts.DocumentContracts.StpFlowNavigator;
import contracts.DocumentContracts.StpSuccessListener;

import app.di3.AppStores;

import app.core2.ToggleState;

public class STPSuccessViewModel extends BaseViewModel implements StpSuccessListener {

    @Inject
    public StpFlowNavigator flow;

    @Inject
    public UseCase2<FlowState> triggers;

    public MutableLiveData<String> fskLive;
    public MutableLiveData<ApiResponse> resultLive;
    public boolean canTrackStatus;
    public String fsk;
    public OwnCard card;

    public STPSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection must come first: it sets repository and flow, which attach and the later
        // calls dereference.
        AppStores.stpCardFlowComponent.injectSuccess(this);
        repository.dispatch(result, this);
    }

    public void onConfirm() {
        flow.completeSuccess();
    }

    /**
     * response.getResponse() must be non-null. The fields are set before resultLive is posted, so
     * observers that call getSuccessMessage or getProductName see the new values.
     */
    @Override
    public void onResult(ApiResponse response, OwnCard card) {
        canTrackStatus = response.getResponse().isStatusTrackable();
        fsk = response.getResponse().getFsk();
        this.card = card;
        getResultLive().postValue(response);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    /**
     * Logs the analytics event first, then executes the triggers use case with the state built
     * from that code.
     */
    public void onDoneClicked() {
        AnalyticsEvents.getInstance().logEvent(AnalyticsEvents.APP_RATING_SUP);
        triggers.execute(FlowState.fromCode(2017));
    }

    /**
     * Builds the default message first and replaces it when tracking is possible. Before onResult,
     * fsk is null and is formatted as such.
     */
    public String getSuccessMessage() {
        int notEligibleMessage = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
        String message = getAppContext().getString(R.string.stp_success_fsk, fsk, getAppContext().getString(notEligibleMessage));
        if (canTrackStatus) {
            message = getAppContext().getString(R.string.stp_you_can_track_status, fsk);
        }
        return message;
    }

    public MutableLiveData<String> getFskLive() {
        if (fskLive == null) {
            fskLive = new MutableLiveData<>();
        }
        return fskLive;
    }

    /**
     * Requires onResult to have set card, otherwise card.isEmpty() throws. Returns null for an
     * empty card or when no product matches the linked account's bank name.
     */
    public String getProductName() {
        String productName = null;
        if (!card.isEmpty()) {
            Product product = CardProductManager.getInstance(getAppContext()).findProductById(card.getLinkedAccount().getBankName());
            if (product != null) {
                productName = product.getSummary();
            }
        }
        return productName;
    }

    public MutableLiveData<ApiResponse> getResultLive() {
        if (resultLive == null) {
            resultLive = new MutableLiveData<>();
        }
        return resultLive;
    }

    public boolean isLivenessEnabled() {
        return ToggleState.getInstance(getAppContext()).getInAppPostLogin();
    }

    @Override
    public void showLoading() {
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    @Override
    public void onError(Exception e) {
        onError2(e);
    }
}
