/*
 * Connects FingerprintPromptModule to Dagger's Factory interface for Injector and keeps only the
 * module and the activity-holder provider. proxyProvide is the shared null-checked path, used by
 * get() and by callers that already have a holder.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces an Injector from FingerprintPromptModule.provideManager and fetches the activity holder anew on
 * each get().
 */
@DaggerGenerated
public final class FingerprintInjectorFactory implements Factory<Injector> {
    public final FingerprintPromptModule module;
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public FingerprintInjectorFactory(FingerprintPromptModule module1,
            Provider<ActivityHolder<BaseActivity>> provider) {
        module = module1;
        activityProvider = provider;
    }

    public static FingerprintInjectorFactory create(FingerprintPromptModule module1,
            Provider<ActivityHolder<BaseActivity>> activityProvider1) {
        return new FingerprintInjectorFactory(module1, activityProvider1);
    }

    public static Injector proxyProvide(FingerprintPromptModule instance,
            ActivityHolder<BaseActivity> activity) {
        // checkNotNullFromProvides throws NullPointerException when provideManager returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideManager(activity));
    }

    @Override
    public Injector get() {
        // No result is kept here. If one Injector should be reused, this factory has to be
        // wrapped, for example in DoubleCheck.
        return proxyProvide(module, activityProvider.get());
    }
}
