/*
 * Wires the bill-payment request objects. One request-scoped BillPresenter is built from the
 * Injector and then handed out as ConfirmContracts.AbortableAction, DataCallback<FlowState> and
 * PayDueBillUseCase.BillView, so all three bindings are one object within a scope. The BillSaver
 * is a BillManager that receives that same DataCallback, so its state updates reach the presenter
 * that also serves as the view. The Injector is a BaseNavigator whose lookups go through the
 * ActivityHolder.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.billpayment.callback.ConfirmContracts;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.BillPresenter;
import app.usecase.DataCallback;
import com.bridenix.banking.BillManager;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;
import lib.ibm.uc.PayDueBillUseCase;

@Module
public class ClientModule {

  @Provides
  @RequestScope
  public PayDueBillUseCase.BillSaver provideClient(Context context, Payee spec, DataCallback<FlowState> repo) {
    return new BillManager(context, spec, repo);
  }

  @Provides
  @RequestScope
  public BillPresenter provideDataSource(Injector manager) {
    return new BillPresenter(manager);
  }

  @Provides
  @RequestScope
  public ConfirmContracts.AbortableAction provideRepository(BillPresenter view) {
    // The parameter is returned as is, so this binding adds no object and reuses the scoped
    // presenter.
    return view;
  }

  @Provides
  @RequestScope
  public Injector provideManagerView(ActivityHolder<BaseActivity> holder) {
    // The anonymous subclass only fills in resolve; everything else comes from BaseNavigator built
    // on the same holder.
    return new BaseNavigator<BaseActivity>(holder) {

      @Override
      public <S> S resolve(Class<? extends NavigationTarget> kClass, String tag) {
        // Lookups pass the target class and tag to ActivityHolder.find unchanged, and its result
        // is cast to the caller's type S.
        return holder.find(kClass, tag);
      }
    };
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideState(BillPresenter manager) {
    return manager;
  }

  @Provides
  @RequestScope
  public PayDueBillUseCase.BillView provideReader(BillPresenter manager) {
    return manager;
  }
}
