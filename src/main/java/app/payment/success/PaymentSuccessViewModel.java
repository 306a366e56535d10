package app.payment.success;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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
import app.di5.SolroTixComponent2;
import app.di5.SolroTixFallbackModule;
import app.context.Transfer;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import text.NumberFormats;
import app.core2.CurrencyFormatter;

/**
 * Result screen for a card payment. Each LiveData is created on first get, and the setters can
 * replace it.
 */
public class PaymentSuccessViewModel  extends BaseViewModel implements SolroTix.TransactionListView {

    @Inject
    public SolroTix.TopUpView flow;

    @Inject
    public UseCase2<FlowState> triggers;


    public d0_2<Boolean> successFlag;
    public d0_2<String> title;
    public d0_2<String> message;
    public d0_2<Integer> iconRes;


    public PaymentSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object activity, Intent data) {
        // Builds the top-up component and stores it in AppStores.paymentStore, then injects this
        // instance. repository.bind runs after injection. requireNonNull throws before anything is
        // built if the registry has no component.
        SolroTixComponent2.Builder builder = SolroTixComponent2.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        Objects.requireNonNull(appComponent);
        builder.appComponent = appComponent;
        builder.fallbackModule = new SolroTixFallbackModule();
        AppStores.paymentStore = builder.build();
        AppStores.paymentStore.injectSolroTix(this);


        repository.dispatch(activity, this);
    }

    public void setIconLiveData(d0_2<Integer> iconLiveData) {
        this.iconRes = iconLiveData;
    }

    public void setSuccessLiveData(d0_2<Boolean> successLiveData) {
        this.successFlag = successLiveData;
    }

    public void setTitleLiveData(d0_2<String> title) {
        this.title = title;
    }


    public void onPayClicked() {


        AnalyticsEvents.getInstance().setLastEventValue(AnalyticsEvents.ratingUaepgs);
        // Records the analytics value first, so it is set before the flow trigger fires.
        triggers.execute(FlowState.of(2017));
    }

    /**
     * A setter can swap this instance, so observers should fetch it after any setter call.
     */
    public d0_2<Integer> getIconLiveData() {
        if(iconRes == null)
            iconRes = new d0_2<>();
        return iconRes;
    }

    public d0_2<Boolean> getSuccessLiveData() {
        if(successFlag == null)
            successFlag = new d0_2<>();
        return successFlag;
    }

    public d0_2<String> getMessageLiveData() {
        if(message == null)
            message = new d0_2<>();
        return message;
    }

    @Override
    public void showTransactionResult(Transfer result) {

        // The result must be a DfPortalTransfer, or the cast throws ClassCastException. Only the
        // settled branch leaves the icon unchanged, and only the declined branch posts a null
        // title.
        DfPortalTransfer transfer = (DfPortalTransfer) result;
        if (transfer.getStatus() == DfPortalTransfer.Status.SETTLED) {
            // English puts the currency symbol before the amount, other languages after it.
            String language = LocaleUtils.getLanguage(getAppContext());
            if("en".equals(language))
                getMessageLiveData().o(getAppContext().getString(R.string.pay_min_success_msg ,CurrencyFormatter.getCurrencySymbol(getAppContext(), result.getBeneficiary().getCurrency()) + " " + NumberFormats.formatGroupedAmount(result.getAmount())));
            else
                getMessageLiveData().o(getAppContext().getString(R.string.pay_min_success_msg , NumberFormats.formatGroupedAmount(result.getAmount()) + " " + CurrencyFormatter.getCurrencySymbol(getAppContext(), result.getBeneficiary().getCurrency())));
            getSuccessLiveData().o(true);
            getStringEvent().o(getAppContext().getString(R.string.success));
        } else if (transfer.getStatus() == DfPortalTransfer.Status.PENDING) {
            getMessageLiveData().o(getAppContext().getString(R.string.pending_payment));
            getIconLiveData().o(R.drawable.ic_timer);
            getStringEvent().o( getAppContext().getString(R.string.important));
            getSuccessLiveData().o(false);
        } else if (transfer.getStatus() == DfPortalTransfer.Status.DECLINED) {
            getMessageLiveData().o(getAppContext().getString(R.string.declined_payment));
            getIconLiveData().o(R.drawable.ic_error_red);
            getSuccessLiveData().o(false);
            getStringEvent().o(null);
        } else {
            getMessageLiveData().o(getAppContext().getString(R.string.request_error));
            getSuccessLiveData().o(false);
            getIconLiveData().o(R.drawable.ic_error_red);
            getStringEvent().o(getAppContext().getString(R.string.error));
        }
    }

    public boolean isSettled(){
      return ToggleState.getInstance(getAppContext()).getInAppPostLogin();
    }

    @Override
    public void cancelPending() {

    }

    @Override
    public d0_2<String> getStringEvent() {
        // The string event is backed by the title field, so setTitleLiveData replaces what this
        // returns.
        if(title == null)
            title = new d0_2<>();
        return title;
    }

    /**
     * Needs onFirstResult to have run, because flow is only set by injection.
     */
    public void onDone() {
        flow.finish();
    }
}
