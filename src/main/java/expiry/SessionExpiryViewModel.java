package expiry;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

/**
 * View model of the session expiry overlay. The overlay is opened because the session expired, so
 * the expired event is posted as soon as the screen hands over its first result.
 */
public class SessionExpiryViewModel extends BaseViewModel {

    public MutableLiveData<Void> expiredEvent;

    public SessionExpiryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent intent) {
        getExpiredEvent().postValue(null);
    }

    public MutableLiveData<Void> getExpiredEvent() {
        if (expiredEvent == null) expiredEvent = new MutableLiveData<>();
        return expiredEvent;
    }
}
