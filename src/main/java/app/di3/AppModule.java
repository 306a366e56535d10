/*
 * Declares the injection bindings: each @Provides method returns one implementation, a fixed flag
 * or a constant. Methods marked @Singleton run once per component, and their result is shared. The
 * four unscoped Boolean flags run on each request but return the same constant. Some providers
 * take other bindings as parameters, such as the Payee for AppConfiguration and the
 * ActivityFactory for ScreenRouter, so those are built first.
 */
package app.di3;

import android.content.Context;

import app.payment.ComponentFactory;
import app.payment.FeatureFlags;

import com.selmelor.dralerel.app.DfApp;
import com.selmelor.dralerel.manager.DfCategoryLoader;
import com.selmelor.dralerel.manager.FingerprintProfileStore;
import com.selmelor.dralerel.manager.ManagerFactoryImpl;
import com.selmelor.dralerel.manager.PaymentPlanFilterManager;
import com.selmelor.dralerel.model.FabDf;
import app.core2.CountryRegistry;
import com.selmelor.dralerel.model.TransferModel;
import com.selmelor.dralerel.ui.DfCardValidator;
import com.selmelor.dralerel.ui.DfNavigator;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.UiValidation;

import app.card.flow.ScreenFactory;
import app.codes.FlowRouter;
import app.codes.ScreenRouter;
import app.context.Payee;
import app.di.AppConfiguration;
import app.di.LayoutHelper;
import app.deeplink.AppLinkConfig;
import app.flow2.AppFlow;
import app.flow2.NavigationRouter;
import app.login.CredentialStore;
import app.model2.AccountProvider;
import app.transactionsfilter.TransactionFilterState;
import lib.ibm.model.Applicant;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Application instance kept from construction; provideSecurityHelper and
     * provideTransferRepository pass it on, so it must be set before either of them runs.
     */
    public DfApp app;

    public AppModule(DfApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public AccountProvider provideModelHolder() {
        // Each provider built here holds one TransferModel, made when the provider is created, so
        // every getAccount call returns that same object; with @Singleton the whole component
        // shares it.
        return new AccountProvider() {
            public final Applicant applicant = new TransferModel();

            @Override
            public Applicant getAccount() {
                return applicant;
            }
        };

    }

    @Provides
    @Singleton
    public AppFlow provideRepository(FeatureFlags navigationManager) {
        return new FlowRouter(navigationManager);
    }


    @Provides
    @Singleton
    public com.bridenix.manager.ComponentFactory provideSettingsManager() {
        return new ManagerFactoryImpl();
    }


    @Provides
    @Singleton
    public ComponentFactory provideTracker() {
        return new ScreenFactory();
    }

    @Provides
    @Named("transfer menu feature")
    public Boolean provideTransferMenuFlag() {
        return Boolean.FALSE;
    }

    @Provides
    @Singleton
    public ActivityFactory provideNavigationController() {
        return new DfNavigator();
    }

    @Provides
    @Singleton
    public UiValidation provideScreenController() {
        return new DfCardValidator();
    }


    @Provides
    @Singleton
    public TransactionFilterState provideFeatureManager() {
        return new PaymentPlanFilterManager();
    }

    @Provides
    @Named("app version")
    @Singleton
    public String provideAppVersion() {
        // Formatting with "%s" returns its argument unchanged, so the bound string is exactly
        // "Version 17.31.0".
        return String.format("%s", "Version 17.31.0");
    }

    @Provides
    @Named("root detection")
    public Boolean provideRootDetectionFlag() {
        // Each Boolean binding in this module is told apart only by its @Named key, so an
        // injection point must use exactly the same string to receive this value.
        return Boolean.TRUE;
    }

    @Provides
    @Named("certificate pinning")
    public Boolean provideCertificatePinning() {
        return Boolean.TRUE;
    }

    @Provides
    @Named("firebase analytics")
    public Boolean provideFirebaseAnalyticsFlag() {
        return Boolean.TRUE;
    }

    @Provides
    @Singleton
    public Payee provideFabDfModel() {
        // FabDf is bound as the Payee; because it is a singleton, the same instance reaches
        // provideConfiguration and every other Payee consumer.
        return new FabDf();
    }

    /**
     * The default currency is the bank's own (the Payee above); a phone number is at most 15
     * digits long, the longest E.164 allows; the home region dials the app's default phone code.
     */
    @Provides
    @Singleton
    public AppConfiguration provideConfiguration(Payee bank) {
        return new AppConfiguration(bank, new AppConfiguration.PhoneNumberSettings("15"),
                new AppConfiguration.RegionSettings(CountryRegistry.DEFAULT_PHONE_CODE));
    }

    @Provides
    @Singleton
    public LayoutHelper provideLayoutHelper() {
        return new LayoutHelper();
    }

    @Provides
    @Singleton
    public AbstractProfileAuthenticator.AccountHolder provideSessionStoreProvider() {
        // Unlike provideModelHolder, each createAccount call builds a fresh TransferModel; only
        // the holder itself is a singleton.
        return new AbstractProfileAuthenticator.AccountHolder() {
            @Override
            public Applicant createAccount() {
                return new TransferModel();
            }
        };
    }

    @Provides
    @Singleton
    public AppConfigManager provideSessionManager(Context context, FeatureFlags featureFlags) {
        return new DfCategoryLoader(context);
    }

    @Provides
    @Singleton
    public CredentialStore provideSecurityHelper() {
        return new FingerprintProfileStore(app);
    }

    @Provides
    @Singleton
    public NavigationRouter provideTransferRepository(ActivityFactory navigationController) {
        // Takes the singleton ActivityFactory, a DfNavigator from provideNavigationController,
        // together with the module's DfApp.
        return new ScreenRouter(app, navigationController);
    }

    @Provides
    @Singleton
    public AppLinkConfig.AppLinkParams provideAppLinkConfig(Context context) {
        // Ten of the twelve arguments are read from string resources through the given Context, so
        // changing a link setting means editing resources; the package name and the number are
        // fixed here. The order must match the AppLinkParams constructor, since most arguments are
        // Strings and a swap would still compile.
        return new AppLinkConfig.AppLinkParams(
                context.getString(R.string.app_link_scheme),
                context.getString(R.string.app_link_authority),
                context.getString(R.string.app_link_wps),
                context.getString(R.string.app_link_platform),
                context.getString(R.string.app_link_project_name),
                context.getString(R.string.app_link_registration_path),
                context.getString(R.string.app_link_referral_code_query_key),
                context.getString(R.string.dynamic_link_domain),
                "com.selmelor.pbg.ae.dubaifirst",
                173100,
                context.getString(R.string.ios_bundle_id),
                context.getString(R.string.ios_min_version));
    }

    @Provides
    @Named("graph drag speed")
    @Singleton
    public int provideGraphDragSpeed() {
        // Both graph settings are primitive ints; their factories box them to Integer and skip the
        // null check that the other bindings get.
        return 1;
    }

    @Provides
    @Named("graph window size")
    @Singleton
    public int provideGraphWindowSize() {
        return 7;
    }
}
