/*
 * Declares a component that depends on AppComponent and uses KycModule. Under ApplicationScope,
 * each scoped KycModule binding is built once per component instance. Each single-argument void
 * method fills the fields of one KYC view model.
 */
package app.di5;

import com.selmelor.dralerel.ui.kyc.kycemirate.KycLivenessViewModel;
import com.selmelor.dralerel.ui.kyc.kycemirate.KycOcrScanViewModel;

import app.kyc.KycInvalidEIDViewModel;
import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;
import app.kyc.KycJaldeRioDetailsViewModel;
import kyc.emirates.JaldeRioViewModel;
import app.kyc.KycDuplicateViewModel;
import app.kyc.KycLivenessConfirmViewModel;
import app.kyc.KycUpdateInfoViewModel;
import app.kyc.KycUpdateSuccessViewModel;

@Component(
    dependencies = AppComponent.class,
    modules = KycModule.class
)
@ApplicationScope
public interface KycComponent {
  void inject(KycDuplicateViewModel viewModel);

  void inject(KycUpdateInfoViewModel viewModel);

  /**
   * Dagger treats any single-parameter void method as members injection, so register fills this
   * view model exactly as inject does for the others.
   */
  void register(JaldeRioViewModel viewModel);

  void inject(KycOcrScanViewModel viewModel);

  void inject(KycLivenessConfirmViewModel viewModel);

  void inject(KycJaldeRioDetailsViewModel viewModel);

  void inject(KycLivenessViewModel viewModel);

  void inject(KycUpdateSuccessViewModel viewModel);

  void inject(KycInvalidEIDViewModel viewModel);
}
