package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.locator.Injector;
import app.locator.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Resolves the ActivityHolder on every get(). Wrapping in DoubleCheck is what fixes one Injector
 * per component.
 */
@DaggerGenerated
public final class ServiceLocatorFactory implements Factory<Injector> {
    public final AppModule8 locatorFactory;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public ServiceLocatorFactory(AppModule8 locatorFactory,
                                 Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.locatorFactory = locatorFactory;
        this.activityProvider = activityProvider;
    }

    @Override
    public Injector get() {
        return provideServiceLocator(locatorFactory, activityProvider.get());
    }

    public static ServiceLocatorFactory create(AppModule8 locatorFactory,
                                               Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new ServiceLocatorFactory(locatorFactory, activityProvider);
    }

    public static Injector provideServiceLocator(AppModule8 locatorFactory,
                                                 ActivityHolder<BaseActivity> activity) {
        // A null result from provideNavigator throws NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(locatorFactory.provideNavigator(activity));
    }
}
