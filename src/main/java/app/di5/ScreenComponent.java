package app.di5;

import com.selmelor.dralerel.ui.MakeEnquiryViewModel;
import com.selmelor.dralerel.ui.RedeemPointsViewModel;
import com.selmelor.dralerel.ui.RewardsViewModel;

import dagger.Component;
import app.di.AppComponent;
import app.di.ApplicationScope;

/**
 * Rewards, redeem-points and enquiry screens. RewardsModule supplies the account presenter, with a
 * fallback when no transfer component is present.
 */
@Component(
    dependencies = AppComponent.class,
    modules = RewardsModule.class
)
@ApplicationScope
public interface ScreenComponent {
  void inject(RewardsViewModel viewModel);

  void inject(RedeemPointsViewModel viewModel);

  void inject(MakeEnquiryViewModel viewModel);
}
