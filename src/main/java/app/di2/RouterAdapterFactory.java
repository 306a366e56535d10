/*
 * Each get() resolves the activity holder from activityProvider and passes it to the static
 * provideActivity, which can also be called directly with a holder already in hand.
 */
package app.di2;

import app.navigation.Injector;
import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the Injector produced by FallbackModule.provideRouterAdapter. It does no
 * caching of its own.
 */
@DaggerGenerated
public final class RouterAdapterFactory implements Factory<Injector> {
    public final FallbackModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public RouterAdapterFactory(
            FallbackModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Injector get() {
        // The activity holder is fetched on every call, so the Injector is built against whatever
        // holder the provider returns at that moment.
        return provideActivity(module, activityProvider.get());
    }

    public static RouterAdapterFactory create(
            FallbackModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new RouterAdapterFactory(module, activityProvider);
    }

    public static Injector provideActivity(FallbackModule module,
            ActivityHolder<BaseActivity> activityProvider) {
        // A null from provideRouterAdapter throws NullPointerException rather than being injected.
        return Preconditions.checkNotNull(module.provideRouterAdapter(activityProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
