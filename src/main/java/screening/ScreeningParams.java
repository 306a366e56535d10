package screening;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import app.context.TransferBase;
import app.di.AppRegistry;
import app.di3.AppStores;
import app.view.AddressListViews;

import lib.ibm.model.Address;

/**
 * The card reissue step (flow 24): the reasons to pick from and the delivery address go to the
 * flow, which then asks to confirm the reason (the screen's confirm dialog).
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
        // The reissue flow (24) keeps its screen component in the user profile store; its screen
        // builder is the presenter the flow's card manager asks through.
        presenter = AppStores.getUserProfileStore().getScreenBuilder();
        repository = AppRegistry.getComponent().getTrackingService();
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

    /** The flow asks to confirm the chosen reason: the screen opens its confirm dialog. */
    @Override
    public void showItem(TransferBase item) {
        getConfirmRequest().postValue(item);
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

    /** Continue sends the selected reason and the delivery address to the flow. */
    public void submit() {
        presenter.setItem(selectedReason, address);
    }

    /** The confirm dialog's answer goes to the flow, which reissues the card only when confirmed. */
    public void onConfirmDismissed(boolean confirmed) {
        presenter.setFlag(confirmed);
    }

    /** Leaving the reissue screen cancels the flow. */
    public void onBack() {
        presenter.onActionResult(this);
    }
}
