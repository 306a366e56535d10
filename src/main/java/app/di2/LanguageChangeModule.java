/*
 * Dagger module for the language change flow, with every binding in RequestScope. It constructs
 * one LanguagePresenter and exposes it both as LanguageViews.LanguageController and as
 * LanguageChangeUseCase.LanguageView. LocaleUtils and AppConfigManager are re-exposed unchanged as
 * the use case's LanguageService and LanguageResetter. Session objects come from
 * ComponentFactory.createSessionManager, which provideManager and provideActivityManager each call
 * on their own, with the same arguments and the shared NoOpListener.
 */
package app.di2;

import android.content.Context;

import app.di.RequestScope;
import app.flow2.FlowState;
import app.flow2.LocaleUtils;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.payment.FeatureFlags;
import app.payment.LanguagePresenter;
import app.usecase.NoOpListener;
import app.view.LanguageViews;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Applicant;
import lib.ibm.uc.LanguageChangeUseCase;

@Module
public class LanguageChangeModule {
    @Provides
    @RequestScope
    public LanguagePresenter provideSessionManager(Context context, UseCase2<FlowState> presenterStore, Injector activityCallback,
                                                   LocaleUtils appState, FeatureFlags session) {
        // The LanguagePresenter receives the navigator from provideNavigator below, since Injector
        // is bound in this module.
        return new LanguagePresenter(context, presenterStore, activityCallback, appState, session);
    }

    @Provides
    @RequestScope
    public Applicant provideManager(ComponentFactory sessionManagerFactory, AccountHolder accountManager, Context context, FeatureFlags session) {
        // Keeps only the user profile from this session manager.
        return sessionManagerFactory.createSessionManager(accountManager, context, NoOpListener.getInstance(), session).getUserProfile();
    }

    @Provides
    @RequestScope
    public LanguageChangeUseCase.SettingsSource provideActivityManager(ComponentFactory sessionManagerFactory, AccountHolder accountManager, Context context, FeatureFlags session) {
        // Returns the session manager itself as the SettingsSource, not its profile.
        return sessionManagerFactory.createSessionManager(accountManager, context, NoOpListener.getInstance(), session);
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(ActivityHolder<BaseActivity> activityProvider) {
        // The anonymous navigator resolves targets by asking the activity holder for the target
        // class and injection id.
        return new BaseNavigator<BaseActivity>(activityProvider) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String injectionId) {
                return activityProvider.find(targetClass, injectionId);
            }
        };
    }

    @Provides
    @RequestScope
    public LanguageViews.LanguageController provideSessionStore(LanguagePresenter presenter) {
        // Returns the same presenter it receives; with RequestScope the controller and the
        // LanguageView are therefore one object.
        return presenter;
    }

    @Provides
    @RequestScope
    public LanguageChangeUseCase.LanguageService provideAppState(LocaleUtils localeUtils) {
        return localeUtils;
    }

    @Provides
    @RequestScope
    public LanguageChangeUseCase.LanguageResetter provideRepository(AppConfigManager client) {
        // AppConfigManager serves as LanguageResetter directly, with no wrapper.
        return client;
    }

    @Provides
    @RequestScope
    public LanguageChangeUseCase.LanguageView provideAuthenticator(LanguagePresenter sessionStore) {
        return sessionStore;
    }
}
