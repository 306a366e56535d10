package expiry;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import app.di.AppRegistry;
import app.di3.AppStores;
import app.view.ConfirmViews;

/**
 * View model of the session expiry overlay. The overlay is opened because the session expired, so
 * the expired event is posted as soon as the screen hands over its first result.
 */
public class SessionExpiryViewModel extends BaseViewModel implements ConfirmViews.ConfirmBaseView {

    public MutableLiveData<Void> expiredEvent;
    /** Whether OK has told the logout's presenter already. */
    public boolean dismissed;

    public SessionExpiryViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent intent) {
        getExpiredEvent().postValue(null);
        // the logout the expired session started waits for this screen as its step
        repository = AppStores.appComponent.getTrackingService();
        repository.dispatch(tag, this);
    }

    /** OK: the logout goes on (its presenter hears the overlay dismissed), then the overlay closes. */
    @Override
    public void finishScreen() {
        if (!dismissed && AppRegistry.getSessionKeeper() != null) {
            dismissed = true;
            AppRegistry.getSessionKeeper().confirmPresenter().onDismiss();
        }
        super.finishScreen();
    }

    @Override
    public void start() {
        getExpiredEvent().postValue(null);
    }

    /** The overlay has no code to load, submit or prepare. */
    @Override
    public void load() {
    }

    @Override
    public void submit() {
    }

    @Override
    public void prepare() {
    }

    public MutableLiveData<Void> getExpiredEvent() {
        if (expiredEvent == null) expiredEvent = new MutableLiveData<>();
        return expiredEvent;
    }
}
