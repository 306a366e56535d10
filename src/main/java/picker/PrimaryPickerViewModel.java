package picker;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.ViewContracts;
import onboarding.DeviceErrorViewModel;

public class PrimaryPickerViewModel extends DeviceErrorViewModel {

    public PrimaryPickerViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Stores the presenter that dismiss() forwards to and returns this view model as the bound
     * header view.
     */
    @Override
    public ViewContracts.ListHeaderView bindHeaderPresenter(ViewContracts.ListHeaderView.Presenter presenter) {
        this.presenter = presenter;
        return this;
    }


    /**
     * Relies on bindHeaderPresenter having stored a presenter first.
     */
    public void dismiss() {
        presenter.onDismiss();
    }
}
