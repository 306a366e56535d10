package app.di4;

import app.activity.ActivityHolder;
import com.bridenix.ui.BaseActivity;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Supplies the Injector by calling ActivityBindingsModule.provideActivityRouter with the activity holder.
 */
@dagger.internal.DaggerGenerated
public final class ActivityRouterFactory implements dagger.internal.Factory<Injector> {
    public final ActivityBindingsModule module;
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public ActivityRouterFactory(ActivityBindingsModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override // javax.inject.Provider
    public Injector get() {
        return provideNavigator(this.module, this.activityProvider.get());
    }

    public static ActivityRouterFactory create(ActivityBindingsModule module, Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new ActivityRouterFactory(module, activityProvider);
    }

    public static Injector provideNavigator(ActivityBindingsModule module, ActivityHolder<BaseActivity> activityHolder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivityRouter(activityHolder));
    }
}
