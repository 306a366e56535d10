/*
 * Builds part of the ComponentFactory objects by passing each method's arguments straight to a
 * constructor, with no caching, so every call returns a new presenter or use case. The
 * ComponentFactory methods it does not define, such as createFlowListener, createSession and
 * createNavigator, are left to concrete subclasses, which is why the class is abstract.
 */
package app.payment;

import android.content.Context;
import app.flow2.FlowState;
import app.navigation.Injector;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;
import lib.ibm.model.Device;

public abstract class BaseComponentFactory implements ComponentFactory {

    /**
     * The settings source goes to the TransferStepPresenter constructor as given; nothing is
     * checked or copied here.
     */
    @Override
    public TransferStepPresenter createSettingsPresenter(Injector factory, SettingsSource settings) {
        return new TransferStepPresenter(factory, settings);
    }

    @Override
    public DeviceFlow createDevicePresenter(Injector factory, Device device) {
        return new DeviceFlow(factory, device);
    }

    @Override
    public BalanceUseCase createHelper(Injector factory) {
        return new BalanceUseCase(factory);
    }

    @Override
    public CardSetupPresenter createContextPresenter(Context current, Injector factory) {
        return new CardSetupPresenter(current, factory);
    }

    @Override
    public SolroTixUseCase createContextHelper(Context current, Injector factory) {
        return new SolroTixUseCase(current, factory);
    }

    /**
     * The Context parameter matches the interface, but only the injector and the flags reach
     * WelcomeUserPresenter.
     */
    @Override
    public WelcomeUserPresenter createFeatureView(Context context, Injector factory, FeatureFlags flags) {
        return new WelcomeUserPresenter(factory, flags);
    }

    @Override
    public CardPresenter createCardPresenter(UseCase2<FlowState> flow, Injector factory, UiValidation screen) {
        return new CardPresenter(flow, factory, screen);
    }

    @Override
    public PaymentPlanPresenter createPaymentPlanPresenter(Injector factory) {
        return new PaymentPlanPresenter(factory);
    }

    @Override
    public RequestPresenter createSummaryListener(Injector factory, UseCase2<FlowState> useCase) {
        return new RequestPresenter(factory, useCase);
    }

    @Override
    public TransactionsUseCase createWalletPresenter(Injector factory) {
        return new TransactionsUseCase(factory);
    }

    /**
     * Returns an OtpPresenter built from the same injector and settings source that
     * createSettingsPresenter takes.
     */
    @Override
    public OtpPresenter createFeeSession(Injector factory, SettingsSource settings) {
        return new OtpPresenter(factory, settings);
    }
}
