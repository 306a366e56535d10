/*
 * Exposes a short dynamic link to the UI as LiveData, fetched once through an injected
 * AppLinkConfig. getShortLink2 injects the view model if needed, then on its first call creates
 * the LiveData and starts the request. The task handlers set the link text on success and null on
 * failure or cancellation.
 */
package com.bridenix.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.dep.ui.AppComponentImpl;
import com.bridenix.dep.ui.AppModule;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import javax.inject.Inject;

import app.deeplink.AppLinkConfig;
import app.di.AppComponent;
import app.di.AppRegistry;

public class DynamicLinkViewModel extends ViewModel {

    public static final String TAG = "com.bridenix.ui.g2";

    @Inject
    public AppLinkConfig dynamicLinkSource;

    public MutableLiveData<String> shortLink;

    public MutableLiveData<String> getShortLink2() {

        // The built component also replaces AppRegistry.mainComponent, so later users of the
        // registry get this component too.
        if (dynamicLinkSource == null) {
            // builds the UI component on first use and injects this view model
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            AppComponent appComponent = AppRegistry.getComponent();
            builder.appComponent = appComponent;
            builder.appModule = new AppModule();
            (AppRegistry.mainComponent = builder.build()).injectDynamicLink(this);
        }

        // The request starts only when the LiveData is first created; later calls return the same
        // instance without retrying, even after a null result.
        if (shortLink == null) {
            shortLink = new MutableLiveData<>();
            requestShortLink();
        }
        return shortLink;
    }

    public final void requestShortLink() {

        // Listeners added without an executor run on the main thread, which the setValue calls in
        // the handlers rely on.
        dynamicLinkSource.createShortLink()
                .addOnCompleteListener(task -> onShortLinkTask(task))
                .addOnFailureListener(e -> onShortLinkFailure(e))
                .addOnCanceledListener(() -> onShortLinkCanceled());
    }

    private void onShortLinkCanceled() {
        shortLink.setValue(null);
    }

    private void onShortLinkFailure(Exception e) {
        e.getMessage();
        shortLink.setValue(null);
    }

    private void onShortLinkTask(Task task) {

        // A failed task without an exception leaves the value untouched here; with an exception
        // the value is set to null.
        if (task.isSuccessful()) {
            shortLink.setValue(((ShortDynamicLink) task.getResult()).getShortLink().toString());
            String url = shortLink.getValue();

        } else if (task.getException() != null) {
            task.getException().getMessage();
            shortLink.setValue(null);
        }
    }
}
