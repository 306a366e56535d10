/*
 * Supplies an Injector by passing the activity holder from activityProvider to
 * SessionModule.provideNavigator. No result is kept: each get() fetches the holder again and asks
 * the module for a navigator, so two calls may yield different Injector objects unless a caller
 * wraps this factory in a caching provider. A null navigator from the module raises
 * NullPointerException instead of being returned.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.navigation.Injector;
import app.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ServiceLocatorAdapterFactory implements Factory<Injector> {
    public final SessionModule adapterFactory;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public ServiceLocatorAdapterFactory(SessionModule adapterFactory,
                                        Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.adapterFactory = adapterFactory;
        this.activityProvider = activityProvider;
    }

    @Override
    public Injector get() {
        return provideServiceLocatorAdapter(adapterFactory, activityProvider.get());
    }

    public static ServiceLocatorAdapterFactory create(SessionModule adapterFactory,
                                                      Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new ServiceLocatorAdapterFactory(adapterFactory, activityProvider);
    }

    public static Injector provideServiceLocatorAdapter(SessionModule adapterFactory,
                                                        ActivityHolder<BaseActivity> activity) {
        return Preconditions.checkNotNullFromProvides(adapterFactory.provideNavigator(activity));
    }
}
