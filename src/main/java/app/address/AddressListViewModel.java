package app.address;

import android.app.Application;

import androidx.annotation.NonNull;

import app.view.AddressListViews;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

/**
 * Address list step; gets the address list presenter from DocumentComponent.
 */
public class AddressListViewModel extends BaseViewModel {

    @Inject
    public AddressListViews.AddressListPresenter presenter;

    public AddressListViewModel(@NonNull Application application) {
        super(application);
    }
}
