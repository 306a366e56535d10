/*
 * Supplies an Injector from one of two module types, each of which takes an activity holder. The
 * two constructors and their matching create overloads decide which module field is filled. get()
 * then dispatches on that field, so the unfilled field must stay null for the right source to be
 * chosen.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.navigation.Injector;
import app.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Injector either from LanguageChangeModule.provideNavigator or from
 * PaymentPlanModule.provideServiceLocator, whichever module it was built with. The activity holder is
 * taken from the provider on each get(), and nothing is kept in this factory.
 */
@DaggerGenerated
public final class ServiceLocatorFactory implements Factory<Injector> {
    /**
     * Set only by the LanguageChangeModule constructor; null when the factory was built with a
     * PaymentPlanModule.
     */
    public final LanguageChangeModule locatorFactory;

    /**
     * Set only by the PaymentPlanModule constructor; get() checks this field first.
     */
    public final PaymentPlanModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public ServiceLocatorFactory(LanguageChangeModule locatorFactory,
                                 Provider<ActivityHolder<BaseActivity>> activityProvider) {
        this.locatorFactory = locatorFactory;
        this.module = null;
        this.activityProvider = activityProvider;
    }

    public ServiceLocatorFactory(PaymentPlanModule module,
                                 Provider<ActivityHolder<BaseActivity>> provider) {
        this.locatorFactory = null;
        this.module = module;
        this.activityProvider = provider;
    }

    @Override
    public Injector get() {
        // A non-null module means the PaymentPlanModule constructor ran; otherwise the
        // LanguageChangeModule path is used. For example, create(planModule, holderProvider) sets
        // module and leaves locatorFactory null, so get() calls planModule.provideServiceLocator.
        if (module != null) {
            return provideServiceLocator(module, activityProvider.get());
        }
        return provideServiceLocator(locatorFactory, activityProvider.get());
    }

    public static ServiceLocatorFactory create(LanguageChangeModule locatorFactory,
                                               Provider<ActivityHolder<BaseActivity>> activityProvider) {
        return new ServiceLocatorFactory(locatorFactory, activityProvider);
    }

    public static ServiceLocatorFactory create(PaymentPlanModule module,
                                               Provider<ActivityHolder<BaseActivity>> provider) {
        return new ServiceLocatorFactory(module, provider);
    }

    public static Injector provideServiceLocator(LanguageChangeModule locatorFactory,
                                                 ActivityHolder<BaseActivity> activity) {
        return Preconditions.checkNotNullFromProvides(locatorFactory.provideNavigator(activity));
    }

    /**
     * The first argument's type picks this overload at compile time, so each module type reaches
     * its own accessor: provideServiceLocator here, provideNavigator for LanguageChangeModule.
     */
    public static Injector provideServiceLocator(PaymentPlanModule instance,
                                                 ActivityHolder<BaseActivity> activityHolder) {
        return Preconditions.checkNotNullFromProvides(instance.provideServiceLocator(activityHolder));
    }
}
