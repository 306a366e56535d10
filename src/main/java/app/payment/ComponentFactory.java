/*
 * Declares one creation method for each presenter, listener or use case the payment flows need.
 * Each takes the shared Injector plus what that object's constructor needs, such as a Context, a
 * UseCase2 flow, a SettingsSource, FeatureFlags or a UiValidation screen. BaseComponentFactory
 * implements part of these and leaves the rest to its subclasses.
 */
package app.payment;

import android.content.Context;
import app.flow2.FlowState;
import app.navigation.Injector;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;
import lib.ibm.model.Device;

public interface ComponentFactory {

    WelcomeUserPresenter createFeatureView(Context context, Injector factory, FeatureFlags flags);
    EmptyFlowListener createFlowListener(Injector factory);
    /**
     * The return types are concrete classes, so an implementation can only substitute these
     * classes or their subclasses.
     */
    RequestHandler createPresenter(Injector factory, UseCase2<FlowState> useCase);

    TransferStepPresenter createSettingsPresenter(Injector factory, SettingsSource source);
    EmptyStepListener createStepListener(Injector factory);

    TransactionsUseCase createWalletPresenter(Injector factory);
    CardPresenter createCardPresenter(UseCase2<FlowState> flow, Injector factory, UiValidation screen);
    OtpPresenter createFeeSession(Injector factory, SettingsSource source);

    PaymentPlanPresenter createPaymentPlanPresenter(Injector factory);

    DeviceFlow createDevicePresenter(Injector factory, Device device);
    CardLoginPresenter createSession(Injector factory, UseCase2<FlowState> useCase, FeatureFlags flags, UiValidation screen);
    BalanceUseCase createHelper(Injector factory);
    AbstractAuthPresenter createNavigator(Context current, Injector factory, UiValidation screen);
    ValidationFlow createDataListener(Injector factory, UseCase2<FlowState> useCase);
    CardSetupPresenter createContextPresenter(Context current, Injector factory);
    SolroTixUseCase createContextHelper(Context current, Injector factory);
    RequestPresenter createSummaryListener(Injector factory, UseCase2<FlowState> useCase);
}
