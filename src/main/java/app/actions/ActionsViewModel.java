/*
 * Injects a flow use case when the screen resumes and offers three actions, each running that use
 * case with its own fixed FlowState value.
 */
package app.actions;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import app.di.AppRegistry;
import app.flow2.FlowState;

import javax.inject.Inject;

public class ActionsViewModel extends BaseViewModel {

    @Inject
    public UseCase2<FlowState> useCase;

    public ActionsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onResumeCheck() {
        // The use case field stays null until this injection runs, so the perform methods need
        // onResumeCheck to have been called first.
        AppRegistry.getComponent().inject(this);
    }

    public void performFirstAction() {
        useCase.execute(FlowState.of(28));
    }

    public void performSecondAction() {
        useCase.execute(FlowState.of(29));
    }

    public void performThirdAction() {
        useCase.execute(FlowState.of(30));
    }
}
