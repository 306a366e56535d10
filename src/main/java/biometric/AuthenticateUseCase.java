/*
 * Runs one biometric authentication and reports it to a view. In execute, the EnrollmentChecker
 * decides the path. For an enrolled user, the ResultProvider's Reference goes to the
 * AuthenticateView and the use case completes. Otherwise the view shows a fallback and the run
 * aborts. Each failure type thrown by getResult maps to abort, retry or a silent abort. The view
 * is registered as the only primary actor and the three providers as secondary actors.
 */
package biometric;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.uc.BiometricAuthCancelled;
import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

import app.context.Reference;

import app.events.HandlerRegistry;

/**
 * A use case that runs a biometric authentication and reports the outcome to its view.
 *
 * @see AuthenticateView shows the outcome of the authentication
 * @see SessionListener
 * @see EnrollmentChecker decides whether the authentication is attempted
 * @see ResultProvider provides the authentication result
 */
public class AuthenticateUseCase extends UseCase<Void> {

    @Inject public AuthenticateUseCase.SessionListener fingerprintPrompt;
    @Inject public AuthenticateUseCase.EnrollmentChecker checker;
    @Inject public AuthenticateUseCase.ResultProvider resultProvider;
    @Inject public AuthenticateUseCase.AuthenticateView view;


    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        listeners.add(view);
    }

    /**
     * Registers all three injected secondary actors, including fingerprintPrompt, which execute
     * itself never calls.
     */
    @Override
    public void collectActions(Set<SecondaryActor> workInfo) {
        workInfo.add(resultProvider);
        workInfo.add(fingerprintPrompt);
        workInfo.add(checker);
    }

    @Override
    public void injectComponent() {
        // Unlike the VoidUseCase subclasses, this injects without calling super.injectComponent() first.
        HandlerRegistry.getConnectEventHandler().handle(this);
    }

    /**
     * showSuccess is called before getResult, so any exception from getResult reaches the catch
     * blocks after the view has already been told of success.
     */
    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            if (checker.isEnrolled()) {
                view.showSuccess();
                view.showResult(resultProvider.getResult());
                complete();
                return;
            }
            view.showFallback();
            abort();

        } catch (BiometricAuthTerminated | UnknownBiometricAuthFailure error) {
            view.showError(error);
            abort();

        } catch (BiometricAuthFailed ex) {
            view.showError(ex);
            retry();

        } catch (BiometricAuthCancelled ex) {
            abort();
        }
    }

    /**
     * These actor interfaces are generic but are used raw in the fields above and in the injector.
     */
    public interface EnrollmentChecker<E> extends SecondaryActor<E> {
        boolean isEnrolled();
    }

    public interface ResultProvider<E> extends SecondaryActor<E> {
        Reference getResult() throws BiometricAuthFailed, InterruptedException, UndoException, BiometricAuthTerminated, BiometricAuthCancelled, UnknownBiometricAuthFailure;
    }

    public interface SessionListener<E> extends SecondaryActor<E> {
        void onSessionChanged();
    }

    public interface AuthenticateView<E> extends PrimaryActor<E> {
        void showSuccess();
        void showError(Exception ex);
        void showFallback();

        void showResult(Reference ref);
    }
}
