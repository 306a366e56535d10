package com.bridenix.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.di.AppRegistry;
import app.payment.ValidationView;
import app.ui.viewmodel.ObservableData;

import javax.inject.Inject;

import injection.ActivityInjector;
import app.navigation.NavigationTarget;

/**
 * Event holders start null and are created on first getter call. Use the getters rather than the
 * fields, which stay null until a getter has run.
 */
public class BaseViewModel extends AndroidViewModel {

    @Inject
    public ActivityInjector repository;

    public ObservableData<Exception> errorEvent;
    public ObservableData<StringPair> messageEvent;
    public ObservableData<Boolean> loadingEvent;
    public MutableLiveData<Void> refreshEvent;
    public MutableLiveData<String> stringEvent;

    public ValidationView.Callback2 cancelHandler;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the holder on the first call and returns that same instance on every later call, so
     * observers and posters share one holder.
     */
    public ObservableData<StringPair> getMessageEvent() {
        if (messageEvent == null) messageEvent = new ObservableData<>();
        return messageEvent;
    }

    public Context getAppContext() {
        return AppRegistry.getComponent().getContext();
    }

    /**
     * Empty default hook, as are the result and field-error hooks below. Subclasses override only
     * what they need.
     */
    public void onResumeCheck() {

    }

    public void onError2(Exception e) {
        getErrorEvent().postValue(e);
    }

    public void postMessage(String title, String body) {
        getMessageEvent().postValue(new StringPair(title, body));
    }

    public void onStart2() {
        getLoadingEvent().postValue(true);
    }

    public void onStop2() {
        getLoadingEvent().postValue(false);
    }

    /** The contracts' name for onStart2: the screen shows its loading state. */
    public void showLoading() {
        onStart2();
    }

    /** The contracts' name for onStop2: the screen leaves its loading state. */
    public void hideLoading() {
        onStop2();
    }

    /**
     * The flow's request failed; the screen leaves its loading state (the error itself comes
     * through onError2). Several contracts declare this as a default; this one serves them all.
     */
    public void showFailure() {
        onStop2();
    }

    /** The flow's request finished; the screen leaves its loading state. */
    public void showSuccess() {
        onStop2();
    }

    /** The contracts' other name for onStart2. */
    public void showProgress() {
        onStart2();
    }

    /** The contracts' other name for onStop2. */
    public void hideProgress() {
        onStop2();
    }

    /** The contracts' name for onError2: the error goes to the screen. */
    public void onError(Exception e) {
        onError2(e);
    }

    /** The contracts' other name for onError2. */
    public void showError(Exception e) {
        onError2(e);
    }

    public void setCallback(ValidationView.Callback2 callback2) {
        cancelHandler = callback2;
    }

    /**
     * Does nothing until setCallback has been given a handler. The handler is kept after it runs,
     * so repeated calls run it again.
     */
    public void cancelPending() {
        if (cancelHandler == null) return;
        cancelHandler.run();
    }

    public void onFirstResult(Object tag, Intent intent) {

    }

    public void onSecondResult(Object tag, Intent intent) {

    }

    public void showFieldError(int fieldId) {

    }

    /**
     * This is a non-static inner class, so each pair holds a reference to its enclosing view
     * model.
     */
    public class StringPair {
        public String title;
        public String body;

        public StringPair(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    public ObservableData<Exception> getErrorEvent() {
        if (errorEvent == null) errorEvent = new ObservableData<>();
        return errorEvent;
    }

    public ObservableData<Boolean> getLoadingEvent() {
        if (loadingEvent == null) loadingEvent = new ObservableData<>();
        return loadingEvent;
    }

    public void refresh() {
        getRefreshEvent().postValue(null);
    }

    /**
     * The flow is done with this step: the screen observing refreshEvent finishes.
     */
    public void finishScreen() {
        getRefreshEvent().postValue(null);
    }

    public MutableLiveData<Void> getRefreshEvent() {
        if (refreshEvent == null) refreshEvent = new MutableLiveData<>();
        return refreshEvent;
    }

    public MutableLiveData<String> getStringEvent() {
        if (stringEvent == null) stringEvent = new MutableLiveData<>();
        return stringEvent;
    }

    /**
     * The intent must carry a "step" extra. Without one, getStringExtra returns null and this line
     * throws. The extra is compared with the fully qualified name from getName.
     */
    public boolean isStepOf(Intent intent, Class<? extends NavigationTarget> task) {
        return intent.getStringExtra("step").equals(task.getName());
    }

    public static class ListUpdate {
        public Operation operation;
        /**
         * -1 means no position. The one-argument constructor leaves it at -1, for example for
         * UPDATE_ALL.
         */
        public int position = -1;

        public ListUpdate(Operation operation, int position) {
            this.position = position;
            this.operation = operation;
        }

        public ListUpdate(Operation operation) {
            this.operation = operation;
        }

        public enum Operation {
            ADD,
            UPDATE,
            DELETE,
            UPDATE_ALL
        }
    }


}
