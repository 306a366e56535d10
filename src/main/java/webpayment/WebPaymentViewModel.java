package webpayment;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.di.AppRegistry;
import app.di5.SolroTixComponent;
import app.di5.SolroTixModule;
import app.model2.ShareContent;
import app.ui.viewmodel.ObservableData;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Payment page of the top-up flow: the flow hands over the page address, which the screen loads.
 */
public class WebPaymentViewModel extends BaseViewModel implements SolroTix.TopUpNavigationView {

    @Inject
    public SolroTix.TopUpView flow;

    public ObservableData<String> paymentUrl;

    public WebPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the top-up component on the app component and registers it as the receipt component,
     * injects, then hands this view to the waiting flow step.
     */
    @Override
    public void onFirstResult(Object result, Intent intent) {
        SolroTixComponent.Builder builder = SolroTixComponent.builder();
        builder.appComponent = AppRegistry.getComponent();
        builder.solroTixModule = new SolroTixModule();
        AppRegistry.setReceiptComponent(builder.build());
        AppRegistry.receiptComponent.injectWebPayment(this);
        repository.dispatch(result, this);
    }

    @Override
    public void showImage(Uri imageUri) {
        getPaymentUrl().postValue(imageUri.toString());
    }

    /**
     * The form's action address is the page to load.
     */
    @Override
    public void showFailure(ShareContent content) {
        getPaymentUrl().postValue(content.getTitle());
    }

    @Override
    public void finish() {
        finishScreen();
    }

    /**
     * The menu action leaves the payment page.
     */
    public void onMenuPressed() {
        flow.onActionResult(this);
    }

    public ObservableData<String> getPaymentUrl() {
        if (paymentUrl == null) {
            paymentUrl = new ObservableData<>();
        }
        return paymentUrl;
    }
}
