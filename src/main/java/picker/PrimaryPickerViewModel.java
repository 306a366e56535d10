/*
 * Picker view model that stores the header presenter, header listener and close callback handed to
 * it, and forwards dismiss to the presenter. bindHeaderPresenter and setHeaderListener return this
 * so calls can be chained.
 */
package picker;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.ViewContracts;
import onboarding.DeviceErrorViewModel;

public class PrimaryPickerViewModel extends DeviceErrorViewModel implements ViewContracts.ListHeaderView {

    public ViewContracts.ListHeaderView.Presenter presenter;
    public ViewContracts.ListHeaderView.HeaderListener headerListener;
    public app.payment.ValidationView.Callback2 closeHandler;

    public PrimaryPickerViewModel(@NonNull Application application) {
        super(application);
    }


    public ViewContracts.ListHeaderView bindHeaderPresenter(ViewContracts.ListHeaderView.Presenter presenter) {
        this.presenter = presenter;
        return this;
    }


    /**
     * presenter starts null, so bindHeaderPresenter must run before this or a NullPointerException
     * follows.
     */
    public void dismiss() {
        presenter.onDismiss();
    }

    @Override
    public void setOnClose(app.payment.ValidationView.Callback2 onClose) {
        this.closeHandler = onClose;
    }

    @Override
    public ViewContracts.ListHeaderView setHeaderListener(ViewContracts.ListHeaderView.HeaderListener listener) {
        this.headerListener = listener;
        return this;
    }
}
