package requestsuccess;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;
import com.selmelor.pbg.ae.dubaifirst.R;

import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

import app.di3.AppStores;
import app.dralerel.callbacks.ContractViews;

/**
 * Result of a service request: the flow shows here the confirmation of a submitted request, the
 * note on a request already open, or the failure; done ends the step.
 */
public class RequestSuccessViewModel extends BaseViewModel implements ContractViews.ResultCallback {

    @Inject
    public ContractViews.PlanPresenter planPresenter;

    public MutableLiveData<String> title;
    public MutableLiveData<String> description;
    public MutableLiveData<Integer> iconResId;

    public RequestSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent intent) {
        AppStores.formComponent2.inject(this);
        repository.dispatch(tag, this);
    }

    @Override
    public void onWarning(String message) {
        show(R.string.request_successful, message, R.drawable.cl_success);
    }

    @Override
    public void onResult(String message) {
        show(R.string.error, message, R.drawable.ic_info_blue);
    }

    @Override
    public void onError(Exception e) {
        show(R.string.error, e.getMessage(), R.drawable.ic_fail_v4);
    }

    private void show(int titleRes, String message, int iconRes) {
        getTitle().postValue(getAppContext().getString(titleRes));
        // The screen searches the description, so it is never null.
        getDescription().postValue(StringUtils.defaultString(message));
        getIconResId().postValue(iconRes);
    }

    public void done() {
        planPresenter.refresh();
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public MutableLiveData<String> getDescription() {
        if (description == null) {
            description = new MutableLiveData<>();
        }
        return description;
    }

    public MutableLiveData<Integer> getIconResId() {
        if (iconResId == null) {
            iconResId = new MutableLiveData<>();
        }
        return iconResId;
    }
}
