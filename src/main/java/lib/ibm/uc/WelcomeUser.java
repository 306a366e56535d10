/*
 * Routes a user on the welcome step as a use case. When settings report a logged-in user, nothing
 * is shown or navigated. Otherwise the view's user state picks the route: NEW goes to the injected
 * nextScreen class, EXISTING to RegistrationUseCase and ONBOARDING to RetryUseCase. PERMISSION may
 * request permissions, and REGISTERED does nothing. Every case ends in complete.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

import javax.inject.Inject;

import app.events.HandlerRegistry;
import biometric.RetryUseCase;

public class WelcomeUser extends VoidUseCase<Void> {

    @Override
    public void injectComponent() {
        super.injectComponent();
        HandlerRegistry.getWelcomeUserHandler().handle(this);
    }

    @Inject
    public WelcomeSettings settings;
    @Inject
    public WelcomeView welcomeView;
    /**
     * Target class for the NEW state; it is supplied by injection rather than named in this class.
     */
    @Inject
    public Class<? extends UseCase<Void>> nextScreen;

    @Override
    public void collectViews(Set<PrimaryActor> listeners) {
        super.collectViews(listeners);
        listeners.add(welcomeView);
    }

    @Override
    public void collectActions(Set<SecondaryActor> delegates) {
        delegates.add(settings);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        if (!settings.isLoggedIn()) {
            switch (welcomeView.getUserState()) {
                case NEW:
                    navigateTo(nextScreen);
                    break;
                case EXISTING:
                    navigateTo(RegistrationUseCase.class);
                    break;
                case PERMISSION:
                    // requestPermissions runs only when isPermissionGranted or
                    // isPermissionRequested returns true; with both false, this case ends with no
                    // call.
                    if (welcomeView.isPermissionGranted()
                            || welcomeView.isPermissionRequested()) {
                        welcomeView.requestPermissions();
                    }
                    break;
                case ONBOARDING:
                    navigateTo(RetryUseCase.class);
                    break;
                case REGISTERED:
                    break;
            }
        }
        complete();
    }

    //models

    public enum UserState {
        /**
         * These are the five states execute switches on, and each has its own case.
         */
        NEW,
        EXISTING,
        REGISTERED,
        PERMISSION,
        ONBOARDING
    }


    //contracts

    public interface WelcomeView<E> extends PrimaryActor<E> {

        UserState getUserState() throws UndoException, InterruptedException;

        boolean isPermissionRequested();

        boolean isPermissionGranted();

        void requestPermissions();

        void showError(Exception e);

    }

    public interface WelcomeSettings<E> extends SecondaryActor<E> {

        boolean isLoggedIn();

    }

}
