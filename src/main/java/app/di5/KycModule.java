/*
 * Provides the KYC bindings: the repository comes from the AppStores.kycEmirate store, and the
 * request handler is made by ComponentFactory. KycManager is constructed from context, payee and a
 * flow callback. The Injector and DataCallback bindings are unscoped, while the other three
 * bindings are kept once per component.
 */
package app.di5;

import android.content.Context;

import app.context.Payee;
import com.selmelor.dralerel.manager.KycManager;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;

import app.usecase.DataCallback;
import dagger.Module;
import dagger.Provides;
import app.di.ApplicationScope;
import app.flow2.FlowState;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.card.flow.IdScanPresenter;
import app.kyc.KycContracts;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.RequestHandler;
import app.di3.AppStores;

/**
 * Module for KycComponent. Unlike TorlaNixModule, the flow callback here is the IdScanPresenter, so
 * KycManager reports to that presenter.
 */
@Module
public class KycModule {
  @Provides
  @ApplicationScope
  public KycContracts.Repository provideRepository() {
    // Because of ApplicationScope, create() runs only on the first request in each component.
    // Every later request reuses that repository.
    return AppStores.kycEmirate.create();
  }

  @Provides
  @ApplicationScope
  public RequestHandler provideRequestHandler(ComponentFactory factory, Injector injector,
      UseCase2<FlowState> useCase) {
    return factory.createPresenter(injector, useCase);
  }

  @Provides
  @ApplicationScope
  public DfKycEmirate.DfKycEmirateManager provideKycManager(Context context, Payee payee,
      DataCallback<FlowState> callback) {
    // This binding is scoped, so KycManager is constructed once per component and keeps the
    // callback that was resolved at that first request.
    return new KycManager(context, payee, callback);
  }

  @Provides
  public Injector provideInjector(ActivityHolder<BaseActivity> holder) {
    // This binding is unscoped, so each request builds a new anonymous navigator. Its resolve
    // method passes the target type and call id straight to holder.find.
    return new BaseNavigator<BaseActivity>(holder) {
        @Override
        public <S> S resolve(Class<? extends NavigationTarget> targetType, String callId) {
          return holder.find(targetType, callId);
        }
      };
  }

  @Provides
  public DataCallback<FlowState> provideDataCallback(IdScanPresenter presenter) {
    return presenter;
  }
}
