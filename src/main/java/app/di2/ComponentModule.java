/*
 * Dagger module that wires a bill-payment flow whose variant is chosen by the FlowState code given
 * at construction. Code 63 selects BillSelectionUseCase, BillPaymentTask and PortalPaymentManager,
 * while 54 and any other code fall back to BillPaymentPresenter, PayBillUseCase and
 * BillAmountValidator. provideBillSourceFactory creates the presenter and stores it in defaultBill
 * or altBill. Several other providers return that stored field, so they depend on it having run
 * first on the same module instance. Every binding is request-scoped, and one PayBillUseCase is
 * exposed under five interfaces.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.BillAmountValidator;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.banking.BeneficiaryRepository;
import com.bridenix.banking.BillManager;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.billdetails.BillDetailsViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.transfer2.ConfirmTransferViewModel;
import billpay.contract.BeneficiaryContract;
import billpay.contract.BillPayContract;
import app.di.RequestScope;
import app.flow2.FlowState;
import lib.ibm.model.Applicant;
import lib.ibm.uc.TransferPaymentUseCase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.context.Payee;
import app.payment.BillPaymentPresenter;
import app.payment.BillPaymentTask;
import app.payment.BillSelectionUseCase;
import app.payment.FeatureFlags;
import app.payment.PayBillUseCase;
import com.selmelor.dralerel.model.PortalPaymentManager;
import app.transfer.viewmodel.TransferSuccessViewModel;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import app.usecase.OneTimeBillPay;
import app.view.PaymentViews;

@Module
public class ComponentModule {
  /**
   * Each code-switching provider reads the code afresh on every call.
   */
  public final FlowState config;

  /**
   * Assigned only by provideBillSourceFactory, for code 54 and every code other than 63; null
   * until that runs.
   */
  public BillPaymentPresenter defaultBill;

  /**
   * Assigned only by provideBillSourceFactory when the code is 63. Because provideLegacyBill
   * returns it as a BillPaymentPresenter, BillSelectionUseCase must be assignable to that type.
   */
  public BillSelectionUseCase altBill;


  public ComponentModule(FlowState config) {
    this.config = config;
  }

  @Provides
  @RequestScope
  public TransferPaymentUseCase.TransferAccountsSource provideBillingManager(ComponentFactory managers, AccountsRepository.AccountStore sessionHolder, Context context, Payee payee, DataCallback<FlowState> resultSource, FeatureFlags sessionStore) {
    return managers.createFormManager(sessionHolder, context, payee, resultSource, sessionStore);
  }

  @Provides
  @RequestScope
  public BillDetailsViewModel.BillFinder provideBillDetails(BeneficiaryRepository.BeneficiaryStore sessionHolder, Context context, Payee payee, DataCallback<FlowState> resultSource) {
    return new BeneficiaryRepository(sessionHolder, context, payee, resultSource);
  }

  @Provides
  @RequestScope
  public BillPayContract.BillPaymentView provideBillSource() {
    // Example: code 63 returns altBill, while code 54 or 70 returns defaultBill. The returned
    // field is null if provideBillSourceFactory has not yet run on this module.
    switch (config.getCode()) {
      case 54:
        return defaultBill;

      case 63:
        return altBill;
    }

    return defaultBill;
  }

  @Provides
  @RequestScope
  public BillPaymentPresenter provideLegacyBill() {
    switch (config.getCode()) {
      case 54:
        return defaultBill;

      case 63:
        return altBill;
    }

    return defaultBill;
  }

  @Provides
  @RequestScope
  public OneTimeBillPay.BillersManager provideMfpScreen(Context context, Payee payee, DataCallback<FlowState> resultSource) {
    return new BillManager(context, payee, resultSource);
  }

  @Provides
  @RequestScope
  public OneTimeBillPay.Validator provideScreenSource() {
    switch (config.getCode()) {
      case 54:
        return defaultBill;

      case 63:
        return altBill;
    }

    return defaultBill;
  }

  @Provides
  @RequestScope
  public Applicant provideModel(ComponentFactory managers, AbstractProfileAuthenticator.AccountHolder sessionStore, Context context, FeatureFlags flags) {
    // Builds a session manager with a no-op listener only to read its user profile; the manager
    // itself is not kept.
    return managers.createSessionManager(sessionStore, context, NoOpListener.getInstance(), flags).getUserProfile();
  }

  @Provides
  @RequestScope
  public DataCallback<FlowState> provideResultSource() {
    switch (config.getCode()) {
      case 54:
        return defaultBill;

      case 63:
        return altBill;
    }

    return defaultBill;
  }

  @Provides
  @RequestScope
  public Injector provideActivityPresenter(final ActivityHolder<BaseActivity> activityHolder) {
    // Anonymous navigator whose resolve delegates to find on the same activity holder it wraps,
    // keyed by target class and id.
    return new BaseNavigator<BaseActivity>(activityHolder) {
      @Override
      public <S> S resolve(Class<? extends NavigationTarget> target, String id) {
        return activityHolder.find(target, id);
      }
    };
  }

  @Provides
  @RequestScope
  public PayBillUseCase provideStore(Context context, Injector binder, UseCase2<FlowState> flow) {
    // Code 63 builds BillPaymentTask, which must be a PayBillUseCase subtype to be returned here;
    // every other code builds a plain PayBillUseCase.
    switch (config.getCode()) {
      case 54:
        return new PayBillUseCase(context, binder, flow);

      case 63:
        return new BillPaymentTask(context, binder, flow);
    }

    return new PayBillUseCase(context, binder, flow);
  }

  @Provides
  @RequestScope
  public TransferPaymentUseCase.TransferPaymentDataSource provideManager(Context context, Payee payee, Applicant applicant, DataCallback<FlowState> resultSource) {
    // Code 63 (a refund) pays no bill: the payment's account is the Moi and its beneficiary the
    // account credited, so it runs through the transaction manager, as ActivityModule's does.
    if (config.getCode() == 63) {
      return new PortalPaymentManager<>(context, payee, applicant, resultSource);
    }
    return new BillAmountValidator(context, payee, applicant, resultSource);
  }

  @Provides
  @RequestScope
  public OneTimeBillPay.View2 provideBillSourceFactory(Injector binder, Payee payee) {
    // Assigning while returning is what fills defaultBill or altBill for the field-returning
    // providers above. Each call replaces the stored object.
    switch (config.getCode()) {
      case 54:
        return defaultBill = new BillPaymentPresenter(binder, payee);

      case 63:
        return altBill = new BillSelectionUseCase(binder, payee);
    }

    return defaultBill = new BillPaymentPresenter(binder, payee);
  }

  @Provides
  @RequestScope
  public BeneficiaryContract.BeneficiaryTransferView bindBillPresenter(PayBillUseCase presenter) {
    return presenter;
  }

  @Provides
  @RequestScope
  public ConfirmTransferViewModel.Actions bindEntityLookup(PayBillUseCase lookup) {
    return lookup;
  }

  @Provides
  @RequestScope
  public PaymentViews.TransferFormView bindMenuPresenter(PayBillUseCase presenter) {
    return presenter;
  }

  @Provides
  @RequestScope
  public TransferSuccessViewModel.Actions bindFeedSource(PayBillUseCase source) {
    return source;
  }

  @Provides
  @RequestScope
  public TransferPaymentUseCase.TransferPaymentView bindMediaSource(PayBillUseCase source) {
    return source;
  }
}
