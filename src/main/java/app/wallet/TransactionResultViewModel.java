package app.wallet;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.payment2.PaymentConstants;

/**
 * State for the result screen. Each field is created by its getter on first use.
 */
public class TransactionResultViewModel extends BaseViewModel {
    public d0_2<String> title;
    public d0_2<Integer> icon;
    public d0_2<Boolean> actionEnabled;
    public d0_2<String> buttonLabel;
    public d0_2<String> message;

    public TransactionResultViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void onFirstResult(Object data, Intent extraData) {
        // A missing "tag.result" extra reads as 0 and so shows the success state.
        int result = extraData.getIntExtra("tag.result", 0);

        // Resets the payment source to "none" before any outcome is shown, whatever the result.
        PaymentConstants.setCurrentPaymentSource("none");

        // 0 is success, with the action enabled. 1 to 4 are errors that share one icon and an OK
        // label, with the action disabled. Any other value matches no branch and sets nothing.
        if (result == 0) {
            getIcon().o(2131231116);
            getTitle().o(getAppContext().getString(R.string.success));
            getMessage().o(getAppContext().getString(R.string.tc_clicktopay_linked));
            getButtonLabel().o(getAppContext().getString(R.string.cont));
            getActionEnabled().o(Boolean.TRUE);
        } else if (result == 1) {
            getIcon().o(2131231141);
            getTitle().o(getAppContext().getString(R.string.error));
            getMessage().o(getAppContext().getString(R.string.tc_clicktopay_process));
            getButtonLabel().o(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().o(Boolean.FALSE);
        } else if (result == 2) {
            getIcon().o(2131231141);
            getTitle().o(getAppContext().getString(R.string.error));
            getMessage().o(getAppContext().getString(R.string.tc_clicktopay_no_connect));
            getButtonLabel().o(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().o(Boolean.FALSE);
        } else if (result == 3) {
            getIcon().o(2131231141);
            getTitle().o(getAppContext().getString(R.string.error));
            getMessage().o(getAppContext().getString(R.string.slicepay_no_slice_pay_holder));
            getButtonLabel().o(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().o(Boolean.FALSE);
        } else if (result == 4) {
            getIcon().o(2131231141);
            getTitle().o(getAppContext().getString(R.string.error));
            getMessage().o(getAppContext().getString(R.string.slicepay_no_slice_pay_change_holder));
            getButtonLabel().o(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().o(Boolean.FALSE);
        }
    }


    /**
     * Each getter creates its holder on the first call, so observers and onFirstResult work on the
     * same instance.
     */
    public d0_2<Integer> getIcon() {
        if (icon == null) {
            icon = new d0_2<>();
        }
        return icon;
    }

    public d0_2<String> getButtonLabel() {
        if (buttonLabel == null) {
            buttonLabel = new d0_2<>();
        }
        return buttonLabel;
    }

    public d0_2<Boolean> getActionEnabled() {
        if (actionEnabled == null) {
            actionEnabled = new d0_2<>();
        }
        return actionEnabled;
    }

    public d0_2<String> getMessage() {
        if (message == null) {
            message = new d0_2<>();
        }
        return message;
    }

    public d0_2<String> getTitle() {
        if (title == null) {
            title = new d0_2<>();
        }
        return title;
    }
}
