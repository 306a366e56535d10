package com.selmelor.dralerel.app;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.core.CountryRegistry;
import app.core2.PhoneNumberFormatter;
import app.core2.SessionState;
import app.di3.AppComponent;
import app.di3.AppComponentImpl;
import app.di3.AppStores;
import app.di3.DaggerAppComponent;
import app.flow2.AppHost;
import app.flow2.LocaleUtils;

import com.cyrizo.android.push.models.newPush.DisplayablePush;
import com.cyrizo.concierge.CyrizoConcierge;
import com.cyrizo.concierge.CyrizoViewProvider;
import com.cyrizo.concierge.DisplayConfiguration;
import com.cyrizo.commons.library.api.CyrizoManager;
import com.google.android.recaptcha.Recaptcha;
import com.google.firebase.FirebaseApp;
import com.google.android.recaptcha.RecaptchaClient;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.yariksoffice.lingver.Lingver;

/**
 * The Application. At creation it builds the root graph (AppRegistry's component and the user
 * component that supplies Retrofit), then sets up what the first screens read: the session
 * state, the country lists, the app language, the Cyrizo concierge and the reCAPTCHA client.
 * WorkManager is set up on demand from this Application (the build's manifest has no startup
 * initializer for it); the SDK's scopes read it through WorkManager.getInstance().
 */
public class DfApp extends AppHost implements Configuration.Provider {

    public static DfApp instance;
    public static CyrizoConcierge concierge;
    /**
     * Stays null until the reCAPTCHA client has been made; callers check for null.
     */
    public static RecaptchaClient recaptchaClient;

    public static DfApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static CyrizoConcierge getConcierge() {
        return concierge;
    }

    public static CyrizoManager getCyrizoManager() {
        return concierge.cyrizoManager;
    }

    public static RecaptchaClient getRecaptchaClient() {
        return recaptchaClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        WorkManager.getInstance(this);
        // on a device FirebaseInitProvider does this first; its options come from res/values/firebase.xml
        FirebaseApp.initializeApp(this);

        AppComponent component = AppComponentImpl.builder()
                .appModule(new app.di.AppModule(this))
                .componentModule(new app.di3.AppModule(this))
                .build();
        AppStores.setAppComponent(component);
        AppStores.setUserComponent(DaggerAppComponent.builder().coreComponent(component).build());

        SessionState.getInstance();
        CountryRegistry.getInstance();
        PhoneNumberFormatter.initPhoneNumberUtil(this);
        Lingver.init(this).setLocale(this, LocaleUtils.getLanguage(this));

        concierge = CyrizoConcierge.with(this);
        concierge.initialize(R.xml.concierge);

        Recaptcha.getTasksClient(this, getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(client -> recaptchaClient = client);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public void registerCyrizoViewProvider(CyrizoViewProvider<?> provider) {
        concierge.registerCyrizoViewProvider(provider);
    }

    public void showPush(DisplayConfiguration configuration, DisplayablePush push) {
        concierge.showPush(configuration, push);
    }
}
