package screening;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.Collections;
import java.util.List;

import app.context.TransferBase;
import app.di2.ScreenComponent;
import app.events.HandlerRegistry;
import app.view.AddressListViews;

import lib.ibm.model.Address;

/**
 * The card reissue step (flow 24): the reasons to pick from, the delivery address, and a confirm
 * request before the chosen reason and address go to the flow.
 */
public class ScreeningParams extends BaseViewModel implements AddressListViews.AddressListView {

    public AddressListViews.AddressListPresenter presenter;

    public MutableLiveData<List<TransferBase>> reasons;
    public MutableLiveData<String> deliveryAddress;
    public MutableLiveData<Boolean> continueEnabled;
    public MutableLiveData<TransferBase> confirmRequest;

    public TransferBase selectedReason;
    public Address address;

    public ScreeningParams(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // The reissue flow registers its screen component as the result-with-protocol handler.
        presenter = ((ScreenComponent) HandlerRegistry.getResultWithProtocolHandler()).screenBuilder();
        repository.dispatch(result, this);
    }

    public MutableLiveData<List<TransferBase>> getReasons() {
        if (reasons == null) reasons = new MutableLiveData<>();
        return reasons;
    }

    public MutableLiveData<String> getDeliveryAddress() {
        if (deliveryAddress == null) deliveryAddress = new MutableLiveData<>();
        return deliveryAddress;
    }

    public MutableLiveData<Boolean> getContinueEnabled() {
        if (continueEnabled == null) continueEnabled = new MutableLiveData<>();
        return continueEnabled;
    }

    public MutableLiveData<TransferBase> getConfirmRequest() {
        if (confirmRequest == null) confirmRequest = new MutableLiveData<>();
        return confirmRequest;
    }

    @Override
    public void showItem(TransferBase item) {
        showItems(Collections.singletonList(item));
    }

    @Override
    public void showItems(List<TransferBase> collection) {
        getReasons().postValue(collection);
    }

    @Override
    public void showAddress(Address address) {
        setAddress(address);
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
        getDeliveryAddress().postValue(String.format("%s %s, %s, %s", address.getLine1(), address.getZipCode(), address.getCity().getName(), address.getStreet()));
        getContinueEnabled().postValue(selectedReason != null);
    }

    public void selectReason(TransferBase reason) {
        selectedReason = reason;
        getContinueEnabled().postValue(address != null);
    }

    /** Asks the screen to confirm the selected reason. */
    public void submit() {
        getConfirmRequest().postValue(selectedReason);
    }

    /** A confirmed dialog sends the reason and the delivery address to the flow. */
    public void onConfirmDismissed(boolean confirmed) {
        if (confirmed) presenter.setItem(selectedReason, address);
    }

    /** Leaving the reissue screen cancels the flow. */
    public void onBack() {
        presenter.onActionResult(this);
    }
}
