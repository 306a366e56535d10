/*
 * Home-screen view model that loads token requestors on creation, turns login and service
 * exceptions into localized error events, and sorts payment-result URIs by their status text and
 * the current payment source. Observable state is exposed as lazily created LiveData: loading
 * comes from getLoading, and the what's-new list comes from getWhatsNewItems2, which loadWhatsNew
 * fills after a network request, sorted by priority. showReference stores a session token taken
 * from a reference or, when that is blank, from the secure database. registerCard records one
 * entry per occupation in SPayPreferences.
 */
package app.home;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Reference;
import app.core.CardProductManager;
import app.core.SPayPreferences;
import app.core2.AppUtils;
import app.core2.SessionState;
import app.di3.AppComponent;
import app.di3.AppStores;
import app.flow2.AppHost;
import app.flow2.FlowState;
import app.json.JsonFields;
import app.onboarding.WalletTokenRepository;
import app.payment2.PaymentConstants;
import app.ui.viewmodel.ObservableData;
import app.view.LanguageViews;

import com.selmelor.dralerel.mfp.WhatNewRequest;
import com.selmelor.dralerel.model.WhatsNewModel;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.main.MainViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import lib.ibm.model.Applicant;
import lib.ibm.uc.AccountBlocked;
import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.OneAccountPerDeviceException;
import lib.ibm.uc.PasswordExpired;
import lib.ibm.uc.ServiceUnAvailable;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeViewModel extends MainViewModel implements LanguageViews.PaymentCallback {
    public final boolean enabled = false;
    public MutableLiveData<List<WhatsNewModel>> whatsNewItems;



    public HomeViewModel(@NonNull Application application) {
        super(application);
        // The repository is created for every instance but is used only when
        // AppUtils.isAppRunningInChinaVersion is false.
        WalletTokenRepository walletTokenRepository = new WalletTokenRepository(application);
        if (!AppUtils.isAppRunningInChinaVersion) {
            // onStart2 and loadTokenRequestors run together while holding this instance's monitor;
            // onStop2 follows outside the lock once both have returned.
            synchronized (this) {
                onStart2();
                walletTokenRepository.loadTokenRequestors();
            }
            onStop2();
        }
    }

    /**
     * A refresh repeats only the onStop2 step from the constructor, without onStart2 and without
     * reloading token requestors.
     */
    public void refresh() {
        onStop2();
    }

    /**
     * Returns the field as it is, so the result is null until getWhatsNewItems2 has been called on
     * that instance.
     */
    public static MutableLiveData<List<WhatsNewModel>> getWhatsNewItems(HomeViewModel viewModel) {
        return viewModel.whatsNewItems;
    }

    @Override
    public void onResumeCheck() {
        // Injection is skipped silently while the shared app component has not been set.
        AppComponent appComponent = AppStores.appComponent;
        if (appComponent != null) {
            appComponent.inject(this);
        }
    }

    @Override
    public void onError2(Exception e) {
        // Known login and service failures are replaced by a new Exception carrying a localized
        // message and posted on the error event; any other exception goes to the parent handler.
        if (e instanceof InvalidCredentials) {
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.error_incorrect_login_credentials)));
        } else if (e instanceof ServiceUnAvailable) {
            CardProductManager manager = CardProductManager.getInstance(getAppContext());
            int id = manager.getNotEligibleMessageId();
            // The not-eligible message resource chosen by CardProductManager is resolved and
            // formatted into the service_unavailable string.
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.service_unavailable, getAppContext().getString(id))));
        } else if(e instanceof AccountBlocked) {
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.no_cards_associated_with_this_account)));
        } else if (e instanceof OneAccountPerDeviceException) {
            // Takes the deepest message up to two causes down: with no cause, the exception's own
            // message; with a cause that has its own cause, that inner cause's message; otherwise
            // the direct cause's message.
            String msg = e.getCause() == null ? e.getMessage() : e.getCause().getCause() != null ? e.getCause().getCause().getMessage() : e.getCause().getMessage();
            getErrorEvent().postValue(new Exception(msg));
        } else if (e instanceof ChecksumMismatchException) {
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.checksum_error)));
        } else if (e instanceof PasswordExpired) {
            getErrorEvent().postValue(new Exception(getAppContext().getString(R.string.password_policy_password_expired)));
        } else {
            super.onError2(e);
        }
    }

    @Override
    public void onRetry() {
        // An active flow is switched off before its follow-up state is executed; otherwise the
        // view is sent back to tab 0.
        if (appFlowState.isActive()) {
            appFlowState.setActive(false);
            triggers.execute(FlowState.of(109));
        } else {
            getTabLiveData().postValue(0);
        }
    }

    @Override
    public void showFingerprintPrompt() {
        postMessage(getAppContext().getString(R.string.login), getAppContext().getString(R.string.please_login_first_to_enable_logging_with_fingerprint));
    }

    /*
     * for samsung pay payment
     * */
    public boolean isApprovedSamsungUri(Uri data) {
        // The status text may appear anywhere in the full URI string, and the check passes only
        // while the current payment source is "Samsung pay".
        return data.toString().contains("APPROVED") && PaymentConstants.currentPaymentSource.equals("Samsung pay");
    }

    public boolean isFailedSamsungUri(Uri data) {
        // Any one of the five failure markers is enough, together with the "Samsung pay" source
        // check; a URI containing none of the markers counts as neither approved nor failed.
        return (data.toString().contains("CANCELLED") ||
                data.toString().contains("REQUIREADDITIONAL AUTHENTICATION") ||
                data.toString().contains("DECLINED") ||
                data.toString().contains("ERROR") ||
                data.toString().contains("DUPLICATE_REQUEST")) && PaymentConstants.currentPaymentSource.equals("Samsung pay");
    }

    @Override
    public void onFlowComplete(FlowState flowState) {

    }

    @Override
    public void onFlowStart(FlowState flowState) {

    }

    /*
     * for visa click to pay payment
     * */
    public boolean isApprovedUri(Uri data) {
        // Same matching as the Samsung checks, but only while the current payment source is "c2p".
        return data.toString().contains("APPROVED") && PaymentConstants.currentPaymentSource.equals("c2p");

    }

    public boolean isFailedUri(Uri data) {
        return (data.toString().contains("CANCELLED") ||
                data.toString().contains("REQUIREADDITIONAL AUTHENTICATION") ||
                data.toString().contains("DECLINED") ||
                data.toString().contains("ERROR") ||
                data.toString().contains("DUPLICATE_REQUEST")) && PaymentConstants.currentPaymentSource.equals("c2p");
    }

    public final String resolveSource(Reference result) {
        // A blank reference falls back to the password stored in secureDatabase; otherwise the
        // reference's own value is used.
        return result.isBlank() ? secureDatabase.loadPassword() : result.getValue();
    }

    @Override
    public void showReference(Reference result) {
        // The resolved token is stored in the shared SessionState first, then true is posted
        // through getLoading, which creates the LiveData if needed.
        SessionState.getInstance().setToken(resolveSource(result));
        getLoading().postValue(true);
    }

    public MutableLiveData<Boolean> getLoading() {
        // Created lazily on first access; the public field declared below stays null until then.
        if (loading == null) {
            loading = new ObservableData<>();
        }
        return loading;
    }

    public MutableLiveData<Boolean> loading;


    @Override
    public void onCleared() {
        super.onCleared();
    }
    /**
     * Called after the first-time list has been saved for a new app version: what's new is loaded.
     */
    public void onFirstTimeListSaved() {
        loadWhatsNew();
    }

    public void loadWhatsNew() {
        // Loading is posted true here and false on every completion path: parsed success, JSON
        // failure and request error.
        getLoadingEvent().postValue(true);
        new WhatNewRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                ArrayList<WhatsNewModel> responseModelList = new ArrayList<>();
                try {
                    // A response without a data array gives an empty list rather than an error.
                    JsonArray phpaymentRequests = JsonFields.getValue(response, "data", new JsonArray());
                    for (int i = 0; i < phpaymentRequests.size(); i++) {
                        JsonElement phpaymentRequest = phpaymentRequests.get(i).getAsJsonObject();
                        // Each Gson element is turned back into an org.json object so JsonFields
                        // can read it with defaults: empty strings for text fields and 0 for
                        // category and order.
                        JSONObject phpaymentRequestJson = new JSONObject(phpaymentRequest.toString());
                        WhatsNewModel model = new WhatsNewModel();
                        model.description = JsonFields.getValue(phpaymentRequestJson, "description", "");
                        model.descriptionAr = JsonFields.getValue(phpaymentRequestJson, "descriptionArabic", "");
                        model.title = JsonFields.getValue(phpaymentRequestJson, "message", "");
                        model.titleAr = JsonFields.getValue(phpaymentRequestJson, "messageArabic", "");
                        model.customerCategory = JsonFields.getValue(phpaymentRequestJson, "customerCategory", 0);
                        model.priority = JsonFields.getValue(phpaymentRequestJson, "order", 0);
                        responseModelList.add(model);
                    }
                    // Sorted ascending by order, so orders 3, 1, 2 become 1, 2, 3;
                    // Collections.sort is stable, so items with equal order keep their server
                    // sequence.
                    Collections.sort(responseModelList, Comparator.comparingInt(WhatsNewModel::getPriority));
                    // The callback writes whatsNewItems directly, so getWhatsNewItems2 must have
                    // created it before the response arrives.
                    whatsNewItems.postValue(responseModelList);
                    getLoadingEvent().postValue(false);
                } catch (JSONException e) {
                    e.getMessage();
                    // On a parse failure, observers receive null instead of a partial list.
                    whatsNewItems.postValue(null);
                    getLoadingEvent().postValue(false);
                }
            }

            @Override
            public void onError(Exception error) {
                whatsNewItems.postValue(null);
                getLoadingEvent().postValue(false);
            }
        }).execute();
    }

    public MutableLiveData<List<WhatsNewModel>> getWhatsNewItems2() {
        // Created lazily; loadWhatsNew relies on this having run first.
        if (whatsNewItems == null) {
            whatsNewItems = new ObservableData<>();
        }
        return whatsNewItems;
    }


    public boolean registerCard(SPayPreferences preferences, Applicant applicant) {
        boolean status = true;
        // The application context is cast to AppHost, and the pending flag is cleared before any
        // check, whatever the result.
        AppHost appHost = ((AppHost) getAppContext());

        appHost.setSPayPending(false);
        ArrayList<String> payList = preferences.getSPayFirstTimeList(getAppContext());
        // With no applicant or no occupation, nothing is stored and true is returned.
        if (applicant != null && applicant.getOccupation() != null) {
            // Returns false only when this occupation's entry is already in the list; otherwise
            // the entry is appended and the list saved. Example: if the saved list holds the entry
            // for occupation A, a call for A returns false, while a call for B adds B's entry and
            // returns true.
            if (payList == null || payList.size() <= 0) {
                if (payList == null) {
                    payList = new ArrayList<>();
                }
                Objects.requireNonNull(payList).add(applicant.getOccupation() + "_true17.31.0SPAY");
                preferences.updateSPayState(payList, getAppContext());
            } else {
                if (payList.contains(applicant.getOccupation() + "_true17.31.0SPAY")) {
                    status = false;
                } else {
                    payList.add(applicant.getOccupation() + "_true17.31.0SPAY");
                    preferences.updateSPayState(payList, getAppContext());
                }
            }
        }
        return status;
    }

}
