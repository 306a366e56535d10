/*
 * Provides the plan presenter taken from AppStores.requestSubmitComponent and an Applicant read
 * from a newly created session manager. Both bindings are ApplicationScope, so each is computed
 * once per component, on its first request.
 */
package app.di5;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import app.usecase.NoOpListener;
import dagger.Module;
import dagger.Provides;
import app.di.ApplicationScope;
import lib.ibm.model.Applicant;
import app.dralerel.callbacks.ContractViews;
import app.payment.FeatureFlags;
import app.di3.AppStores;

@Module
public class ServiceRequestModule {
  @Provides
  @ApplicationScope
  public ContractViews.PlanPresenter providePlanPresenter() {
    // requestSubmitComponent is dereferenced at that first request, so it must already be set by
    // then or this throws NullPointerException.
    return AppStores.requestSubmitComponent.getSubcomponent();
  }

  @Provides
  @ApplicationScope
  public Applicant provideApplicant(ComponentFactory factory, AbstractProfileAuthenticator.AccountHolder holder,
      Context context, FeatureFlags flags) {
    // The session manager is used only to read the user profile and is not kept. Its listener is
    // NoOpListener.getInstance().
    return factory.createSessionManager(holder, context, NoOpListener.getInstance(), flags).getUserProfile();
  }
}
