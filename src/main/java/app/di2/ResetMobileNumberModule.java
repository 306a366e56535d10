/*
 * Declares the request-scoped Dagger bindings for resetting a mobile number. One
 * ResetMobileNumberPresenter, built around a session manager from ComponentFactory, is created per
 * scope and handed out as the Validator, View2 and PhonePresenter, and is also fed to the
 * Authenticator and Registrar. The Injector given to that presenter is a BaseNavigator that
 * resolves targets through the ActivityHolder, and the CredentialStore serves both as
 * SecureDatabase and as an Authenticator input.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts.ManagerView;
import com.bridenix.manager.RegistrarImpl;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;

import app.usecase.NoOpListener;
import app.usecase.ResetMobileNumber;

import app.di.RequestScope;

import app.login.CredentialStore;

import dagger.Module;
import dagger.Provides;

import app.flow2.FlowState;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

import app.navigation.Injector;
import app.navigation.NavigationTarget;

import app.payment.FeatureFlags;
import app.payment.ResetMobileNumberPresenter;

import retrofit2.Retrofit;

import app.view.PhoneViews;

@Module
public class ResetMobileNumberModule {

  @Provides
  @RequestScope
  public ResetMobileNumber.Authenticator provideAppDeps(ComponentFactory manager,
      AuthenticatorImpl.AuthenticatorDependency dispatcher, Context context,
      com.morkim.tectonic.usecase.UseCase2<FlowState> meta, Retrofit retrofit,
      ManagerView login, KeepAliveScheduler api,
      ResetMobileNumberPresenter autoLoginToken, CredentialStore authSettings) {
    return manager.createAuthenticatorWithRetrofit(
        dispatcher,
        context,
        meta,
        retrofit,
        login,
        api,
        autoLoginToken,
        authSettings
    );
  }


  /**
   * Builds a RegistrarImpl from the Retrofit instance and the presenter, one per scope instance.
   */
  @Provides
  @RequestScope
  public ResetMobileNumber.Registrar provideRegistrar(Retrofit retrofit, ResetMobileNumberPresenter login){
    // Both the registrar and the validator below receive the same scoped ResetMobileNumberPresenter.
    return new RegistrarImpl(retrofit, login);
  }



  /**
   * Returns the request-scoped ResetMobileNumberPresenter itself. Validator, View2 and PhonePresenter are
   * therefore one object within a scope.
   */
  @Provides
  @RequestScope
  public ResetMobileNumber.Validator provideCatalog(ResetMobileNumberPresenter store){
    return store;
  }


  @Provides
  @RequestScope
  public ResetMobileNumber.SecureDatabase provideSettings(CredentialStore settings){
    // The CredentialStore itself serves as SecureDatabase, with no wrapping.
    return settings;
  }

  @Provides
  @RequestScope
  public ResetMobileNumber.View2 provideStorage(ResetMobileNumberPresenter cache){
    return cache;
  }


  @Provides
  @RequestScope
  public PhoneViews.PhonePresenter provideUserCache(ResetMobileNumberPresenter cache){
    return cache;
  }

  /**
   * Supplies the Injector that provideSessionInfo below consumes, so the presenter navigates
   * through this activity holder.
   */
  @Provides
  @RequestScope
  public Injector provideActivityBridge(ActivityHolder<BaseActivity> holder){
    return new BaseNavigator<BaseActivity>(holder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> target, String msg) {
        // Lookup of a target and message is delegated wholly to holder.find.
        return holder.find(target, msg);
      }
    };
  }
  /**
   * Depends on the Injector from provideActivityBridge, and the session manager receives
   * NoOpListener.getInstance() as its listener and the FeatureFlags as its last input.
   */
  @Provides
  @RequestScope
  public ResetMobileNumberPresenter provideSessionInfo(ComponentFactory manager, Context context, Injector bridge, AccountHolder tokens, FeatureFlags session, UiValidation delegate){
    // Being request-scoped, this builds one ResetMobileNumberPresenter, and so one session manager, per
    // scope instance.
    return new ResetMobileNumberPresenter(
                context, bridge,
                manager.createSessionManager(tokens, context, NoOpListener.getInstance(), session),
                delegate
        );
  }

}
