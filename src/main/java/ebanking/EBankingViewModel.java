package ebanking;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import javax.inject.Inject;

import contracts.ActionContracts;
import contracts.ViewContracts;
import app.usecase2.OnBoardingUseCase;
import injection.ActivityInjector;

/**
 * View model of the e-banking screen; its members are filled by the ETB component.
 */
public class EBankingViewModel extends AndroidViewModel {

  @Inject public ActivityInjector trackingService;

  @Inject public OnBoardingUseCase.OnBoardingManager onBoardingManager;

  @Inject public ActionContracts.ApplicationModel uiFlow;

  @Inject public ViewContracts.ApplyCardFlowController flowController;

  public EBankingViewModel(@NonNull Application application) {
    super(application);
  }
}
