/*
 * Supplies the concrete presenter or flow for each BaseComponentFactory hook. Each method builds a
 * new object on every call and passes on only the arguments that object's constructor takes.
 * Because of this, some hooks drop inputs they receive, and those objects must get them some other
 * way.
 */
package app.card.flow;

import android.content.Context;

import app.payment.AbstractAuthPresenter;
import app.payment.BalanceUseCase;
import app.payment.BaseComponentFactory;
import app.payment.CardLoginPresenter;
import app.payment.CardSetupPresenter;
import app.payment.SolroTixUseCase;
import app.payment.DeviceFlow;
import app.payment.EmptyFlowListener;
import app.payment.EmptyStepListener;
import app.payment.FeatureFlags;
import app.payment.OtpPresenter;
import app.payment.PaymentPlanPresenter;
import app.payment.RequestHandler;
import app.payment.RequestPresenter;
import app.payment.SettingsSource;
import app.payment.TransactionsUseCase;
import app.payment.TransferStepPresenter;
import app.payment.WelcomeUserPresenter;
import app.flow2.FlowState;

import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;

import lib.ibm.model.Device;
import app.navigation.Injector;

public class ScreenFactory extends BaseComponentFactory {

    @Override
    public CardLoginPresenter createSession(Injector injector, UseCase2<FlowState> useCase, FeatureFlags flags, UiValidation validation) {
        // The use case and the feature flags are dropped here; only the injector and the
        // validation reach the presenter.
        return new ValidationPresenter(injector, validation);
    }

    @Override
    public EmptyStepListener createStepListener(Injector injector) {
        return new EmptyStepListener(injector);
    }

    @Override
    public TransferStepPresenter createSettingsPresenter(Injector injector, SettingsSource settingsSource) {
        return new CardFlowPresenter(injector, settingsSource);
    }

    @Override
    public DeviceFlow createDevicePresenter(Injector injector, Device device) {
        return new DeviceRefreshFlow(injector, device);
    }

    @Override
    public BalanceUseCase createHelper(Injector injector) {
        return new AccountTransferFlow(injector);
    }

    @Override
    public CardSetupPresenter createContextPresenter(Context context, Injector injector) {
        return new CardDetailsFlow(context, injector);
    }

    @Override
    public SolroTixUseCase createContextHelper(Context context, Injector injector) {
        return new SolroTixFlow(context, injector);
    }

    @Override
    public EmptyFlowListener createFlowListener(Injector injector) {
        return new ScreenHolder(injector);
    }

    @Override
    public RequestHandler createPresenter(Injector injector, UseCase2<FlowState> useCase) {
        // The use case argument is not passed on; IdScanPresenter receives its use case only
        // through attach(FlowState, Presenter), so it has none before that call.
        return new IdScanPresenter(injector);
    }

    @Override
    public WelcomeUserPresenter createFeatureView(Context context, Injector injector, FeatureFlags flags) {
        return new PermissionCheckUseCase(context, injector, flags);
    }

    /**
     * The return type is fully qualified because this package has its own CardPresenter, which
     * createDataListener returns.
     */
    @Override
    public app.payment.CardPresenter createCardPresenter(UseCase2<FlowState> useCase, Injector injector, UiValidation validation) {
        // The use case comes before the injector here, unlike the order of this hook's own
        // parameters in most other flows built in this class.
        return new NotificationFlow(useCase, injector, validation);
    }

    @Override
    public PaymentPlanPresenter createPaymentPlanPresenter(Injector injector) {
        return new PaymentPlanFlow(injector);
    }

    @Override
    public AbstractAuthPresenter createNavigator(Context context, Injector injector, UiValidation validation) {
        // The flags are not passed on here, while createFeatureView does pass them.
        return new PriteRixPresenter(context, injector, validation);
    }

    @Override
    public RequestPresenter createSummaryListener(Injector injector, UseCase2<FlowState> useCase) {
        return new DeviceDelinkFlow(injector, useCase);
    }

    @Override
    public TransactionsUseCase createWalletPresenter(Injector injector) {
        return new AccountListPresenter(injector);
    }

    @Override
    public OtpPresenter createFeeSession(Injector injector, SettingsSource settingsSource) {
        return new BlankTitleFlow(injector, settingsSource);
    }

    /**
     * Builds the same type as createContextHelper but returns the concrete SolroTixFlow instead
     * of SolroTixUseCase.
     */
    public SolroTixFlow newCameraScanner(Context context, Injector injector) {
        return new SolroTixFlow(context, injector);
    }

    @Override
    public CardPresenter createDataListener(Injector injector, UseCase2<FlowState> useCase) {
        // The same use case goes both to CardPresenter's super constructor and to its cardScope
        // field.
        return new CardPresenter(injector, useCase);
    }

}
