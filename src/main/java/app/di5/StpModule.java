/*
 * Dagger module for the card application flow. Several bindings read the current value out of
 * AppStores, two build a CardApplyUseCase, one asks the ComponentFactory for a step listener, and
 * two unscoped bindings adapt an ActivityHolder into an Injector and expose CardApplyFlow as a
 * DataCallback. Scoped bindings capture their value on the first request, so later changes in
 * AppStores do not reach them.
 */
package app.di5;

import android.content.Context;
import app.card.flow.CardApplyFlow;
import app.context.Payee;
import app.di.ApplicationScope;
import app.di3.AppStores;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.kyc.KycContracts;
import app.payment.EmptyStepListener;
import app.payment.ComponentFactory;
import contracts.ActionContracts;
import contracts.DocumentContracts;
import app.usecase.DataCallback;
import app.flow2.FlowState;
import com.selmelor.dralerel.manager.CardApplyUseCase;
import com.selmelor.dralerel.uc.DfKycEmirate;
import com.selmelor.dralerel.uc.STPApplyCard;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class StpModule {
  @Provides
  @ApplicationScope
  public DocumentContracts.StpFlowNavigator provideCardFlow() {
    // The navigator is read from the store once, on first request; later changes to the store are
    // not seen by this scoped binding.
    return AppStores.stpNavigatorStore.get();
  }

  @Provides
  @ApplicationScope
  public EmptyStepListener provideService(ComponentFactory manager, Injector entry) {
    // createStepListener receives whatever Injector the graph binds; the resulting listener is
    // then kept for the component's lifetime.
    return manager.createStepListener(entry);
  }

  @Provides
  @ApplicationScope
  public KycContracts.Repository provideOcrModel() {
    return AppStores.repositoryStore.get();
  }

  @Provides
  @ApplicationScope
  public DfKycEmirate.DfKycEmirateManager provideCardManager(Context context, Payee mv, DataCallback<FlowState> useCase) {
    // This binding and provideApplyCard each build their own CardApplyUseCase from the same
    // inputs, so the DfKycEmirateManager and StpApplyCardManager seen in one component are two
    // distinct objects.
    return new CardApplyUseCase(context, mv, useCase);
  }

  @Provides
  @ApplicationScope
  public STPApplyCard.StpApplyCardManager provideApplyCard(Context context, Payee mv, DataCallback<FlowState> useCase) {
    return new CardApplyUseCase(context, mv, useCase);
  }

  @Provides
  @ApplicationScope
  public ActionContracts.ApplicationModel provideCardSettings() {
    return AppStores.applicationModelStore.get();
  }

  /**
   * Not scoped, so each request wraps the holder in a new BaseNavigator. resolve() looks
   * targets up in the holder by class and tag.
   */
  @Provides
  public Injector provideBaseActivityBridge(ActivityHolder<BaseActivity> holder) {
    return new BaseNavigator<BaseActivity>(holder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> t, String tag) {
        return holder.find(t, tag);
      }
    };
  }

  /**
   * Exposes CardApplyFlow under the DataCallback<FlowState> type that other bindings ask
   * for.
   */
  @Provides
  public DataCallback<FlowState> provideTectonicBinding(CardApplyFlow binding) {
    // Unscoped and returns its argument as is, so whether the same object comes back each time
    // depends only on how CardApplyFlow is bound.
    return binding;
  }
}
