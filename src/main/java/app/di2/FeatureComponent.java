/*
 * Declares the entry points: a login presenter getter, a WelcomeSubcomponent accessor, and
 * in-place member injection for SplashViewModel and Init. Bindings come from AppInitModule plus
 * whatever the two dependency components expose.
 */
package app.di2;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.di.RequestScope;
import app.splash.SplashViewModel;
import app.view.LoginViews;
import com.bridenix.dep.ui.WelcomeSubcomponent;
import com.bridenix.uc.Init;
import dagger.Component;

/**
 * Request-scoped component. Both AppComponent and NetworkComponent must be supplied when it is built.
 */
@Component(
    dependencies = {AppComponent.class, NetworkComponent.class},
    modules = AppInitModule.class
)
@RequestScope
public interface FeatureComponent {
    LoginViews.LoginPresenter loginPresenter();

    WelcomeSubcomponent welcomeSubcomponent();

    void injectSplashViewModel(SplashViewModel holder);

    void inject(Init init);
}
