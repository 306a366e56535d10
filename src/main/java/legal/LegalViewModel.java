/*
 * Loads and shows one legal text, chosen by the "type" extra of the opening intent. onFirstResult
 * injects the request service, publishes a title and starts loadLegal with a tag. The service
 * answers through postLegalText or postError. The loading flag is set to true on the calling
 * thread and cleared by postError or by hideLoading.
 */
package legal;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources.StringRes;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.RequestService;

import javax.inject.Inject;

import app.di.AppRegistry;

public class LegalViewModel extends BaseViewModel {

    @Inject
    public RequestService presenter;

    public MutableLiveData<String> legalText;

    public LegalViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection comes first because loadLegal below uses presenter.
        AppRegistry.getComponent().injectLegalViewModel(this);

        String extra = data.getStringExtra("type");
        // A missing extra makes this String switch throw a NullPointerException; an unrecognised
        // value matches no case and loads nothing.
        switch (extra) {
            case "app.tnc":
                getStringEvent().setValue(getAppContext().getString(StringRes.terms_and_conditions));
                loadLegal("LoginTnC");
                break;

            case "privacy.policy":
                getStringEvent().setValue(getAppContext().getString(StringRes.privacy_policy));
                loadLegal("LoginPrivacyPolicy");
                break;

            case "about.us":
                getStringEvent().setValue(getAppContext().getString(StringRes.about_us));
                loadLegal("LoginAboutUs");
                break;

            case "biometric.tnc":
                getStringEvent().setValue(getAppContext().getString(StringRes.terms_and_conditions));
                loadLegal("BiometricsTnC");
                break;
        }
    }

    public final void loadLegal(String tag) {
        getLoadingEvent().setValue(true);
        // Method references let the service report back on either path. Both callbacks post rather
        // than set, so they can be called from any thread.
        presenter.sendRequest(tag, this::postLegalText, this::postError);
    }

    private void postLegalText(String value) {
        getLegalText().postValue(value);
    }

    private void postError(Exception value) {
        getErrorEvent().postValue(value);
        getLoadingEvent().postValue(false);
    }

    public void hideLoading() {
        getLoadingEvent().setValue(false);
    }

    public MutableLiveData<String> getLegalText() {
        return legalText == null ? legalText = new MutableLiveData<>() : legalText;
    }
}
