/*
 * Provides the email change flow's collaborators for one request scope. A navigator over the
 * activity holder feeds the DraleRelPresenter, and the registrar and authenticator are built
 * around that presenter. AccountSettingsManager gets Retrofit and the presenter. The authenticator
 * comes from ComponentFactory with the presenter as its DataCallback. The Applicant is read once
 * from a session manager built only for that read.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import com.selmelor.dralerel.manager.AccountSettingsManager;
import com.selmelor.dralerel.manager.DfAuthenticator;
import com.bridenix.manager.AuthenticatorImpl.AuthenticatorDependency;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts.ManagerView;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;
import app.di.RequestScope;
import app.login.CredentialStore;
import dagger.Module;
import dagger.Provides;
import app.emailupdate.EmailUpdateContract.EmailUpdateFlowController;
import app.card.flow.DraleRelPresenter;
import lib.ibm.model.Applicant;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.FeatureFlags;
import retrofit2.Retrofit;
import app.flow2.FlowState;
import app.usecase2.EmailChangeUseCase.EmailChangeAuthenticator;
import app.usecase2.EmailChangeUseCase.EmailChangeRegistrar;
import app.usecase2.EmailChangeUseCase.EmailChangeUi;
import app.usecase2.EmailChangeUseCase.EmailChangeValidator;

/**
 * Request-scoped wiring for the email change flow. One DraleRelPresenter serves as DataCallback,
 * EmailUpdateFlowController, EmailChangeValidator and EmailChangeUi, so state set through one
 * interface is visible through the others.
 */
@Module
public class RemoteModule {

    @Provides
    @RequestScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // Each scoped component builds its own navigator, bound to the activity holder it was
        // given.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> screen, String action) {
                // Screen lookup is handed to activityHolder.find with the requested class and
                // action.
                return activityHolder.find(screen, action);
            }
        };
    }

    @Provides
    @RequestScope
    public DraleRelPresenter provideDraleRelPresenter(Injector navigator, UiValidation activityHelper) {
        // Scoped, so the four alias bindings below all return this one instance.
        return new DraleRelPresenter(navigator, activityHelper);
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideDataCallback(DraleRelPresenter presenter) {
        // Alias bindings like this one create no object; sharing comes from the presenter provider
        // returning a single instance.
        return presenter;
    }

    @Provides
    @RequestScope
    public EmailUpdateFlowController provideEmailUpdateFlowController(DraleRelPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public EmailChangeValidator provideEmailChangeValidator(DraleRelPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public EmailChangeUi provideEmailChangeUi(DraleRelPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public EmailChangeRegistrar provideEmailChangeRegistrar(Retrofit retrofit, DraleRelPresenter presenter) {
        // Receives the same presenter instance that the other bindings return, because the
        // DraleRelPresenter provider is request-scoped.
        return new AccountSettingsManager(retrofit, presenter);
    }

    /**
     * The factory returns a broader type. The cast needs it to be a DfAuthenticator and throws
     * ClassCastException otherwise. The gateway argument resolves to the DraleRelPresenter above.
     */
    @Provides
    @RequestScope
    public EmailChangeAuthenticator provideEmailChangeAuthenticator(ComponentFactory componentFactory,
                                                                    AuthenticatorDependency dependency,
                                                                    Context context,
                                                                    UseCase2<FlowState> delegate,
                                                                    Retrofit retrofit,
                                                                    ManagerView presenter,
                                                                    KeepAliveScheduler scheduler,
                                                                    DataCallback<FlowState> gateway,
                                                                    CredentialStore credentialStore) {
        return (DfAuthenticator) componentFactory.createAuthenticatorWithRetrofit(dependency, context, delegate, retrofit, presenter, scheduler, gateway, credentialStore);
    }

    @Provides
    @RequestScope
    public Applicant provideApplicant(ComponentFactory componentFactory, AccountHolder session, Context context, FeatureFlags gateway) {
        // Builds a session manager with NoOpListener, so its callbacks go nowhere, then takes its
        // user profile and keeps no reference to the manager. Under @RequestScope, the profile
        // read on the first request is the one every injection in this component receives.
        return componentFactory.createSessionManager(session, context, NoOpListener.getInstance(), gateway).getUserProfile();
    }
}
