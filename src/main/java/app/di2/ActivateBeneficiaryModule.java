/*
 * Declares Dagger bindings for beneficiary activation inside a RequestScope component. A single
 * TransferPresenter, built from the Context and the Injector made here, is exposed under four
 * interfaces. Every method is request-scoped, so all four hand out that same presenter for the
 * life of one scoped component.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.billpayment.callback.PaymentContracts.PaymentActions;
import app.context.Payee;
import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.TransferPresenter;
import app.usecase.ActivateBeneficiary.BeneficiaryManager;
import app.usecase.ActivateBeneficiary.BeneficiaryValidator;
import app.usecase.ActivateBeneficiary.ActivateBeneficiaryView;
import app.usecase.DataCallback;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.banking.BeneficiaryRepository.BeneficiaryStore;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class ActivateBeneficiaryModule {

  @Provides
  @RequestScope
  public BeneficiaryManager provideMfpService(BeneficiaryStore remoteStore, Context context,
      Payee payee, DataCallback<FlowState> callback) {
    // Within a component that takes DataCallback<FlowState> from this module, the callback
    // argument is the TransferPresenter returned by provideUseCase, so repository results reach
    // that presenter.
    return new BeneficiaryRepository(remoteStore, context, payee, callback);
  }

  @Provides
  @RequestScope
  public TransferPresenter provideInteractor(Context context, Injector injector) {
    return new TransferPresenter(context, injector);
  }

  @Provides
  @RequestScope
  public Injector provideRouter(final ActivityHolder<BaseActivity> holder) {
    // The holder parameter is final because the anonymous BaseNavigator captures it. Navigation
    // is forwarded unchanged to that holder.
    return new BaseNavigator<BaseActivity>(holder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> type, String tag) {
        return holder.find(type, tag);
      }
    };
  }

  @Provides
  @RequestScope
  public PaymentActions provideCache(TransferPresenter interactor) {
    // Binds the scoped presenter itself as PaymentActions and makes no new object, so state set
    // through one interface is seen through the other three.
    return interactor;
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideUseCase(TransferPresenter interactor) {
    return interactor;
  }

  @Provides
  @RequestScope
  public ActivateBeneficiaryView provideActivateBeneficiaryView(TransferPresenter interactor) {
    return interactor;
  }

  @Provides
  @RequestScope
  public BeneficiaryValidator provideListener(TransferPresenter interactor) {
    return interactor;
  }
}
