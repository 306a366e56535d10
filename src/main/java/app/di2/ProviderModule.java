/*
 * Binds the refund-transactions screen for one request scope. A single TransactionListFlow, built
 * from the scoped Injector, is exposed both as DataCallback<FlowState> and as
 * RefundTransactionsView. The RefundManager is a RefundRepository that receives that same
 * DataCallback, so its updates go to the flow that also acts as the view.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.DataCallback;
import app.usecase.RefundTransactions;
import app.payment.TransactionListFlow;
import com.bridenix.banking.RefundRepository;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class ProviderModule {

  @Provides
  @RequestScope
  public TransactionListFlow provideDataService(Injector env) {
    return new TransactionListFlow(env);
  }

  @Provides
  @RequestScope
  public RefundTransactions.RefundManager provideLoader(Context context, RefundRepository.RefundCache manager, Payee report,
      DataCallback<FlowState> state) {
    // Within the scope, state is the TransactionListFlow from provideRepositoryState.
    return new RefundRepository(context, manager, report, state);
  }

  @Provides
  @RequestScope
  public Injector provideManagerView(ActivityHolder<BaseActivity> holder) {
    // Only resolve is overridden; it delegates to ActivityHolder.find.
    return new BaseNavigator<BaseActivity>(holder) {

      @Override
      public <S> S resolve(Class<? extends NavigationTarget> kClass, String tag) {
        return holder.find(kClass, tag);
      }
    };
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideRepositoryState(TransactionListFlow manager) {
    // Returns the scoped flow itself, so no extra object is created.
    return manager;
  }

  @Provides
  @RequestScope
  public RefundTransactions.RefundTransactionsView provideReader(TransactionListFlow manager) {
    return manager;
  }
}
