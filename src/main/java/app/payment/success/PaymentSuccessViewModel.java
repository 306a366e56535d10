/*
 * Turns the outcome of a finished transfer into LiveData values that the result screen observes,
 * and handles the screen's follow-up actions. onFirstResult builds a flow component from the
 * app-wide component, stores it in AppStores.paymentStore, asks it to inject this view model, and
 * then dispatches the activity through repository. showTransactionResult maps the transfer status
 * to a message, an icon, a success flag and a title string. The LiveData fields are either handed
 * in through setters or created lazily by their getters. onDone finishes the injected flow, and
 * onPayClicked records an analytics value and then fires the trigger use case.
 */
package app.payment.success;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.DfPortalTransfer;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.Objects;

import javax.inject.Inject;

import app.core.AnalyticsEvents;
import app.core2.ToggleState;
import app.di.AppRegistry;
import app.di.AppComponent;
import app.di3.AppStores;
import app.di5.DaggerFlowComponent;
import app.di5.SolroTixFallbackModule;
import app.context.Transfer;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import text.NumberFormats;
import app.core2.CurrencyFormatter;

public class PaymentSuccessViewModel  extends BaseViewModel implements SolroTix.TransactionListView {

    /**
     * Stays null until onFirstResult runs injection, so onDone throws a NullPointerException if it
     * is called earlier.
     */
    @Inject
    public SolroTix.TopUpView flow;

    /**
     * The use case that onPayClicked executes.
     */
    @Inject
    public UseCase2<FlowState> triggers;


    /**
     * These fields stay null until a setter supplies an instance or a getter creates one. title
     * also backs getStringEvent.
     */
    public MutableLiveData<Boolean> successFlag;
    public MutableLiveData<String> title;
    public MutableLiveData<String> message;
    public MutableLiveData<Integer> iconRes;


    public PaymentSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object activity, Intent data) {
        DaggerFlowComponent.Builder builder = DaggerFlowComponent.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        // Fails with a NullPointerException before anything is stored when no app component is
        // registered.
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.fallbackModule = new SolroTixFallbackModule();
        // Every call replaces the component held in the static AppStores.paymentStore, so the most
        // recent result screen owns it.
        AppStores.paymentStore = builder.build();
        AppStores.paymentStore.injectSolroTix(this);


        // Runs after injection, so the fields that the component fills are set by the time the
        // activity is dispatched.
        repository.dispatch(activity, this);
    }

    /**
     * Lets the screen share its own LiveData. A replaced instance gets no further posts.
     */
    public void setIconLiveData(MutableLiveData<Integer> iconLiveData) {
        this.iconRes = iconLiveData;
    }

    public void setSuccessLiveData(MutableLiveData<Boolean> successLiveData) {
        this.successFlag = successLiveData;
    }

    public void setTitleLiveData(MutableLiveData<String> title) {
        this.title = title;
    }


    public void onPayClicked() {


        // The analytics value is set before the trigger fires.
        AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.APP_RATING_UAEPGS);
        triggers.execute(FlowState.of(2017));
    }

    /**
     * The getter creates the LiveData on first use and returns that same instance afterwards,
     * unless a setter has replaced it.
     */
    public MutableLiveData<Integer> getIconLiveData() {
        if(iconRes == null)
            iconRes = new MutableLiveData<>();
        return iconRes;
    }

    public MutableLiveData<Boolean> getSuccessLiveData() {
        if(successFlag == null)
            successFlag = new MutableLiveData<>();
        return successFlag;
    }

    public MutableLiveData<String> getMessageLiveData() {
        if(message == null)
            message = new MutableLiveData<>();
        return message;
    }

    /**
     * The cast throws a ClassCastException for any Transfer that is not a DfPortalTransfer. The
     * values are posted, so this can be called off the main thread.
     */
    @Override
    public void showTransactionResult(Transfer result) {

        DfPortalTransfer transfer = (DfPortalTransfer) result;
        if (transfer.getStatus() == DfPortalTransfer.Status.SETTLED) {
            // English puts the currency symbol before the amount, other languages after it.
            String language = LocaleUtils.getLanguage(getAppContext());
            // For "en" the message argument is the symbol, a space, then the grouped amount, for
            // example "<symbol> 1,250". Any other language gets "1,250 <symbol>".
            if("en".equals(language))
                getMessageLiveData().postValue(getAppContext().getString(R.string.pay_min_success_msg ,CurrencyFormatter.getCurrencySymbol(getAppContext(), result.getBeneficiary().getCurrency()) + " " + NumberFormats.formatGroupedAmount(result.getAmount())));
            else
                getMessageLiveData().postValue(getAppContext().getString(R.string.pay_min_success_msg , NumberFormats.formatGroupedAmount(result.getAmount()) + " " + CurrencyFormatter.getCurrencySymbol(getAppContext(), result.getBeneficiary().getCurrency())));
            // The settled branch posts no icon, so the icon LiveData keeps whatever value it held
            // before.
            getSuccessLiveData().postValue(true);
            getStringEvent().postValue(getAppContext().getString(R.string.success));
        } else if (transfer.getStatus() == DfPortalTransfer.Status.PENDING) {
            getMessageLiveData().postValue(getAppContext().getString(R.string.pending_payment));
            getIconLiveData().postValue(R.drawable.ic_timer);
            getStringEvent().postValue( getAppContext().getString(R.string.important));
            getSuccessLiveData().postValue(false);
        } else if (transfer.getStatus() == DfPortalTransfer.Status.DECLINED) {
            getMessageLiveData().postValue(getAppContext().getString(R.string.declined_payment));
            getIconLiveData().postValue(R.drawable.ic_error_red);
            getSuccessLiveData().postValue(false);
            // Declined posts null, which clears the title.
            getStringEvent().postValue(null);
        } else {
            // Any other status lands here, including a null one.
            getMessageLiveData().postValue(getAppContext().getString(R.string.request_error));
            getSuccessLiveData().postValue(false);
            getIconLiveData().postValue(R.drawable.ic_error_red);
            getStringEvent().postValue(getAppContext().getString(R.string.error));
        }
    }

    /**
     * Reads the post-login flag from ToggleState. No transfer result is involved.
     */
    public boolean isSettled(){
      return ToggleState.getInstance(getAppContext()).getInAppPostLogin();
    }

    @Override
    public void cancelPending() {

    }

    /**
     * Returns the title field, so setTitleLiveData and this event share one LiveData. The result
     * branches post their heading here.
     */
    @Override
    public MutableLiveData<String> getStringEvent() {
        if(title == null)
            title = new MutableLiveData<>();
        return title;
    }

    public void onDone() {
        flow.finish();
    }
}
