/*
 * Chooses the content of a transaction result screen from an integer code in the launching intent.
 * It publishes that content through five LiveData values: icon, title, message, button label and
 * whether the action is enabled. Code 0 is the success screen. Codes 1 to 4 show the error title,
 * the OK label and a disabled action, and differ only in their message. Before choosing, the
 * current payment source is reset to "none".
 */
package app.wallet;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import app.payment2.PaymentConstants;

public class TransactionResultViewModel extends BaseViewModel {
    public MutableLiveData<String> title;
    public MutableLiveData<Integer> icon;
    public MutableLiveData<Boolean> actionEnabled;
    public MutableLiveData<String> buttonLabel;
    public MutableLiveData<String> message;

    public TransactionResultViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void onFirstResult(Object data, Intent extraData) {
        // A missing "tag.result" extra reads as 0 and so shows the success screen; a code outside
        // 0 to 4 posts nothing and leaves the LiveData values as they were.
        int result = extraData.getIntExtra("tag.result", 0);

        // The reset happens for every code, including unknown ones.
        PaymentConstants.setCurrentPaymentSource("none");

        // Only this branch enables the action and uses the continue label; code 2, for example,
        // posts the same icon id as every error branch, the error title and the no-connect
        // message, with the action disabled.
        if (result == 0) {
            getIcon().postValue(2131231116);
            getTitle().postValue(getAppContext().getString(R.string.success));
            getMessage().postValue(getAppContext().getString(R.string.tc_clicktopay_linked));
            getButtonLabel().postValue(getAppContext().getString(R.string.cont));
            getActionEnabled().postValue(Boolean.TRUE);
        } else if (result == 1) {
            getIcon().postValue(2131231141);
            getTitle().postValue(getAppContext().getString(R.string.error));
            getMessage().postValue(getAppContext().getString(R.string.tc_clicktopay_process));
            getButtonLabel().postValue(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().postValue(Boolean.FALSE);
        } else if (result == 2) {
            getIcon().postValue(2131231141);
            getTitle().postValue(getAppContext().getString(R.string.error));
            getMessage().postValue(getAppContext().getString(R.string.tc_clicktopay_no_connect));
            getButtonLabel().postValue(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().postValue(Boolean.FALSE);
        } else if (result == 3) {
            getIcon().postValue(2131231141);
            getTitle().postValue(getAppContext().getString(R.string.error));
            getMessage().postValue(getAppContext().getString(R.string.slicepay_no_slice_pay_holder));
            getButtonLabel().postValue(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().postValue(Boolean.FALSE);
        } else if (result == 4) {
            getIcon().postValue(2131231141);
            getTitle().postValue(getAppContext().getString(R.string.error));
            getMessage().postValue(getAppContext().getString(R.string.slicepay_no_slice_pay_change_holder));
            getButtonLabel().postValue(getAppContext().getString(R.string.tc_ok));
            getActionEnabled().postValue(Boolean.FALSE);
        }
    }


    /**
     * postValue delivers on the main thread after this method returns, and each getter creates its
     * LiveData on first call, so posted values and later observers share one instance.
     */
    public MutableLiveData<Integer> getIcon() {
        if (icon == null) {
            icon = new MutableLiveData<>();
        }
        return icon;
    }

    public MutableLiveData<String> getButtonLabel() {
        if (buttonLabel == null) {
            buttonLabel = new MutableLiveData<>();
        }
        return buttonLabel;
    }

    public MutableLiveData<Boolean> getActionEnabled() {
        if (actionEnabled == null) {
            actionEnabled = new MutableLiveData<>();
        }
        return actionEnabled;
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }
}
