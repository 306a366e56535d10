/*
 * Drives a web payment screen. On the first result it builds a new SolroTix component, installs it
 * as the session store, subscribes itself to it and dispatches the result through the repository.
 * When the flow calls showFailure, the view model keeps the received form and turns it into an
 * HTML page that posts itself on load. It publishes that page through htmlData for an observer to
 * render. refresh re-binds this view model to the flow after a short pause on a background thread,
 * and the getters read fields of the last stored form.
 */
package app.paymentweb;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.di.AppComponent;
import app.di.AppRegistry;
import app.model2.ShareContent;
import app.di3.AppStores;
import app.di5.SolroTixComponent;
import app.di5.SolroTixModule;
import app.ui.viewmodel.ObservableData;

public class PaymentWebViewModel extends BaseViewModel implements SolroTix.TopUpNavigationView {

    public ShareContent paymentForm = new ShareContent();
    public ObservableData<String> htmlData;

    @Inject
    public SolroTix.TopUpView flow;

    public PaymentWebViewModel(@NonNull Application app) {
        super(app);
    }

    /**
     * Blocks its thread for 200 ms before binding this view model to the flow; an interrupt only
     * cuts the wait short, and the bind still runs.
     */
    private void submitAfterDelay() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.getMessage();
        }
        flow.bindViewModel(this);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Builds a fresh SolroTix component and installs it as the session store, so the
        // subscription below is to the new store.
        SolroTixComponent.Builder builder = SolroTixComponent.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.solroTixModule = new SolroTixModule();
        AppStores.setSessionStore(builder.build());
        AppStores.sessionStore.subscribe(this);

        repository.dispatch(result, this);
    }

    @Override
    public void showFailure(ShareContent form) {
        this.paymentForm = form;

        // Self-submitting form that posts the payment fields to the form's action URL
        String html = ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper.newBuilder("<!DOCTYPE html> <head> <script language=\"javascript\"> function onLoadSubmit() { document.payForm.submit(); } </script> </head> <body onload=\"onLoadSubmit()\"> \n" +
                "<form name=\"payForm\" id=\"payForm\" action=\"").append(form.getTitle()).append("\" method=\"POST\"> ").
                append(form.getUri().toString()).append("</form></body></html>").toString();

        // Posting the value publishes the page to anyone observing htmlData (the flow calls this
        // from its own thread).
        getHtmlData().postValue(html);
    }

    @Override
    public void showImage(Uri imageUri) {
    }

    @Override
    public void finish() {
        finishScreen();
    }

    @Override
    public void cancelPending() {
        flow.bindViewModel(this);
    }

    public void checkStatus() {
        flow.fetchStatus();
    }

    /**
     * Runs the delayed bind on a new thread so the 200 ms sleep never blocks the caller.
     */
    @Override
    public void refresh() {
        new Thread(() -> submitAfterDelay())
                .start();
    }

    /**
     * Returns the form's description, or an empty string when showFailure has stored a null form;
     * the field itself starts non-null.
     */
    public String getPaymentReference() {
        return paymentForm != null ? paymentForm.getDescription() : "";
    }

    public String getPaymentUrl() {
        return paymentForm != null ? paymentForm.getTitle() : "";
    }

    public String getPaymentAmount() {
        return paymentForm != null ? paymentForm.getImageUrl() : "";
    }

    /**
     * Created on first use, so showFailure and any observer get the same instance.
     */
    public ObservableData<String> getHtmlData() {
        if (htmlData == null) {
            htmlData = new ObservableData<>();
        }
        return htmlData;
    }
}
