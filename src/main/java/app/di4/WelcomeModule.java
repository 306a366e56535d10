/*
 * Supplies the welcome screen's Dagger bindings: the screen use-case class, a navigator over the
 * activity holder, a WelcomeFlow that forwards two callbacks to the presenter, the presenter
 * itself, and views and settings that are existing objects under other types. The presenter is
 * request-scoped, so within one component the flow and both view bindings refer to one instance.
 * The unscoped view bindings are resolved again on each request but still return that shared
 * presenter.
 */
package app.di4;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;
import com.morkim.tectonic.usecase.UseCase;
import dagger.Module;
import dagger.Provides;
import app.di.RequestScope;
import lib.ibm.uc.WelcomeUser;
import app.login.CredentialStore;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.FeatureFlags;
import app.payment.ComponentFactory;
import app.payment.WelcomeUserPresenter;
import app.usecase2.CreateLead;
import app.view.LanguageViews;
import app.view.WelcomeViews;

@Module
public class WelcomeModule {

    @Provides
    public Class<? extends UseCase<Void>> provideScreenClassType() {
        // Unscoped, and always CreateLead; ScreenClassFactory calls this on every request.
        return CreateLead.class;
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> type, String key) {
                // resolve passes type and key straight to activityHolder.find, using the holder
                // this navigator was built with.
                return activityHolder.find(type, key);
            }
        };
    }

    /**
     * onActionResult and setUserState are forwarded to the presenter this flow was built with.
     */
    @Provides
    @RequestScope
    public AbstractWelcomeActivity.WelcomeFlow provideWelcomeFlow(final WelcomeUserPresenter presenter) {
        return new AbstractWelcomeActivity.WelcomeFlow() {
            // onBack, proceed, retry, skip and refresh are empty, so calling them through this
            // binding has no effect.
            @Override
            public void onBack(LanguageViews.BackListener listener) {
            }

            @Override
            public void proceed() {
            }

            @Override
            public void onActionResult(NavigationTarget target) {
                presenter.onActionResult(target);
            }

            @Override
            public void setUserState(WelcomeUser.UserState userState) {
                presenter.showUserState(userState);
            }

            @Override
            public void retry() {
            }

            @Override
            public void skip() {
            }

            @Override
            public void refresh() {
            }
        };
    }

    /**
     * The presenter comes from ComponentFactory, not from a constructor. Being request-scoped,
     * the same object backs both view bindings below.
     */
    @Provides
    @RequestScope
    public WelcomeUserPresenter provideWelcomeUserPresenter(Context context, Injector navigator, ComponentFactory manager, FeatureFlags sessionStore) {
        // Uses app.payment.ComponentFactory, not the com.bridenix.manager type of the same simple
        // name used elsewhere; the graph's own Context, Injector and FeatureFlags are passed to
        // createFeatureView.
        return manager.createFeatureView(context, navigator, sessionStore);
    }

    @Provides
    public WelcomeViews.WelcomeView provideWelcomeView(WelcomeUserPresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public WelcomeUser.WelcomeSettings provideWelcomeSettings(CredentialStore configManager) {
        // The CredentialStore from the graph is returned unchanged as WelcomeSettings and cached
        // per component.
        return configManager;
    }

    @Provides
    public WelcomeUser.WelcomeView provideWelcomeUserView(WelcomeUserPresenter display) {
        return display;
    }
}
