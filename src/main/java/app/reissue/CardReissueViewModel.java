/*
 * Backs a card reissue form. When onFirstResult runs, it injects the presenter and passes the
 * incoming result on. Options then arrive through showItems, and a stored address through
 * showAddress, which fills the address fields and flags required ones that are empty. User edits
 * come in through setFieldValue, clearFieldError and selectOption, and each of these, like
 * finishLoading, recomputes canSubmit from isFormValid. submit packs the field values back into an
 * Address and hands it, with the chosen option, to the presenter. Each observable is created
 * lazily by its getter, so methods that touch a field directly need that getter to have run first.
 */
package app.reissue;

import android.app.Application;
import android.content.Intent;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

import app.context.TransferBase;
import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;
import app.view.AddressListViews;

import lib.ibm.model.Address;
import lib.ibm.model.City;
import lib.ibm.model.Region;

public class CardReissueViewModel extends BaseViewModel implements AddressListViews.AddressListView {

    /**
     * Filled in by the injection in onFirstResult, so calls that reach the presenter (showHelp,
     * submit, cancelPending) are only valid after that first result.
     */
    @Inject public AddressListViews.AddressListPresenter presenter;
    public ObservableData<List<TransferBase>> options;
    public ObservableData<Boolean> loading;
    public ObservableData<Boolean> loaded;
    public ObservableData<TransferBase> selected;
    public ObservableData<String> district;
    public ObservableData<String> districtError;
    public ObservableData<String> city;
    public ObservableData<String> cityError;
    public ObservableData<String> region;
    public ObservableData<String> regionError;
    public ObservableData<String> street;
    public ObservableData<String> streetError;
    public ObservableData<String> houseNumber;
    public ObservableData<String> zipCode;
    public ObservableData<String> country;
    public ObservableData<String> fullAddress;
    /**
     * Holds the result of isFormValid, recomputed after every field edit, field clear, option
     * selection and the end of loading.
     */
    public ObservableData<Boolean> canSubmit;
    /** The text the reissue result screen shows. */
    public ObservableData<String> message;

    public CardReissueViewModel(Application app) {
        super(app);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Must come first, because repository, used on the next line, is itself set by this
        // injection.
        AppRegistry.getDocumentComponent().injectCardReissueViewModel(this);

        // Hands the incoming result on with this view model as the receiver; as an
        // AddressListView, this class is where options and addresses arrive, through showItems and
        // showAddress.
        repository.dispatch(result, this);
    }

    @Override
    public void showItem(TransferBase base) {

    }

    public ObservableData<Boolean> getCanSubmit() {
        if (canSubmit == null) {
            canSubmit = new ObservableData<>();
        }
        return canSubmit;
    }

    @Override
    public void cancelPending() {
        super.cancelPending();

        // Runs after the base cancellation, so the presenter is told about this view model once
        // pending work has been cancelled.
        presenter.onActionResult(this);
    }

    public void clearFieldError(int fieldId) {
        // Only the four required inputs are handled, and any other id just re-runs the validity
        // check. Each branch empties the value and removes its error, so a cleared field leaves
        // the form invalid unless loading is true.
        if (fieldId == AppResources.Id.districtInput) {
            district.setValue("");
            districtError.postValue(null);
        } else if (fieldId == AppResources.Id.cityInput) {
            city.setValue("");
            cityError.postValue(null);
        } else if (fieldId == AppResources.Id.regionInput) {
            region.setValue("");
            regionError.postValue(null);
        } else if (fieldId == AppResources.Id.streetInput) {
            street.setValue("");
            streetError.postValue(null);
        }

        canSubmit.postValue(isFormValid());
    }

    public void showHelp() {
        presenter.help();
    }

    public void submit() {
        // Going through getSelected means a missing field is created rather than dereferenced, but
        // the value itself is null if no option was chosen.
        TransferBase transfer = getSelected().getValue();
        Address address = new Address();
        // Each field goes back to the Address property it was filled from in showAddress: district
        // to street, street to line1, houseNumber to zipCode, zipCode to additionalInfo and
        // country to buildingName. City and region are wrapped in new City and Region objects.
        address.street = district.getValue();
        address.city = new City(city.getValue());
        address.line1 = street.getValue();
        address.zipCode = houseNumber.getValue();
        address.additionalInfo = zipCode.getValue();
        address.buildingName = country.getValue();
        address.region = new Region(region.getValue());

        presenter.setItem(transfer, address);
    }

    public ObservableData<String> getMessage() {
        if (message == null) {
            message = new ObservableData<>();
        }
        return message;
    }

    public ObservableData<String> getFullAddress() {
        if (fullAddress == null) {
            fullAddress = new ObservableData<>();
        }
        return fullAddress;
    }

    public void finishLoading() {
        // Loading is switched off before the check, so isFormValid below takes the branch that
        // requires all four fields rather than just the full address.
        loading.setValue(false);
        loaded.postValue(true);

        canSubmit.postValue(isFormValid());
    }

    public ObservableData<Boolean> getLoaded() {
        if (loaded == null) {
            loaded = new ObservableData<>();
        }
        return loaded;
    }

    public ObservableData<List<TransferBase>> getOptions() {
        if (options == null) {
            options = new ObservableData<>();
        }
        return options;
    }


    public void selectOption(TransferBase option) {
        // A null option makes isFormValid false in both of its branches.
        getSelected().setValue(option);
        canSubmit.postValue(isFormValid());
    }

    public ObservableData<String> getRegionError() {
        if (regionError == null) {
            regionError = new ObservableData<>();
        }
        return regionError;
    }

    public ObservableData<String> getRegion() {
        if (region == null) {
            region = new ObservableData<>();
        }
        return region;
    }

    public void setFieldValue(int fieldId, String value) {
        // Uses the same four ids as clearFieldError. The value is stored as given, and any error
        // message stays in place; only validity is recomputed.
        if (fieldId == AppResources.Id.districtInput) {
            district.setValue(value);
        } else if (fieldId == AppResources.Id.cityInput) {
            city.setValue(value);
        } else if (fieldId == AppResources.Id.regionInput) {
            region.setValue(value);
        } else if (fieldId == AppResources.Id.streetInput) {
            street.setValue(value);
        }

        canSubmit.postValue(isFormValid());
    }

    public final ObservableData<TransferBase> getSelected() {
        if (selected == null) {
            selected = new ObservableData<>();
        }
        return selected;
    }

    public ObservableData<String> getCountry() {
        if (country == null) {
            country = new ObservableData<>();
        }
        return country;
    }

    public ObservableData<String> getStreetError() {
        if (streetError == null) {
            streetError = new ObservableData<>();
        }
        return streetError;
    }

    public ObservableData<String> getHouseNumber() {
        if (houseNumber == null) {
            houseNumber = new ObservableData<>();
        }
        return houseNumber;
    }

    public ObservableData<String> getStreet() {
        if (street == null) {
            street = new ObservableData<>();
        }
        return street;
    }

    public ObservableData<String> getZipCode() {
        if (zipCode == null) {
            zipCode = new ObservableData<>();
        }
        return zipCode;
    }

    @Override
    public void showItems(List<TransferBase> options) {
        getOptions().postValue(options);
    }

    public ObservableData<String> getCityError() {
        if (cityError == null) {
            cityError = new ObservableData<>();
        }
        return cityError;
    }

    public ObservableData<String> getCity() {
        if (city == null) {
            city = new ObservableData<>();
        }
        return city;
    }

    public ObservableData<String> getDistrictError() {
        if (districtError == null) {
            districtError = new ObservableData<>();
        }
        return districtError;
    }

    @Override
    public void showAddress(Address address) {
        // Builds a one-line summary from line1, zipCode, city name and street, in that order; for
        // "Main", "5", "Oslo", "North" it reads "Main 5, Oslo, North".
        getFullAddress().postValue(String.format("%s %s, %s, %s", address.getLine1(), address.getZipCode(), address.getCity().getName(), address.getStreet()));
        getDistrict().postValue(address.getStreet());
        getCity().postValue(address.getCity().getName());
        getRegion().postValue(address.getRegion().getName());
        getStreet().postValue(address.getLine1());
        getHouseNumber().postValue(address.getZipCode());
        getZipCode().postValue(address.getAdditionalInfo());
        getCountry().postValue(address.getBuildingName());

        // Each empty required part posts the shared required-field message to its error
        // observable. Non-empty parts post nothing, so an error shown earlier stays as it was.
        if (address.getStreet().isEmpty()) {
            getDistrictError().postValue(getAppContext().getString(AppResources.StringRes.requiredField));
        }
        if (address.getCity().getName().isEmpty()) {
            getCityError().postValue(getAppContext().getString(AppResources.StringRes.requiredField));
        }
        if (address.getRegion().getName().isEmpty()) {
            getRegionError().postValue(getAppContext().getString(AppResources.StringRes.requiredField));
        }
        if (address.getLine1().isEmpty()) {
            getStreetError().postValue(getAppContext().getString(AppResources.StringRes.requiredField));
        }
    }

    public ObservableData<String> getDistrict() {
        if (district == null) {
            district = new ObservableData<>();
        }
        return district;
    }

    public ObservableData<Boolean> getLoading() {
        if (loading == null) {
            loading = new ObservableData<>();
        }
        return loading;
    }

    public final boolean isFormValid() {
        // Unboxes the loading flag, so loading must already hold a value when this runs.
        boolean loading = getLoading().getValue();
        if(loading) {
            // While loading, only a chosen option and a non-empty full address count, and the
            // individual fields are not checked.
            return getSelected().getValue() != null && !getFullAddress().getValue().isEmpty();
        } else {
            // Otherwise all four required fields must be non-empty. With an option selected and
            // district "A", city "", region "R", street "S", the city check fails and the result
            // is false.
            return getSelected().getValue() != null
                    && !getDistrict().getValue().isEmpty()
                    && !getCity().getValue().isEmpty()
                    && !getRegion().getValue().isEmpty()
                    && !getStreet().getValue().isEmpty();
        }
    }
}
