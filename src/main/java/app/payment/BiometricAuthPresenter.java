/*
 * Drives the screens of an authentication use case and chooses between two sets of views by
 * whether the state received in attach equals FlowState.of(122): biometricView with fallbackView
 * in that state, pinView with confirmationView in any other. Views are created through the
 * injector the first time they are needed and then reused. attach must run before the other
 * callbacks, since they read state and flow. The error, undo and completion callbacks expect
 * showSuccess to have created the matching view already.
 */
package app.payment;

import app.context.Reference;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.view.PlanViews;
import biometric.AuthenticateUseCase;
import com.morkim.tectonic.usecase.Presenter;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

public class BiometricAuthPresenter implements AuthenticateUseCase.AuthenticateView<FlowState> {

    public FlowState state;
    public Presenter flow;

    public PlanViews.PlanRefreshView pinView;
    public PlanViews.PlanStatusView biometricView;
    public PlanViews.PlanCallback confirmationView;
    public PlanViews.PlanView fallbackView;

    public final Injector factory;

    public BiometricAuthPresenter(Injector factory) {
        this.factory = factory;
    }

    @Override
    public void attach(FlowState flowState, Presenter flow) {
        this.flow = flow;
        state = flowState;
    }

    @Override
    public void showSuccess() {
        // In state 122 the status view is built once, made cancelable, and its dismissal is wired
        // to flow.abort; the retry callback is set again on every call.
        if (state == FlowState.of(122)) {
            if (biometricView == null) {
                biometricView = factory.create(PlanViews.PlanStatusView.class);
                biometricView.setCancelable(true);
                // Dismissing the cancelable view ends the authentication flow.
                biometricView.setFlowHandle(() -> flow.abort());
            }

            if (biometricView != null)
                biometricView.setCallback(this::retryAuthentication);

        } else {
            // Any other state uses the refresh view, whose callback retries through retryFallback.
            if (pinView == null)
                pinView = factory.create(PlanViews.PlanRefreshView.class);

            if (pinView != null)
                pinView.setCallback(this::retryFallback);
        }
    }

    @Override
    public void showError(Exception e) {
        // Only these three exception types reach the active view; any other exception is ignored
        // here.
        if (e instanceof BiometricAuthTerminated || e instanceof BiometricAuthFailed || e instanceof UnknownBiometricAuthFailure) {
            if (state == FlowState.of(122))
                biometricView.onError2(e);
            else
                pinView.onError2(e);

        }
    }

    @Override
    public void showFallback() {
        if (state == FlowState.of(122)) {
            if (fallbackView == null)
                fallbackView = factory.create(PlanViews.PlanView.class);
            fallbackView.open();
        } else {
            if (confirmationView == null)
                confirmationView = factory.create(PlanViews.PlanCallback.class);
            confirmationView.open();
        }
    }

    @Override
    public void onUndo(NavigationTarget view, boolean dismissed) {
        if (state == FlowState.of(122))
            biometricView.onStop2();
        else
            pinView.onStop2();
    }

    @Override
    public void showResult(Reference result) {
        // The active view is told that authentication succeeded before the reference is shown on
        // the result view for the same state.
        if (state == FlowState.of(122))
            biometricView.onAuthenticated();
        else
            pinView.onAuthenticated();

        if (state == FlowState.of(122)) {
            if (fallbackView == null)
                fallbackView = factory.create(PlanViews.PlanView.class);
            fallbackView.showReference(result);
        } else {
            if (confirmationView == null)
                confirmationView = factory.create(PlanViews.PlanCallback.class);

            confirmationView.showResult(result);
        }
    }

    @Override
    public void onAbort(FlowState flowState) {
        // Branches on the state passed in rather than the stored one, and skips finishing when
        // that view was never created.
        if (flowState == FlowState.of(122)) {
            if (biometricView != null)
                biometricView.finishScreen();

        } else {
            if (pinView != null)
                pinView.finishScreen();
        }
    }

    @Override
    public void onComplete(FlowState newState) {
        if (newState == FlowState.of(122)) {
            biometricView.finishScreen();
        } else {
            pinView.finishScreen();
        }
    }

    /**
     * Both retry callbacks step the flow back with undo; they differ only in which view registers
     * them.
     */
    private void retryAuthentication() {
        flow.undo();
    }

    private void retryFallback() {
        flow.undo();
    }
}
