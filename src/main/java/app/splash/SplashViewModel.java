/*
 * Takes results from two stages, builds and stores the profile injection component, and turns
 * presenter and update callbacks into LiveData events. Injection fills the presenter, trigger,
 * flags, update holder and repository fields, so the methods that use them need onFirstResult or
 * onSecondResult to have run first. The view model registers itself as the update holder's
 * handler, so startUpdate receives the launcher, manager, info and update type. Callers later read
 * these back through the getters and finish the install step through forwardActivityResult. The
 * dialog methods pass user choices on to the listener set by setUpdateDialogListener.
 */
package app.splash;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.ContactPreferences;
import app.di.AppComponent;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.payment.FeatureFlags;
import app.update2.AppUpdateHolder;
import app.view.LoginViews;
import app.view.UpdateViews;

import com.bridenix.dep.ui.DaggerProfileComponent;
import com.bridenix.dep.ui.SettingsModule;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

import lib.ibm.uc.UpdateApp;

public class SplashViewModel extends BaseViewModel implements LoginViews.LoginPresenterBase, UpdateViews.UpdateView, AppUpdateHolder.UpdateHandler {


    @Inject
    public LoginViews.LoginPresenter flow;

    @Inject
    public UseCase2<FlowState> triggers;

    @Inject
    public FeatureFlags appFlowState;

    @Inject
    public AppUpdateHolder androidDelegate;

    public MutableLiveData<ContactPreferences> flowStateData;

    public MutableLiveData<Void> launchEvent;
    public MutableLiveData<Void> finishEvent;
    public MutableLiveData<UpdateApp.Update> updateResult;
    public UpdateViews.UpdateView.UpdateDialogListener flowListener;
    public AppUpdateHolder.UpdateHandler.IntentLauncher updateListener;
    public AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;
    public int updateFlags;
    public MutableLiveData<Void> updateCheckedEvent;

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {

        // Builds the profile component, keeps it in the registry and injects this view model
        DaggerProfileComponent.Builder builder = DaggerProfileComponent.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent(appComponent);
        builder.settingsModule(new SettingsModule());
        (AppRegistry.profileComponent = builder.build()).inject(this);
        // Must follow injection, since androidDelegate is null until inject runs; after this,
        // handler calls made through the holder, such as startUpdate, reach this object.
        androidDelegate.setHandler(this);
        triggers.execute(FlowState.of(100));

        // The result is dispatched only while the confirmed flag is set, and the flag is cleared
        // right after, so a later first result is not dispatched unless the flag is set again.
        if (appFlowState.isConfirmed()) {
            repository.dispatch(result, this);
            appFlowState.setConfirmed(false);
        }
    }


    public MutableLiveData<Void> getLaunchEvent() {
        if (launchEvent == null) {
            launchEvent = new MutableLiveData<>();
        }
        return launchEvent;

    }

    @Override
    public void start() {
        // postValue may be called from any thread; several values posted before the main thread
        // handles them collapse to the last one.
        getFinishEvent().postValue(null);
    }

    public AppUpdateManager getAppUpdateManager() {
        return appUpdateManager;
    }

    /**
     * Synchronized so that two threads calling at once create only one holder.
     */
    public synchronized MutableLiveData<Void> getUpdateCheckedEvent() {
        if(updateCheckedEvent == null) {
            updateCheckedEvent = new MutableLiveData<>();
        }
        return updateCheckedEvent;
    }

    @Override
    public void showContactPreferences(ContactPreferences status) {
        getFlowStateData().postValue(status);
    }

    public int getUpdateFlags() {
        return updateFlags;
    }

    /**
     * These dialog methods need setUpdateDialogListener to have run first, or flowListener is
     * null.
     */
    public void enableFlow() {
        flowListener.onChoice(true);
    }

    public void retryFlow() {
        flow.retry();
    }

    public void skipFlow() {
        flow.skip();
    }

    public void continueFlow() {
        flowListener.onDismiss();
    }

    public void disableFlow() {
        flowListener.onChoice(false);
    }

    public synchronized MutableLiveData<Void> getFinishEvent() {
        if (finishEvent == null) {
            finishEvent = new MutableLiveData<>();
        }
        return finishEvent;

    }

    /**
     * Needs startUpdate to have stored updateListener first; the result code is passed on so the
     * launcher can finish or fail the install step.
     */
    public void forwardActivityResult(Intent data, int resultCode)
    {
        updateListener.startActivityForResult(data, resultCode);
    }

    public AppUpdateInfo getAppUpdateInfo() {
        return appUpdateInfo;
    }

    public synchronized MutableLiveData<UpdateApp.Update> getUpdateResult() {
        if (updateResult == null) {
            updateResult = new MutableLiveData<>();
        }
        return updateResult;
    }

    @Override
    public UpdateViews.UpdateView setUpdateDialogListener(UpdateViews.UpdateView.UpdateDialogListener listener) {
        flowListener = listener;
        return this;
    }

    @Override
    public void startUpdate(AppUpdateHolder.UpdateHandler.IntentLauncher intentLauncher, AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, int updateType) {
        // Keeps the launcher, manager, info and update type so the observer of the checked event
        // can read them back through the getters.
        this.updateListener = intentLauncher;
        this.appUpdateManager = appUpdateManager;
        this.appUpdateInfo = appUpdateInfo;
        this.updateFlags = updateType;
        getUpdateCheckedEvent().postValue(null);
    }

    @Override
    public void showUpdate(UpdateApp.Update info) {

        getUpdateResult().postValue(info);

    }

    public synchronized MutableLiveData<ContactPreferences> getFlowStateData() {
        if (flowStateData == null) {
            flowStateData = new MutableLiveData<>();
        }
        return flowStateData;
    }


    @Override
    public void onSecondResult(Object result, Intent data) {

        DaggerProfileComponent.Builder builder = DaggerProfileComponent.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent(appComponent);
        builder.settingsModule(new SettingsModule());
        (AppRegistry.profileComponent = builder.build()).inject(this);
        // Unlike the first result, this path always dispatches the result and then posts the
        // launch event.
        repository.dispatch(result, this);
        getLaunchEvent().postValue(null);
    }

}
