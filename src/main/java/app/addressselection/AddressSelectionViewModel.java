package app.addressselection;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.AddressListViews;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Address selection step; gets the address list presenter from app.di5.DeviceComponent.
 */
public class AddressSelectionViewModel extends BaseViewModel {

    @Inject
    public AddressListViews.AddressListPresenter presenter;

    public AddressSelectionViewModel(@NonNull Application application) {
        super(application);
    }
}
