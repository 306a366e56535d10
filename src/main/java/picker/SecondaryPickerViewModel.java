/*
 * Item view model that keeps the bound item presenter and forwards clearSelection to it;
 * bindItemPresenter returns this for chaining.
 */
package picker;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.ViewContracts;
import onboarding.LivenessConfirmedViewModel;

public class SecondaryPickerViewModel extends LivenessConfirmedViewModel implements ViewContracts.ItemView {

    public ViewContracts.ItemView.Presenter presenter;


    public SecondaryPickerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Needs bindItemPresenter called first, since presenter starts null.
     */
    public void clearSelection() {
        presenter.onClearSelection();
    }

    @Override
    public ViewContracts.ItemView bindItemPresenter(ViewContracts.ItemView.Presenter presenter) {
        this.presenter = presenter;
        return this;
    }



}
