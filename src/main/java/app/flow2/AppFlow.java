package app.flow2;

import android.annotation.SuppressLint;

import biometric.AuthenticateUseCase;
import biometric.CancelUseCase;
import biometric.FallbackUseCase;
import biometric.RetryUseCase;

import com.bridenix.dep.ui.AddCardUseCaseUiComponent;
import com.bridenix.dep.ui.AddCardUseCaseUiModule;
import com.bridenix.dep.ui.BiometricSettingUiComponent;
import com.bridenix.dep.ui.BiometricSettingUiModule;
import com.bridenix.dep.ui.CardSetupUiComponent;
import com.bridenix.dep.ui.CardSetupUiModule;
import com.bridenix.dep.ui.LocationUiComponent;
import com.bridenix.dep.ui.LocationUiModule;
import com.bridenix.dep.ui.RedeemRewardsUiComponent;
import com.bridenix.dep.ui.RedeemRewardsUiModule;
import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.c_2;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCase2;
import com.morkim.tectonic.usecase.o_2;
import com.morkim.tectonic.usecase.Presenter;

import components.ActivateBeneficiaryComponent;
import components.ActivateBeneficiaryModule;
import components.AddBeneficiaryComponent;
import components.AddBeneficiaryModule;
import components.AddCardComponent;
import components.AddCardModule;
import components.AddCardUseCaseComponent;
import components.AddCardUseCaseModule;
import components.ApplyAccountUpdateComponent;
import components.ApplyAccountUpdateModule;
import components.AuthenticateComponent;
import app.di2.AuthenticateLoginComponent;
import components.AuthenticateLoginModule;
import components.AuthenticateModule;
import components.AuthenticateOtpComponent;
import components.AuthenticateOtpModule;
import components.BeneficiaryComponent;
import components.BeneficiaryModule;
import components.BiometricSettingComponent;
import components.BiometricSettingModule;
import components.CancelComponent;
import components.CancelModule;
import components.CardSetupComponent;
import components.CardSetupModule;
import components.CardUpdateComponent;
import components.CardUpdateModule;
import components.ExitAppComponent;
import components.ExitAppModule;
import components.FallbackComponent;
import components.FallbackModule;
import components.InitComponent;
import components.InitModule;
import components.LanguageChangeComponent;
import components.LanguageChangeModule;
import components.LoadBeneficiariesComponent;
import components.LoadBeneficiariesModule;
import components.LoadBeneficiaryDetailsComponent;
import components.LoadBeneficiaryDetailsModule;
import components.LoadOwnAccountsComponent;
import components.LoadOwnAccountsModule;
import components.LoadProfileComponent;
import components.LoadProfileModule;
import components.LoadTransactionsComponent;
import components.LoadTransactionsModule;
import components.LocationComponent;
import components.LocationModule;
import components.LogoutComponent;
import components.LogoutModule;
import components.OneTimeBillPayComponent;
import components.OneTimeBillPayModule;
import components.PasswordChangeComponent;
import components.PasswordChangeModule;
import components.PayDueBillComponent;
import components.PayDueBillModule;
import components.RedeemRewardsComponent;
import components.RedeemRewardsModule;
import components.RefundTransactionsComponent;
import components.RefundTransactionsModule;
import components.RegistrationComponent;
import components.RegistrationModule;
import components.ResetMobileNumberComponent;
import components.ResetMobileNumberModule;
import components.RetryComponent;
import components.RetryModule;
import components.SaveBeneficiaryComponent;
import components.SaveBeneficiaryConfirmComponent;
import components.SaveBeneficiaryConfirmModule;
import components.SaveBeneficiaryModule;
import components.SaveBeneficiaryResultComponent;
import components.SaveBeneficiaryResultModule;
import components.TransferPaymentComponent;
import components.TransferPaymentModule;
import components.WelcomeUserComponent;
import components.WelcomeUserModule;

import config.ConfigModule;

import app.di.AppRegistry;

import app.events.HandlerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.uc.AddBeneficiaryUseCase;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.AddCardUseCase;
import lib.ibm.uc.ApplyAccountUpdateUseCase;
import lib.ibm.uc.ApplyPaymentPlanUseCase;
import lib.ibm.uc.AuthenticateLogin;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.BeneficiaryUseCase;
import lib.ibm.uc.BiometricSettingUseCase;
import lib.ibm.uc.CardSetupUseCase;
import lib.ibm.uc.CardUpdateUseCase;
import lib.ibm.uc.LanguageChangeUseCase;
import lib.ibm.uc.LoadBeneficiariesUseCase;
import lib.ibm.uc.LoadOwnAccountsUseCase;
import lib.ibm.uc.LocationUseCase;
import lib.ibm.uc.Logout;
import lib.ibm.uc.PasswordChangeUseCase;
import lib.ibm.uc.PayDueBillUseCase;
import lib.ibm.uc.RegistrationUseCase;
import lib.ibm.uc.SaveBeneficiaryUseCase;
import lib.ibm.uc.TransferPaymentUseCase;
import lib.ibm.uc.UpdateApp;
import lib.ibm.uc.WelcomeUser;

import app.navigation.NavigationTarget;

import app.payment.FeatureFlags;

import app.update3.DaggerUpdateAppComponent;
import app.update3.UpdateAppModule;

import app.usecase.ActivateBeneficiary;
import app.usecase.AuthenticateOtp;
import app.usecase.ExitApp;
import app.usecase.LoadBeneficiaryDetails;
import app.usecase.LoadProfile;
import app.usecase.LoadTransactions;
import app.usecase.OneTimeBillPay;
import app.usecase.RedeemRewards;
import app.usecase.RefundTransactions;
import app.usecase.ResetMobileNumber;

public abstract class AppFlow
        implements UseCase2<FlowState>,
        UseCaseCallback<FlowState, Object>, BaseUseCase.UseCaseModule<FlowState>,
        StepNavigator.NavigatorHost {

    public static final Presenter emptyUsecase = new NullUseCaseRegistry();

    public static final UUID flowId = InstanceIdStore.loadOrCreateUuid(1, AppFlow.class);

    @SuppressLint("UseSparseArrays")
    public Map<Integer, Presenter> activeUsecases = new HashMap<>();

    public volatile FeatureFlags session;

    public AppFlow(FeatureFlags session) {
        this.session = session;
    }

    @Override
    public FlowState execute(FlowState o, UseCaseCallback callback, FlowState nextState) {
        return dispatch(o, "", callback, FlowState.of(-1));
    }

    @Override
    public FlowState execute(FlowState state, String name) {
        return dispatch(state, name, null, FlowState.of(-1));
    }

    @Override
    public FlowState execute(FlowState state) {
        return execute(state, null, FlowState.of(-1));
    }

    @Override
    public FlowState execute(FlowState state, UseCaseCallback callback) {
        return execute(state, callback, FlowState.of(-1));
    }

    @Override
    public UseCaseCallback<FlowState, ?> callbackFor(FlowState state, FlowState nextState, o_2<?> which) {
        prepareState(nextState, "", state);
        return this;
    }

    @Override
    public void onComplete(FlowState state) {
        state.prepare();
        activeUsecases.remove(state.getId());
        switch (state.getCode()) {
            case 75:
                findUsecase(7).abort();
                execute(FlowState.of(16));
                break;
            case 76:
                execute(FlowState.of(7));
                break;
            case 100:
                findUsecase(7).abort();
                execute(FlowState.of(16));
                break;
            case 128:
                execute(FlowState.of(7));
                break;
            case 3:
                session.setEnabled(false);
                break;
            case 68:
                execute(FlowState.of(0));
                break;
            case 109:
                session.setConfirmed(true);
                break;
            case 16:
                execute(FlowState.of(76));
                break;
            case 14:
                execute(FlowState.of(75));
                break;
            case 11:
                execute(FlowState.of(7));
                break;
            case 7:
                session.setLocked(false);
                execute(FlowState.of(68));
                break;
            case 8:
            case 9:
            case 104:
            case 105: {
                for (FlowState action : FlowState.all()) {
                    switch (action.getCode()) {
                        case 71:
                        case 72:
                        case 73:
                        case 75:
                        case 11:
                        case 12:
                        case 13:
                        case 15:
                        case 16:
                        case 18:
                        case 20:
                        case 101:
                        case 104:
                        case 122:
                        case 40:
                        case 128:
                        case 66:
                        case 7:
                        case 1:
                        case -1:
                        case 8:
                        case 9:
                            break;
                        default: {
                            findUsecase(action.getCode()).abort();
                        }
                    }
                }
                execute(FlowState.of(16));
                break;
            }
            case 102:
            case 103:
                execute(FlowState.of(6));
                break;
            case 1:
            case 66:
                session.setVisible(false);
                session.setConfirmed(true);
                execute(FlowState.of(16));
                break;
            case 67:
                session.setConfirmed(true);
                break;
        }
    }

    @Override
    public void onAbort(FlowState state) {
        state.prepare();
        activeUsecases.remove(state.getId());
        clearState(state, state.getParam());
        switch (state.getCode()) {
            case 11:
            case 128:
                if (session.isVerified()) {
                    session.setVerified(false);
                    execute(FlowState.of(7));
                } else if (session.isHidden()) {
                    session.setHidden(false);
                    findUsecase(76).abort();
                    execute(FlowState.of(18));
                }
                break;
            case 100:
                execute(FlowState.of(18));
                break;
            case 76:
                if (!session.isVisible()) {
                    execute(FlowState.of(18));
                }
                break;
            case 16:
                execute(FlowState.of(18));
                break;
            case 7:
                if (!session.isVisible()) {
                    if (session.isLocked()) {
                        requestWelcome();
                    } else if (session.isExpired()) {
                        session.setExpired(false);
                        execute(FlowState.of(7));
                    } else if (session.isLoading()) {
                        session.setLoading(false);
                        requestWelcome();
                    } else {
                        execute(FlowState.of(18));
                    }
                }
                break;
            case 68:
                execute(FlowState.of(0));
        }
    }

    public final void startNamedUsecase(Class<? extends o_2> clazz, String param, FlowState state, UseCaseCallback callback, FlowState nextState) {
        if (!o_2.isRunning(clazz.getName() + param))
            prepareState(state, param, nextState);
        c_2 builder = new c_2();
        builder.useCaseClass = clazz;
        builder.name = param;
        builder.callbacks = new UseCaseCallback[]{callback, this};
        builder.triggers = this;
        builder.build().start(state);
    }

    public void startUsecase(Class<? extends o_2> clazz, FlowState state, UseCaseCallback callback, FlowState nextState) {
        if (!o_2.isRunning(clazz.getName()))
            prepareState(state, "", nextState);
        c_2 builder = new c_2();
        builder.useCaseClass = clazz;
        builder.callbacks = new UseCaseCallback[]{callback, this};
        builder.triggers = this;
        builder.build().start(state);
    }

    @Override
    public FlowState dispatch(FlowState o, String param, UseCaseCallback callback, FlowState nextState) {
        switch (o.getCode()) {
            case 0:
                startUsecase(LoadProfile.class, o, callback, nextState);
                break;
            case 1:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 2:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 3:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 4:
                startUsecase(LoadTransactions.class, o, callback, nextState);
                break;
            case 5:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 6:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 7:
                startUsecase(AuthenticateLogin.class, o, callback, nextState);
                break;
            case 8:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 9:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 10:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 11:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
                break;
            case 12:
                startUsecase(AuthenticateOtp.class, o, callback, nextState);
                break;
            case 13:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
                break;
            case 14:
                startUsecase(PasswordChangeUseCase.class, o, callback, nextState);
                break;
            case 15:
                startUsecase(AuthenticateUseCase.class, o, callback, nextState);
                break;
            case 16:
                startUsecase(Init.class, o, callback, nextState);
                break;
            case 18:
                startUsecase(ExitApp.class, o, callback, nextState);
                break;
            case 19:
                startUsecase(ResetMobileNumber.class, o, callback, nextState);
                break;
            case 20:
                startUsecase(ResetMobileNumber.class, o, callback, nextState);
                break;
            case 22:
                startUsecase(AddCard.class, o, callback, nextState);
                break;
            case 23:
                startUsecase(AddCard.class, o, callback, nextState);
                break;
            case 24:
                startUsecase(AddCardUseCase.class, o, callback, nextState);
                break;
            case 25:
                startUsecase(CardUpdateUseCase.class, o, callback, nextState);
                break;
            case 26:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 27:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 28:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 29:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 30:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 31:
                startUsecase(AddBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 32:
                startUsecase(AddBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 33:
                startUsecase(AddBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 34:
                startUsecase(ActivateBeneficiary.class, o, callback, nextState);
                break;
            case 35:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 36:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 37:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 38:
                startUsecase(BeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 41:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 42:
                startUsecase(LoadBeneficiaryDetails.class, o, callback, nextState);
                break;
            case 43:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 44:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 45:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 46:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 47:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 48:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 49:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 50:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 51:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 52:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 53:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 54:
                startUsecase(OneTimeBillPay.class, o, callback, nextState);
                break;
            case 56:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 57:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 58:
                startNamedUsecase(PayDueBillUseCase.class, param, o, callback, nextState);
                break;
            case 59:
                startUsecase(RefundTransactions.class, o, callback, nextState);
                break;
            case 60:
                startNamedUsecase(PayDueBillUseCase.class, param, o, callback, nextState);
                break;
            case 61:
                startNamedUsecase(PayDueBillUseCase.class, param, o, callback, nextState);
                break;
            case 62:
                startUsecase(SaveBeneficiaryUseCase.class, o, callback, nextState);
                break;
            case 63:
                startUsecase(OneTimeBillPay.class, o, callback, nextState);
                break;
            case 66:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 67:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 68:
                startUsecase(BiometricSettingUseCase.class, o, callback, nextState);
                break;
            case 69:
                startUsecase(BiometricSettingUseCase.class, o, callback, nextState);
                break;
            case 70:
                startUsecase(ApplyAccountUpdateUseCase.class, o, callback, nextState);
                break;
            case 71:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 72:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 73:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 75:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 76:
                startUsecase(WelcomeUser.class, o, callback, nextState);
                break;
            case 78:
                startUsecase(CardSetupUseCase.class, o, callback, nextState);
                break;
            case 79:
                startUsecase(CardSetupUseCase.class, o, callback, nextState);
                break;
            case 80:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 81:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 82:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 83:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 84:
                startUsecase(TransferPaymentUseCase.class, o, callback, nextState);
                break;
            case 85:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 86:
                startUsecase(LoadBeneficiariesUseCase.class, o, callback, nextState);
                break;
            case 90:
                startUsecase(BiometricSettingUseCase.class, o, callback, nextState);
                break;
            case 91:
                startUsecase(RedeemRewards.class, o, callback, nextState);
                break;
            case 100:
                startUsecase(UpdateApp.class, o, callback, nextState);
                break;
            case 101:
                startUsecase(LocationUseCase.class, o, callback, nextState);
                break;
            case 102:
                startUsecase(ApplyPaymentPlanUseCase.class, o, callback, nextState);
                break;
            case 103:
                startUsecase(ApplyPaymentPlanUseCase.class, o, callback, nextState);
                break;
            case 104:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 105:
                startUsecase(Logout.class, o, callback, nextState);
                break;
            case 106:
                startNamedUsecase(LoadOwnAccountsUseCase.class, param, o, callback, nextState);
                break;
            case 108:
                startUsecase(RetryUseCase.class, o, callback, nextState);
                break;
            case 109:
                startUsecase(LanguageChangeUseCase.class, o, callback, nextState);
                break;
            case 111:
                startUsecase(CancelUseCase.class, o, callback, nextState);
                break;
            case 113:
                startUsecase(FallbackUseCase.class, o, callback, nextState);
                break;
            case 116:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
                break;
            case 119:
                startUsecase(CancelUseCase.class, o, callback, nextState);
                break;
            case 122:
                startUsecase(AuthenticateUseCase.class, o, callback, nextState);
                break;
            case 128:
                startUsecase(RegistrationUseCase.class, o, callback, nextState);
        }
        return o;
    }

    @Override
    public FlowState usecaseState(Class<? extends o_2> state, FlowState activity) {
        if (TransferPaymentUseCase.class.equals(state))
            return FlowState.of(55);
        if (RegistrationUseCase.class.equals(state))
            return FlowState.of(11);
        if (LoadBeneficiariesUseCase.class.equals(state))
            if (activity.equals(FlowState.of(84)))
                return FlowState.of(85);
            else return FlowState.of(86);
        return FlowState.of(-1);
    }

    public void requestWelcome() {
        execute(FlowState.of(76));
    }

    public void clearState(FlowState state, String param) {
        switch (state.getCode()) {
            case 0:
                AppRegistry.setLoadProfileComponent(null);
                break;
            case 1:
            case 66:
            case 67:
            case 109:
                AppRegistry.setLanguageChangeComponent(null);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 106:
                AppRegistry.putLoadOwnAccountsComponent(param, null);
                break;
            case 4:
                AppRegistry.setLoadTransactionsComponent(null);
                break;
            case 7:
                AppRegistry.setAuthenticateLoginComponent(null);
                break;
            case 8:
            case 9:
            case 10:
            case 75:
            case 104:
            case 105:
                AppRegistry.setLogoutComponent(null);
                break;
            case 11:
            case 13:
            case 116:
            case 128:
                AppRegistry.setRegistrationComponent(null);
                break;
            case 12:
                AppRegistry.setAuthenticateOtpComponent(null);
                AppRegistry.authenticateOtpSubcomponent = null;
                break;
            case 14:
                AppRegistry.setPasswordChangeComponent(null);
                break;
            case 15:
            case 122:
                HandlerRegistry.setConnectEventHandler(null);
                break;
            case 16:
                AppRegistry.setInitComponent(null);
                break;
            case 18:
                AppRegistry.setExitAppComponent(null);
                break;
            case 19:
            case 20:
                AppRegistry.setResetMobileNumberComponent(null);
                break;
            case 22:
            case 23:
                AppRegistry.setAddCardComponent(null);
                AppRegistry.addCardSubcomponent = null;
                break;
            case 24:
                AppRegistry.setAddCardUseCaseComponent(null);
                AppRegistry.addCardUseCaseUiComponent = null;
                break;
            case 25:
                AppRegistry.setCardUpdateComponent(null);
                break;
            case 26:
            case 27:
            case 41:
            case 52:
            case 53:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
                AppRegistry.setTransferPaymentComponent(null);
                break;
            case 28:
            case 29:
            case 30:
            case 85:
            case 86:
                AppRegistry.setLoadBeneficiariesComponent(null);
                break;
            case 31:
            case 32:
            case 33:
                AppRegistry.setAddBeneficiaryComponent(null);
                AppRegistry.setAddBeneficiaryComponent(null);
                break;
            case 34:
                AppRegistry.setActivateBeneficiaryComponent(null);
                break;
            case 35:
            case 36:
            case 37:
            case 38:
                AppRegistry.setBeneficiaryComponent(null);
                break;
            case 42:
                AppRegistry.setLoadBeneficiaryDetailsComponent(null);
                break;
            case 43:
            case 44:
            case 45:
            case 46:
                AppRegistry.setSaveBeneficiaryComponent(null);
                break;
            case 47:
            case 48:
            case 49:
            case 50:
                AppRegistry.setSaveBeneficiaryConfirmComponent(null);
                AppRegistry.saveBeneficiaryConfirmSubcomponent = null;
                break;
            case 51:
                AppRegistry.setSaveBeneficiaryResultComponent(null);
                break;
            case 54:
            case 63:
                AppRegistry.setOneTimeBillPayComponent(null);
                AppRegistry.mediaHelper = null;
                AppRegistry.lockManager = null;
                AppRegistry.loginSession = null;
                AppRegistry.loginSessionCopy = null;
                break;
            case 56:
            case 57:
                AppRegistry.setTransferPaymentComponent(null);
                AppRegistry.mediaHelper = null;
                AppRegistry.loginSession = null;
                AppRegistry.loginSessionCopy = null;
                break;
            case 58:
            case 60:
            case 61:
                AppRegistry.putPayDueBillComponent(param, null);
                break;
            case 59:
                AppRegistry.setRefundTransactionsComponent(null);
                break;
            case 68:
                AppRegistry.setClientAuth(null);
                AppRegistry.settingsStore = null;
                // falls through: the biometric setting components are released as well
            case 69:
            case 90:
                AppRegistry.setBiometricSettingComponent(null);
                AppRegistry.biometricSettingUiComponent = null;
                break;
            case 70:
                AppRegistry.setRefundTransactionsComponent(null);
                break;
            case 71:
            case 72:
            case 73:
            case 101:
                AppRegistry.setLocationComponent(null);
                AppRegistry.locationUiComponent = null;
                break;
            case 78:
            case 79:
                AppRegistry.setCardSetupComponent(null);
                AppRegistry.cardSetupUiComponent = null;
                break;
            case 91:
                AppRegistry.setRedeemRewardsComponent(null);
                break;
            case 100:
                HandlerRegistry.setUpdateAppHandler(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        state.prepare();
        activeUsecases.put(state.getId(), presenter);
        switch (state.getCode()) {
            case 1:
                session.setVisible(true);
                findUsecase(7).abort();
                break;
            case 100:
                findUsecase(16).abort();
                break;
            case 67:
                session.setEnabled(true);
                break;
            case 66:
                session.setVisible(true);
                findUsecase(76).abort();
                break;
        }
    }

    public Presenter findUsecase(Integer... state) {
        for (Integer s : state) {
            Presenter u = activeUsecases.get(s);
            if (u != null) {
                return u;
            }
        }
        return emptyUsecase;
    }

    public Set<Integer> activeIds() {
        return activeUsecases.keySet();
    }

    @Override
    public void moveForward() {
        findUsecase(1, 66).complete(flowId);
    }

    @Override
    public void moveBack() {
        execute(FlowState.of(18));
    }

    @Override
    public void closeFlow() {
        findUsecase(7).abort();
    }

    @Override
    public void onUndo(NavigationTarget ids, boolean b) {
    }

    @Override
    public void Q1() {
        Presenter usecase = findUsecase(1, 66);
        try {
            usecase.awaitOperation(this, flowId);
        } catch (ExecutionException | UndoException | InterruptedException e) {
            e.getMessage();
        }
    }

    public void replayStates(ArrayList<Integer> activeIds) {
        o_2.clearAll();
        for (Integer id : activeIds) {
            prepareState(FlowState.of(id), "", FlowState.of(-1));
        }
    }

    public void prepareState(FlowState o, String param, FlowState nextState) {
        switch (o.getCode()) {
            case 0: {
                LoadProfileComponent.Builder builder = LoadProfileComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LoadProfileModule();
                AppRegistry.loadProfileComponent = builder.build();
                break;
            }
            case 1:
            case 66:
            case 67:
            case 109: {
                LanguageChangeComponent.Builder builder = LanguageChangeComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LanguageChangeModule();
                HandlerRegistry.setLanguageChangeComponent(builder.build());
                break;
            }
            case 2:
            case 3:
            case 5:
            case 6:
            case 106: {
                LoadOwnAccountsComponent.Builder builder = LoadOwnAccountsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LoadOwnAccountsModule();
                HandlerRegistry.putNamedTokenHandler(param, builder.build());
                break;
            }
            case 4: {
                LoadTransactionsComponent.Builder builder = LoadTransactionsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LoadTransactionsModule();
                AppRegistry.loadTransactionsComponent = builder.build();
                break;
            }
            case 7: {
                AuthenticateLoginComponent.Builder builder = AuthenticateLoginComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new AuthenticateLoginModule();
                AppRegistry.setAuthenticateLoginComponent(builder.build());
                break;
            }
            case 8:
            case 9:
            case 10:
            case 75:
            case 104:
            case 105: {
                LogoutComponent.Builder builder = LogoutComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new LogoutModule();
                AppRegistry.setLogoutComponent(builder.build());
                break;
            }
            case 11:
            case 13:
            case 116:
            case 128: {
                RegistrationComponent.Builder builder = RegistrationComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new RegistrationModule();
                HandlerRegistry.setRegistrationComponent(builder.build());
                break;
            }
            case 12: {
                AuthenticateOtpComponent.Builder builder = AuthenticateOtpComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new AuthenticateOtpModule();
                AppRegistry.authenticateOtpSubcomponent = (AppRegistry.authenticateOtpComponent = builder.build()).subcomponent();
                break;
            }
            case 14: {
                PasswordChangeComponent.Builder builder = PasswordChangeComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new PasswordChangeModule();
                AppRegistry.setPasswordChangeComponent(builder.build());
                break;
            }
            case 15:
            case 122: {
                AuthenticateComponent.Builder builder = AuthenticateComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new AuthenticateModule();
                HandlerRegistry.setConnectEventHandler(builder.build());
                break;
            }
            case 16: {
                InitComponent.Builder builder = InitComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new InitModule();
                AppRegistry.settingsStore = (AppRegistry.initComponent = builder.build()).welcomeSubcomponent();
                break;
            }
            case 18: {
                ExitAppComponent.Builder builder = ExitAppComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new ExitAppModule();
                AppRegistry.exitAppComponent = builder.build();
                break;
            }
            case 19:
            case 20: {
                ResetMobileNumberComponent.Builder builder = ResetMobileNumberComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.regionSelector = Objects.requireNonNull(AppRegistry.regionSelector);
                builder.module = new ResetMobileNumberModule();
                AppRegistry.resetMobileNumberComponent = builder.build();
                break;
            }
            case 22:
            case 23: {
                AddCardComponent.Builder builder = AddCardComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new AddCardModule();
                AppRegistry.setAddCardComponent(builder.build());
                AppRegistry.addCardSubcomponent = AppRegistry.addCardComponent.subcomponent();
                break;
            }
            case 24: {
                AddCardUseCaseComponent.Builder builder = AddCardUseCaseComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new AddCardUseCaseModule();
                AppRegistry.setAddCardUseCaseComponent(builder.build());
                AddCardUseCaseUiComponent.Builder uiBuilder = AddCardUseCaseUiComponent.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.module = new AddCardUseCaseUiModule();
                AppRegistry.addCardUseCaseUiComponent = uiBuilder.build();
                break;
            }
            case 25: {
                CardUpdateComponent.Builder builder = CardUpdateComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new CardUpdateModule();
                HandlerRegistry.setCardUpdateComponent(builder.build());
                break;
            }
            case 26:
            case 27:
            case 41:
            case 52:
            case 53:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84: {
                TransferPaymentComponent.Builder builder = TransferPaymentComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new TransferPaymentModule(o);
                AppRegistry.setTransferPaymentComponent(builder.build());
                break;
            }
            case 28:
            case 29:
            case 30:
            case 85:
            case 86: {
                LoadBeneficiariesComponent.Builder builder = LoadBeneficiariesComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LoadBeneficiariesModule();
                HandlerRegistry.setLoadBeneficiariesComponent(builder.build());
                break;
            }
            case 31:
            case 32:
            case 33: {
                AddBeneficiaryComponent.Builder builder = AddBeneficiaryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new AddBeneficiaryModule(o);
                AppRegistry.setAddBeneficiaryComponent(builder.build());
                AppRegistry.addBeneficiarySubcomponent = AppRegistry.addBeneficiaryComponent.subcomponent();
                break;
            }
            case 34: {
                ActivateBeneficiaryComponent.Builder builder = ActivateBeneficiaryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ActivateBeneficiaryModule();
                AppRegistry.activateBeneficiaryComponent = builder.build();
                break;
            }
            case 35:
            case 36:
            case 37:
            case 38: {
                BeneficiaryComponent.Builder builder = BeneficiaryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new BeneficiaryModule();
                AppRegistry.setBeneficiaryComponent(builder.build());
                break;
            }
            case 42: {
                LoadBeneficiaryDetailsComponent.Builder builder = LoadBeneficiaryDetailsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LoadBeneficiaryDetailsModule();
                AppRegistry.loadBeneficiaryDetailsComponent = builder.build();
                break;
            }
            case 43:
            case 44:
            case 45:
            case 46:
            case 62: {
                SaveBeneficiaryComponent.Builder builder = SaveBeneficiaryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new SaveBeneficiaryModule();
                AppRegistry.setSaveBeneficiaryComponent(builder.build());
                break;
            }
            case 47:
            case 48:
            case 49:
            case 50: {
                SaveBeneficiaryConfirmComponent.Builder builder = SaveBeneficiaryConfirmComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new SaveBeneficiaryConfirmModule();
                AppRegistry.setSaveBeneficiaryConfirmComponent(builder.build());
                AppRegistry.saveBeneficiaryConfirmSubcomponent = AppRegistry.saveBeneficiaryConfirmComponent.subcomponent();
                break;
            }
            case 51: {
                SaveBeneficiaryResultComponent.Builder builder = SaveBeneficiaryResultComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new SaveBeneficiaryResultModule();
                HandlerRegistry.setSaveBeneficiaryResultComponent(builder.build());
                break;
            }
            case 54:
            case 63: {
                OneTimeBillPayComponent.Builder builder = OneTimeBillPayComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new OneTimeBillPayModule(o);
                AppRegistry.setOneTimeBillPayComponent(builder.build());
                AppRegistry.mediaHelper = AppRegistry.oneTimeBillPayComponent.createMediaHelper();
                AppRegistry.lockManager = AppRegistry.oneTimeBillPayComponent.createLockManager();
                AppRegistry.loginSessionCopy = AppRegistry.loginSession = AppRegistry.oneTimeBillPayComponent.createLoginSession(new ConfigModule());
                break;
            }
            case 56:
            case 57: {
                TransferPaymentComponent.Builder builder = TransferPaymentComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new TransferPaymentModule(o);
                AppRegistry.setTransferPaymentComponent(builder.build());
                AppRegistry.mediaHelper = AppRegistry.transferPaymentComponent.createMediaHelper();
                AppRegistry.loginSessionCopy = AppRegistry.loginSession = AppRegistry.transferPaymentComponent.createLoginSession(new ConfigModule());
                break;
            }
            case 58:
            case 60:
            case 61: {
                PayDueBillComponent.Builder builder = PayDueBillComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new PayDueBillModule();
                AppRegistry.putPayDueBillComponent(param, builder.build());
                break;
            }
            case 59: {
                RefundTransactionsComponent.Builder builder = RefundTransactionsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new RefundTransactionsModule();
                AppRegistry.refundTransactionsComponent = builder.build();
                break;
            }
            case 68:
            case 69:
            case 90: {
                BiometricSettingComponent.Builder builder = BiometricSettingComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new BiometricSettingModule(o);
                AppRegistry.setBiometricSettingComponent(builder.build());
                BiometricSettingUiComponent.Builder uiBuilder = BiometricSettingUiComponent.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.module = new BiometricSettingUiModule();
                AppRegistry.biometricSettingUiComponent = uiBuilder.build();
                break;
            }
            case 70: {
                ApplyAccountUpdateComponent.Builder builder = ApplyAccountUpdateComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new ApplyAccountUpdateModule();
                AppRegistry.setApplyAccountUpdateComponent(builder.build());
                break;
            }
            case 71:
            case 72:
            case 73:
            case 101: {
                LocationComponent.Builder builder = LocationComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new LocationModule();
                AppRegistry.setLocationComponent(builder.build());
                LocationUiComponent.Builder uiBuilder = LocationUiComponent.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.module = new LocationUiModule();
                AppRegistry.locationUiComponent = uiBuilder.build();
                break;
            }
            case 76:
                if (AppRegistry.getClientAuth() == null) {
                    WelcomeUserComponent.Builder builder = WelcomeUserComponent.builder();
                    builder.appComponent = Objects.requireNonNull(AppRegistry.component);
                    builder.module = new WelcomeUserModule();
                    AppRegistry.setClientAuth(builder.build());
                }
                AppRegistry.settingsStore = AppRegistry.clientAuth.getSettings();
                break;
            case 78:
            case 79: {
                CardSetupComponent.Builder builder = CardSetupComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new CardSetupModule();
                AppRegistry.setCardSetupComponent(builder.build());
                CardSetupUiComponent.Builder uiBuilder = CardSetupUiComponent.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                uiBuilder.module = new CardSetupUiModule();
                AppRegistry.cardSetupUiComponent = uiBuilder.build();
                break;
            }
            case 91: {
                RedeemRewardsComponent.Builder builder = RedeemRewardsComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new RedeemRewardsModule();
                AppRegistry.redeemRewardsComponent = builder.build();
                RedeemRewardsUiComponent.Builder uiBuilder = RedeemRewardsUiComponent.builder();
                uiBuilder.appComponent = Objects.requireNonNull(AppRegistry.component);
                new RedeemRewardsUiModule();
                uiBuilder.build();
                break;
            }
            case 100: {
                DaggerUpdateAppComponent.Builder builder = DaggerUpdateAppComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                builder.module = new UpdateAppModule();
                HandlerRegistry.setUpdateAppHandler(builder.build());
                break;
            }
            case 108:
            case 118: {
                RetryComponent.Builder builder = RetryComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                new RetryModule();
                AppRegistry.setRetryComponent(builder.build());
                break;
            }
            case 111:
            case 112:
            case 117:
            case 119: {
                CancelComponent.Builder builder = CancelComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                new CancelModule();
                AppRegistry.setCancelComponent(builder.build());
                break;
            }
            case 113: {
                FallbackComponent.Builder builder = FallbackComponent.builder();
                builder.appComponent = Objects.requireNonNull(AppRegistry.getComponent());
                new FallbackModule();
                AppRegistry.setFallbackComponent(builder.build());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setCurrentStep(StepNavigator.BaseStep currentStep) {
        Objects.toString(currentStep);
    }

    @Override
    public StepNavigator.BaseStep nextStep() {
        return defaultState;
    }

    @Override
    public StepNavigator.BaseStep previousStep() {
        return retryState;
    }

    @Override
    public void requestAccountsUpdate() {
    }

    @Override
    public StepNavigator.BaseStep enableStep() {
        return onlineState;
    }

    @Override
    public StepNavigator.BaseStep firstStep() {
        return finalState;
    }

    @Override
    public StepNavigator.BaseStep lastStep() {
        return offlineState;
    }

    @Override
    public void onSuccess(FlowState flowState, Object o) {
        clearState(flowState, flowState.getParam());
    }

    @Override
    public void onFailure(FlowState flowState) {
        // The flow is every use case's module, so onAbort has routed the abort already.
    }

    public StepNavigator.BaseStep offlineState = new StepNavigator.ResetStep(this);
    public StepNavigator.BaseStep onlineState = new StepNavigator.BackStep(this);
    public StepNavigator.BaseStep defaultState = new StepNavigator.FinishStep(this);
    public StepNavigator.BaseStep retryState = new StepNavigator.ForwardStep(this);
    public StepNavigator.BaseStep finalState = new StepNavigator.RetryStep(this);
}
