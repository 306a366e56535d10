/*
 * Exposes a file name, a success flag and an error as lazily created LiveData for the preferred
 * statement screen, and hands second results to the repository.
 */
package app.statements;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.flow2.FlowState;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.Date;

import javax.inject.Inject;

/**
 * VM for the preferred statement screen
 */
public class PreferredStatementViewModel extends BaseViewModel {

    /**
     * Each holder stays null until its getter runs, so read them through the getters.
     */
    public MutableLiveData<String> fileName;
    public MutableLiveData<Boolean> success;
    public MutableLiveData<Exception> error;

    @Inject
    public UseCase2<FlowState> triggers;

    public PreferredStatementViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onSecondResult(Object result, Intent second) {
        repository.dispatch(result, this);
    }

    /**
     * Ignores first results; only onSecondResult dispatches.
     */
    @Override
    public void onFirstResult(Object result, Intent second) {
    }

    public boolean isAfter(Date date, Date today) {
        // Strict comparison: equal instants give false, so today itself does not count as after
        // today.
        return date.after(today);
    }

    public MutableLiveData<String> getFileNameData() {

        // Created on first request so observers and setters share one instance.
        if (fileName == null) {
            fileName = new MutableLiveData<>();
        }

        return fileName;
    }

    public MutableLiveData<Exception> getErrorData() {

        if (error == null) {
            error = new MutableLiveData<>();
        }

        return error;
    }

    public MutableLiveData<Boolean> getSuccessData() {

        if (success == null) {
            success = new MutableLiveData<>();
        }

        return success;
    }

}
