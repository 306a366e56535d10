/*
 * Runs OTP entry between a use case and one of two dialog views. Every method chooses the view
 * again from the ApiRequestTracker singleton: the onboarding view is used when the tracker exists
 * and its operation name is "CustomerOnboarding" or its operation id is "Onboarding Email". The
 * tracker must report the same state from attach onward, or later calls reach a view that was
 * never created. Typed codes and new-code requests are replied to the use case under REQUEST_ID,
 * and readOtp waits on a request with that same id.
 */
package app.payment;

import app.context.TextValue;
import app.core2.ApiRequestTracker;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.view.DialogViews;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.AuthenticateOtp;
import app.usecase.DataCallback;
import biometric.FailureHolder;
import com.bridenix.uc.RequestNewOtp;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.Presenter;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import javax.inject.Inject;
import lib.ibm.uc.ValidationException;

public class OtpPresenter implements DialogViews.DialogPresenter, AuthenticateOtp.AuthenticateOtpView<FlowState>,
        DataCallback<FlowState> {
    /**
     * submit, refresh and readOtp all use this id, so each reply reaches the pending readOtp
     * request.
     */
    public static final UUID REQUEST_ID = InstanceIdStore.loadOrCreateUuid(1, OtpPresenter.class);
    public final Injector viewModelFactory;
    public SettingsSource repository;
    public DialogViews.DialogCallback view;
    public Presenter useCase;
    public FlowState request;

    public DialogViews.DialogView onboardingView;

    @Inject
    public OtpPresenter(Injector viewModelFactory, SettingsSource repository) {
        this.viewModelFactory = viewModelFactory;
        this.repository = repository;
    }

    @Override
    public void onLoaded(FlowState request) {

        // The tracker's operation name must be non-null whenever the tracker exists. If the name
        // does not match, the operation id must be non-null too.
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            onboardingView.onStop2();
        } else {
            view.onStop2();
        }
    }

    @Override
    public void showOtpEntry(String otp) throws ValidationException {
        // The empty check runs first. For example, "" gives code 1, "1234" gives code 2 and
        // "123456" passes; longer input is not rejected.
        if (otp.isEmpty()) throw new ValidationException(1);
        if (otp.length() < 6) throw new ValidationException(2);
    }

    @Override
    public void attach(FlowState request, Presenter useCase) {
        this.request = request;
        this.useCase = useCase;
        // Each branch creates its view only once and reuses it afterwards. The repository is set
        // again on every attach.
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            if (onboardingView == null) {
                onboardingView = viewModelFactory.create(DialogViews.DialogView.class);
            }
            onboardingView.setSource(repository);
        } else {
            if (view == null) {
                view = viewModelFactory.create(DialogViews.DialogCallback.class);
            }
            view.setSource(repository);
        }
    }

    @Override
    public void showNewOtpRequested() {
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            // Clears the entry field of the current view after a new code has been requested.
            onboardingView.clear();
        } else {
            view.clear();
        }
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ValidationException) {
            if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                    ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
                onboardingView.showFieldError(((ValidationException) e).getCode());
            } else {
                view.showFieldError(((ValidationException) e).getCode());
            }

        } else {
            if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                    ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
                onboardingView.onError2(e);
            } else {
                view.onError2(e);
            }
        }
        // After the error is reported, the use case is reset. onLoaded then stops progress on the
        // same view; its argument is not read, so null is accepted.
        useCase.reset();
        onLoaded(null);
    }

    @Override
    public void onActionResult(NavigationTarget target) {
        // Every action result aborts the use case, and detach follows the same path.
        useCase.abort();
    }

    @Override
    public void submit(String otp) {
        // The typed code becomes the reply that readOtp's pending request returns as a String.
        useCase.reply(REQUEST_ID, otp);
    }

    @Override
    public void showAccount(TextValue account) {
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            onboardingView.setText(account);
        } else {
            view.setText(account);
        }
    }

    @Override
    public void refresh() {
        // Replies with a RequestNewOtp object instead of a code. resend does the same.
        useCase.reply(REQUEST_ID, new RequestNewOtp());
    }

    @Override
    public void resend() {
        refresh();
    }

    @Override
    public void detach(NavigationTarget view) {
        onActionResult(view);
    }

    @Override
    public String readOtp() throws InterruptedException, UndoException, RequestNewOtp {
        try {
            // The inner parentheses keep the null check ahead of both tests, so the grouping matches
            // the other checks.
            if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                    ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
                // The request passes this presenter, the chosen view and REQUEST_ID, and casts its
                // result to String.
                return (String) useCase.request(this, onboardingView, REQUEST_ID);
            } else {
                return (String) useCase.request(this, view, REQUEST_ID);
            }
        } catch (ExecutionException e) {
            // The ExecutionException is handed to FailureHolder.rethrowIfCause with
            // RequestNewOtp.class. If that call returns normally, readOtp returns null.
            FailureHolder failure = new FailureHolder();
            failure.failure = e;
            failure.rethrowIfCause(RequestNewOtp.class);

            return null;
        }
    }

    @Override
    public void onUndo(NavigationTarget navigationTarget, boolean positive) {

    }

    @Override
    public void onItemUpdated(FlowState request, int index) {

    }

    @Override
    public void onFailed(FlowState request) {
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            // A failure starts progress on the chosen view with onStart2.
            onboardingView.onStart2();
        } else {
            view.onStart2();
        }
    }

    @Override
    public String getTitle() {
        // No title is supplied.
        return null;
    }

    @Override
    public void onComplete(FlowState request) {
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            // The screen is finished only if the view was created. The field is then cleared so
            // that the next attach builds a new view. Only the view chosen by the tracker is
            // cleared, and the other keeps its reference.
            if (onboardingView != null) onboardingView.finishScreen();
            onboardingView = null;
        } else {
            if (view != null) view.finishScreen();
            view = null;
        }
    }

    @Override
    public void onAbort(FlowState request) {
        // Same cleanup as onComplete, so whichever of the two runs last finds the field already
        // null.
        if (ApiRequestTracker.getInstance() != null && (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") ||
                ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email"))) {
            if (onboardingView != null) onboardingView.finishScreen();
            onboardingView = null;
        } else {
            if (view != null) view.finishScreen();
            view = null;
        }
    }
}
