/*
 * Shows an editable delivery address form that is kept in step with a DeliveryAddressViewModel in
 * both directions. LiveData observers push the street, building, number, floor, unit type, city
 * and area lists and their selections into the views. Spinner, text and radio listeners send each
 * user change back to the view model. The address passed in under EXTRA_ADDRESS is handed to the
 * view model after the field observers are registered. The save button follows the view model's
 * form-valid value, and a save event returns the edited address as a RESULT_OK result and closes
 * the screen.
 */
package com.selmelor.dralerel.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.List;

import app.constants.ViewUtils;

import lib.ibm.model.Address;
import lib.ibm.model.Area;
import lib.ibm.model.City;

public class DeliveryAddressActivity extends BaseActivity<DeliveryAddressViewModel> {

    /**
     * Intent extra key used both to read the Serializable address at start and to put the edited
     * address into the result.
     */
    public static final String EXTRA_ADDRESS = "address";
    /**
     * Request code for starting this screen for a result; nothing in this class reads it.
     */
    public static final int REQUEST_CODE = 1;

    public DropDownLayout citySpinner;
    public DropDownLayout areaSpinner;
    public ActionableTextInputLayout streetInput;
    public ActionableTextInputLayout buildingInput;
    public ActionableTextInputLayout numberInput;
    public ActionableTextInputLayout floorInput;
    public Button saveButton;
    public RadioGroup addressTypeGroup;

    /**
     * Both adapters are replaced, not updated, each time the view model emits a new city or area
     * list.
     */
    public TerritoryArrayAdapter<City> cityAdapter;
    public TerritoryArrayAdapter<Area> areaAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.delivery_address);
    }

    @Override
    public void setupViews() {
        citySpinner = findViewById(R.id.spn_city);
        areaSpinner = findViewById(R.id.spn_area);
        streetInput = findViewById(R.id.cnt_street);
        buildingInput = findViewById(R.id.cnt_building);
        numberInput = findViewById(R.id.cnt_number);
        floorInput = findViewById(R.id.cnt_floor);
        saveButton = findViewById(R.id.btn_save);
        addressTypeGroup = findViewById(R.id.rg_address_type);

        // Gives focus to the root layout so that no input holds focus when the screen opens.
        findViewById(R.id.my_layout).requestFocus();
    }

    @Override
    public void onInitData() {
        // The text fields use observe, so a null value also reaches setText; the unit type, lists,
        // indices and validity use observeNonNull.
        viewModel.getLine1Data().observe(this, this::setStreet);
        viewModel.getZipCodeData().observe(this, this::setBuilding);
        viewModel.getAdditionalInfoData().observe(this, this::setFloor);
        viewModel.getUnitNumberData().observe(this, this::setNumber);
        viewModel.getSelectedUnitType().observeNonNull(this, this::setAddressType);

        // The extra is cast straight to Address, and the view model receives whatever the intent
        // carries, including null when the extra is absent.
        viewModel.setAddress((Address) getIntent().getSerializableExtra(EXTRA_ADDRESS));

        viewModel.getCities().observeNonNull(this, this::setCities);
        viewModel.getAreas().observeNonNull(this, this::setAreas);
        // The view model sends back selection indices, including those that originate from the
        // spinner listeners below; selectCity and selectArea skip setSelection when the spinner
        // already shows that position.
        viewModel.getSelectedCityIndex().observeNonNull(this, this::selectCity);
        viewModel.getSelectedAreaIndex().observeNonNull(this, this::selectArea);
        viewModel.getFormValid().observeNonNull(this, this::setSaveEnabled);
        // The payload of the save event is ignored; every emission finishes the screen with the
        // result.
        viewModel.getSaveEvent().observe(this, saved -> onSaveSuccess());
    }

    @Override
    public void onInitObservers() {
        // The listeners forward only raw positions and Editable text; the view model decides
        // validity and answers through the observers registered in onInitData.
        citySpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onCitySelected(position);
            }
        });
        areaSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.onAreaSelected(position);
            }
        });
        streetInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onLine1Changed(editable);
            }
        });
        buildingInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onZipCodeChanged(editable);
            }
        });
        floorInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onAdditionalInfoChanged(editable);
            }
        });
        numberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onUnitNumberChanged(editable);
            }
        });
        addressTypeGroup.setOnCheckedChangeListener(this::onAddressTypeChecked);

        ViewUtils.setOnClickListener(saveButton, this::onSaveButtonClicked);

        citySpinner.clearFocus();
        areaSpinner.clearFocus();

        saveButton.requestFocus();
    }

    @Override
    public DeliveryAddressViewModel createViewModel() {
        return new ViewModelProvider(this).get(DeliveryAddressViewModel.class);
    }

    private void setStreet(String street) {
        streetInput.setText(street);
    }

    private void setBuilding(String building) {
        buildingInput.setText(building);
    }

    private void setNumber(String number) {
        numberInput.setText(number);
    }

    private void setFloor(String floor) {
        floorInput.setText(floor);
    }

    /**
     * typeId is the view id of a radio button in addressTypeGroup; once the change listener is
     * set, checking a different button sends that same id back through onAddressTypeChecked.
     */
    private void setAddressType(Integer typeId) {
        addressTypeGroup.check(typeId);
    }

    private void setCities(List<City> cities) {
        cityAdapter = new TerritoryArrayAdapter<>(this, R.layout.layout_spinner_material, cities);
        citySpinner.setAdapter(cityAdapter);
    }

    /**
     * Clearing the text first removes the old area name, so it does not stay visible while the new
     * area list is shown.
     */
    private void setAreas(List<Area> areas) {
        areaSpinner.setText("");
        areaAdapter = new TerritoryArrayAdapter<>(this, R.layout.layout_spinner_material, areas);
        areaSpinner.setAdapter(areaAdapter);
    }

    private void selectCity(Integer selectedCityPosition) {
        // The Integer is unboxed for the comparison; for example, a value of 2 does nothing when
        // the spinner is already at position 2.
        if (selectedCityPosition != citySpinner.getPosition()) {
            citySpinner.setSelection(selectedCityPosition);
        }
    }

    private void selectArea(Integer selectedAreaPosition) {
        if (selectedAreaPosition != areaSpinner.getPosition()) {
            areaSpinner.setSelection(selectedAreaPosition);
        }
    }

    private void setSaveEnabled(Boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    private void onAddressTypeChecked(RadioGroup radioGroup, int typeId) {
        viewModel.onUnitTypeChanged(typeId);
    }

    private void onSaveButtonClicked(View view) {
        saveAddress();
    }

    public void saveAddress() {
        viewModel.save();
    }

    /**
     * Puts the view model's edited address under EXTRA_ADDRESS, sets RESULT_OK and closes the
     * screen.
     */
    public void onSaveSuccess() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, viewModel.getEditedAddress());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
