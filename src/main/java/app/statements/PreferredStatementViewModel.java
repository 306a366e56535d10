package app.statements;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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
     * Each holder is created lazily by its get...Data method; read them through those getters.
     */
    public d0_2<String> fileName;
    public d0_2<Boolean> success;
    public d0_2<Exception> error;

    /**
     * Filled by PreferredStatementViewModel_MembersInjector.
     */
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
     * The first result is ignored; only onSecondResult dispatches to the repository.
     */
    @Override
    public void onFirstResult(Object result, Intent second) {
    }

    /**
     * The comparison is strict, so equal dates return false. A null date throws
     * NullPointerException.
     */
    public boolean isAfter(Date date, Date today) {
        return date.after(today);
    }

    public d0_2<String> getFileNameData() {

        if (fileName == null) {
            fileName = new d0_2<>();
        }

        return fileName;
    }

    public d0_2<Exception> getErrorData() {

        if (error == null) {
            error = new d0_2<>();
        }

        return error;
    }

    public d0_2<Boolean> getSuccessData() {

        if (success == null) {
            success = new d0_2<>();
        }

        return success;
    }

}
