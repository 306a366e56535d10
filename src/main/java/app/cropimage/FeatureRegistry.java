package app.cropimage;

import app.billpayment.callback.ReceiptContracts;
import app.di.AppRegistry;
import app.billpayment.callback.TransferContracts;
import app.view.LoginViews;
import app.view.TransferViews;

/**
 * Static slots for the features that ConfigModule, SettingsModule and BillDetailsModule (com.bridenix.dep.ui)
 * read their presenters from. Each slot stays null until its feature registers (the login feature:
 * until the init component is built), and the modules fall back to their empty presenters meanwhile.
 */
public class FeatureRegistry {

    public interface LoginFeature {
        LoginViews.LoginPresenter getLoginPresenter();
    }

    public interface ConfigFeature {
        TransferViews.TransferPresenter getConfigPresenter();
    }

    public interface TransferFeature {
        TransferContracts.TransferPresenter getTransferPresenter();
    }

    public interface ReceiptFeature {
        ReceiptContracts.ReceiptPresenter getReceiptPresenter();
    }

    /** The login presenter comes from the init component, which AppFlow builds for state 16. */
    public static LoginFeature loginFeature = () -> AppRegistry.initComponent.loginPresenter();
    public static ConfigFeature configFeature;
    public static TransferFeature transferFeature;
    public static ReceiptFeature receiptFeature;

    public static LoginFeature getLoginFeature() {
        return AppRegistry.initComponent == null ? null : loginFeature;
    }

    public static ConfigFeature getConfigFeature() {
        return configFeature;
    }

    public static TransferFeature getTransferFeature() {
        return transferFeature;
    }

    public static ReceiptFeature getReceiptFeature() {
        return receiptFeature;
    }
}
