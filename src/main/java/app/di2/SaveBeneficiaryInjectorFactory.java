/*
 * Supplies an Injector built by BillDetailsModule from an ActivityHolder<BaseActivity>. The static
 * create() and the constructor only capture references. The static provideNavigator lets a caller
 * that already owns the holder build the Injector directly.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

/**
 * Builds the Injector through BillDetailsModule.provideNavigator, asking for the ActivityHolder on each
 * get().
 */
@QualifierMetadata
public final class SaveBeneficiaryInjectorFactory implements Factory<Injector> {
    public final BillDetailsModule module;

    /**
     * This binding's scope, not the factory, decides whether successive get() calls see the same
     * holder.
     */
    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public SaveBeneficiaryInjectorFactory(BillDetailsModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Injector get() {
        return provideNavigator(module, activityProvider.get());
    }

    public static SaveBeneficiaryInjectorFactory create(BillDetailsModule module,
            Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new SaveBeneficiaryInjectorFactory(module, activityProvider);
    }

    public static Injector provideNavigator(BillDetailsModule instance,
            ActivityHolder<BaseActivity> activity) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
        // injection site receives a null Injector.
        return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
    }
}
