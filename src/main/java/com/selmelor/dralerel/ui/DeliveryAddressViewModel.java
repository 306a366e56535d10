/*
 * Edits a delivery address against the address it started from and publishes each field, the city
 * and area lists with their selected positions, and a form-valid flag as LiveData. setAddress
 * keeps the given address as originalAddress, puts Address.copy of it in editedAddress, posts its
 * fields, and loads cities and areas the first time. Each change or selection handler writes one
 * field of editedAddress and posts isAddressValid again, so the flag follows every edit; save
 * posts saveEvent, and getEditedAddress is how the result is read.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.ui.base.BaseViewModel;

import app.ui.viewmodel.ObservableData;
import app.core2.RegionRegistry;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Address;
import lib.ibm.model.Area;
import lib.ibm.model.City;

import org.apache.commons.lang3.StringUtils;

public class DeliveryAddressViewModel extends BaseViewModel {

    @Inject
    public AppConfigManager resourceManager;

    /**
     * Kept for comparison: isAddressValid needs editedAddress to differ from it.
     */
    public Address originalAddress;
    /**
     * Target of every change handler; null until setAddress runs with a non-null address, so the
     * handlers need setAddress first.
     */
    public Address editedAddress;

    public ObservableData<List<City>> cities;
    public ObservableData<Boolean> formValid;

    public MutableLiveData<String> line1Data;
    public MutableLiveData<String> zipCodeData;
    public MutableLiveData<String> unitNumberData;
    public MutableLiveData<String> additionalInfoData;
    public MutableLiveData<String> addressError;
    public ObservableData<Integer> selectedUnitType;
    public ObservableData<Integer> selectedCityIndex;
    public ObservableData<Integer> selectedAreaIndex;
    public ObservableData<List<Area>> areas;
    public MutableLiveData<Void> saveEvent;

    public DeliveryAddressViewModel(@NonNull Application application) {
        super(application);
    }

    public void resetRefresh() {
        // Posting null acts as a signal: observers react to the post, not to the value.
        getRefreshEvent().postValue(null);
    }

    public void setAddress(Address address) {
        if (address != null) {
            originalAddress = address;
            editedAddress = Address.copy(address);

            getLine1Data().postValue(address.getLine1());
            getZipCodeData().postValue(address.getZipCode());
            getUnitNumberData().postValue(address.getUnitNumber());
            getAdditionalInfoData().postValue(address.getAdditionalInfo());
            // Posts the radio id matching the unit type, or -1 when none matches, which
            // onUnitTypeChanged maps back to NONE.
            getSelectedUnitType().postValue(getRadioIdForUnitType(address));

            // Cities load only while the cities LiveData holds no value, so a later setAddress
            // keeps the lists already shown.
            if (getCities().getValue() == null) {
                loadCitiesAndAreas(address);
            }
        }
        // The flag posted here is false while editedAddress still equals originalAddress, so a
        // freshly set address cannot be saved before a field changes.
        getFormValid().postValue(isAddressValid());
    }

    private boolean isAddressValid() {
        // Every part must hold: the address must differ from the original, the unit type must not
        // be NONE, city and area must be set, and all four text fields non-empty; clearing the zip
        // code posts false even if the city changed.
        return !editedAddress.equals(originalAddress) &&
                editedAddress.getUnitType() != Address.UnitType.NONE &&
                editedAddress.getCity() != null &&
                editedAddress.getArea() != null &&
                StringUtils.isNotEmpty(editedAddress.getLine1()) &&
                StringUtils.isNotEmpty(editedAddress.getZipCode()) &&
                StringUtils.isNotEmpty(editedAddress.getUnitNumber()) &&
                StringUtils.isNotEmpty(editedAddress.getAdditionalInfo());
    }

    public final int getRadioIdForUnitType(Address address) {
        // NONE and any type without a radio fall through to -1.
        switch (address.getUnitType()) {
            case HOUSE:
                return R.id.rb_home;
            case OFFICE:
                return R.id.rb_office;
            case APARTMENT:
                return R.id.rb_apartment;
        }
        return -1;
    }

    public final void loadCitiesAndAreas(Address address) {
        getLoadingEvent().postValue(true);

        List<City> cities = RegionRegistry.getCitiesOf(address.getRegion());
        getCities().postValue(cities);

        getLoadingEvent().postValue(false);

        City city = RegionRegistry.findCity("", address.getCity().getId());
        // indexOf compares with equals and gives -1 when the found city is not in the list,
        // leaving no city selected.
        getSelectedCityIndex().postValue(cities.indexOf(city));

        // The area list comes from the city found by id, not from a position in cities.
        List<Area> areas = city.getAreas();
        getAreas().postValue(areas);

        // The area is looked up with the address's city id together with its area id; its index,
        // or -1 when absent, becomes the selected area.
        Area area = RegionRegistry.findArea("", address.getCity().getId(), address.getArea().getId());
        getSelectedAreaIndex().postValue(areas.indexOf(area));

        getFormValid().postValue(isAddressValid());
    }

    public ObservableData<Boolean> getFormValid() {
        if (formValid == null) {
            formValid = new ObservableData<>();
        }
        return formValid;
    }

    public ObservableData<List<City>> getCities() {
        if (cities == null) {
            cities = new ObservableData<>();
        }
        return cities;
    }

    public Address getEditedAddress() {
        return editedAddress;
    }

    public MutableLiveData<String> getUnitNumberData() {
        if (unitNumberData == null) {
            unitNumberData = new MutableLiveData<>();
        }
        return unitNumberData;
    }

    MutableLiveData<String> getAddressError() {
        if (addressError == null) {
            addressError = new MutableLiveData<>();
        }
        return addressError;
    }

    public MutableLiveData<String> getAdditionalInfoData() {
        if (additionalInfoData == null) {
            additionalInfoData = new MutableLiveData<>();
        }
        return additionalInfoData;
    }

    public ObservableData<Integer> getSelectedUnitType() {
        if (selectedUnitType == null) {
            selectedUnitType = new ObservableData<>();
        }
        return selectedUnitType;
    }

    public MutableLiveData<String> getLine1Data() {
        if (line1Data == null) {
            line1Data = new MutableLiveData<>();
        }
        return line1Data;
    }

    public ObservableData<Integer> getSelectedCityIndex() {
        if (selectedCityIndex == null) {
            selectedCityIndex = new ObservableData<>();
        }
        return selectedCityIndex;
    }

    public ObservableData<Integer> getSelectedAreaIndex() {
        if (selectedAreaIndex == null) {
            selectedAreaIndex = new ObservableData<>();
        }
        return selectedAreaIndex;
    }

    public ObservableData<List<Area>> getAreas() {
        if (areas == null) {
            areas = new ObservableData<>();
        }
        return areas;
    }

    public MutableLiveData<Void> getSaveEvent() {
        if (saveEvent == null) {
            saveEvent = new MutableLiveData<>();
        }
        return saveEvent;
    }

    public void save() {
        submitAddress();
    }

    /**
     * The edited address goes back to the screen that asked for it: saveEvent tells the screen the
     * save is done.
     */
    public void submitAddress() {
        getSaveEvent().postValue(null);
    }

    public MutableLiveData<String> getZipCodeData() {
        if (zipCodeData == null) {
            zipCodeData = new MutableLiveData<>();
        }
        return zipCodeData;
    }

    void onLine1Changed(Editable value) {
        // Each text handler stores value.toString() rather than the Editable and reposts the flag
        // after every keystroke.
        editedAddress.setLine1(value.toString());
        getFormValid().postValue(isAddressValid());
    }

    public void onAdditionalInfoChanged(Editable value) {
        editedAddress.setAdditionalInfo(value.toString());
        getFormValid().postValue(isAddressValid());
    }

    public void onZipCodeChanged(Editable value) {
        editedAddress.setZipCode(value.toString());
        getFormValid().postValue(isAddressValid());
    }

    public void onUnitNumberChanged(Editable value) {
        editedAddress.setUnitNumber(value.toString());
        getFormValid().postValue(isAddressValid());
    }

    /**
     * Radio ids other than the three known ones, including -1, set the unit type to NONE, which
     * keeps the form invalid.
     */
    public void onUnitTypeChanged(int radioId) {
        switch (radioId) {
            case R.id.rb_home:
                editedAddress.setUnitType(Address.UnitType.HOUSE);
                break;
            case R.id.rb_office:
                editedAddress.setUnitType(Address.UnitType.OFFICE);
                break;
            case R.id.rb_apartment:
                editedAddress.setUnitType(Address.UnitType.APARTMENT);
                break;
            default:
                editedAddress.setUnitType(Address.UnitType.NONE);
                break;
        }

        // The raw radio id is echoed back even when it mapped to NONE.
        getSelectedUnitType().postValue(radioId);
        getFormValid().postValue(isAddressValid());
    }

    public void onCitySelected(int cityIndex) {
        // cityIndex must fall inside the cities list already delivered; getValue sees a posted
        // list only after the main thread has applied it.
        City city = getCities().getValue().get(cityIndex);
        editedAddress.setCity(city);
        getSelectedCityIndex().postValue(cityIndex);

        List<Area> areas = city.getAreas();
        getAreas().postValue(areas);

        // The area is cleared because the previous one belongs to the old city; the form stays
        // invalid until onAreaSelected picks one from the new list.
        editedAddress.setArea(null);

        getFormValid().postValue(isAddressValid());
    }

    public void onAreaSelected(int areaIndex) {
        // areaIndex refers to the area list last delivered by onCitySelected or
        // loadCitiesAndAreas.
        Area area = getAreas().getValue().get(areaIndex);
        editedAddress.setArea(area);
        getSelectedAreaIndex().postValue(areaIndex);

        getFormValid().postValue(isAddressValid());
    }
}
