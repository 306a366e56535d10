/*
 * Backs a form for entering a payee's details. Setters store each typed value and recompute the
 * proceed flag through isSubmitReady. Callbacks from the injected flow push country lists, bank
 * lists, field errors and an existing beneficiary into lazily created LiveData holders that the
 * screen observes. onFirstResult or onBeneficiaryUpdated must run first, because they inject flow
 * and bank, which the validity checks and showCountries dereference. showCountries and
 * onCountrySelected derive currency, labels, visibility and length limits from whether the chosen
 * country equals bank's home country, and submit hands everything collected to flow.save.
 */
package app.beneficiary.details;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.dep.ui.FormComponentImpl;
import com.bridenix.dep.ui.StatusByFlagModule;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;
import lib.ibm.uc.InvalidIbanException;

import app.context.CodeLabel;
import app.context.Payee;

import app.billpayment.callback.BeneficiaryContracts;
import app.billpayment.callback.CountryContracts;
import app.billpayment.callback.PaymentContracts;

import app.core2.BeneficiaryImageUtils;
import app.core2.CountryRegistry;

import app.di.AppComponent;
import app.di.AppRegistry;

import app.ui.viewmodel.ObservableData;

public class NewBeneficiaryDetailsViewModel extends BaseViewModel implements CountryContracts.CountryView, BeneficiaryContracts.BeneficiaryView
{
    /**
     * Set only by injection in onFirstResult or onBeneficiaryUpdated; it has no initializer, so
     * cancelPending and submit rely on one of those having run.
     */
    @Inject
    public PaymentContracts.PaymentActions flow;
    /**
     * Its getCountry() is the home country that selectedCountry is compared against to decide
     * whether swift, address, bank code and currency inputs apply.
     */
    @Inject
    public Payee bank;
    /**
     * The raw text values start empty rather than null, so the length checks in isSubmitReady work
     * before anything is typed.
     */
    public String beneficiaryNameValue = "";
    public String ibanValue = "";
    public String bankCodeValue = "";
    public String accountNumberValue = "";
    public String swiftValue = "";
    public String bankNameValue = "";
    /**
     * Receives the beneficiary's initials in onBeneficiaryUpdated.
     */
    public MutableLiveData<String> beneficiaryLabel;
    public MutableLiveData<Uri> beneficiaryImageUri;
    public MutableLiveData<Uri> documentUri;
    public MutableLiveData<String> beneficiaryName;
    public MutableLiveData<String> countryName;
    public MutableLiveData<String> bankNameText;
    public MutableLiveData<String> accountNumber;
    public MutableLiveData<String> swiftCode;
    public ObservableData<List<String>> currencyCodes;
    public ObservableData<Boolean> ibanRequired;
    public ObservableData<Boolean> fieldsEnabled;
    public ObservableData<Boolean> fieldsVisible;
    public ObservableData<Boolean> swiftVisible;
    public ObservableData<Boolean> currencyVisible;
    /**
     * Set by onBeneficiaryUpdated; onDocumentPicked and onDocumentCleared then update
     * beneficiaryImageUri instead of documentUri.
     */
    public boolean fromBeneficiary;
    /**
     * Path of the cropped file from onDocumentPicked; null means no document, which is what
     * updateSubmitState tests.
     */
    public String documentPath;
    public ObservableData<Integer> countryFormat;
    public MutableLiveData<String> beneficiaryNameError;
    public MutableLiveData<String> accountError;
    public MutableLiveData<String> ibanError;
    public MutableLiveData<String> bankCodeError;
    public MutableLiveData<String> sortCodeError;
    public ObservableData<Boolean> submitEnabled;
    public ObservableData<Boolean> detailsVisible;
    public MutableLiveData<String> title;

    public ObservableData<List<String>> bankNames;
    public List<Country> countries;
    public List<CodeLabel> banks;
    /**
     * Null until showCountries or onCountrySelected runs; every is*Filled check dereferences it,
     * so only isSubmitReady, which tests for null first, may run earlier.
     */
    public Country selectedCountry;
    public Currency selectedCurrency;
    public CodeLabel selectedBank;
    public ObservableData<Boolean> loading;
    /**
     * Keyed by Country.getCode() and filled in showCountries; onCountrySelected looks entries up
     * with the picker's display code, so the map is null until countries arrive.
     */
    public Map<String, Country> countryByName;
    public ObservableData<Boolean> showAddressFields;
    public ObservableData<String> bankLabel;
    public ObservableData<ArrayList<String>> countryNames;
    public ObservableData<Boolean> proceedEnabled;
    public ObservableData<Integer> ibanLength;
    public ObservableData<Integer> accountNumberLength;
    public ObservableData<Integer> bankCodeLength;

    public NewBeneficiaryDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its holder on first call, so observers and setters share one instance;
     * reading the field directly can still yield null before its getter has run.
     */
    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }
        return title;
    }

    public ObservableData<Boolean> getProceedEnabled() {
        if (proceedEnabled == null) {
            proceedEnabled = new ObservableData<>();
        }
        return proceedEnabled;
    }

    /**
     * Injection happens before repository.dispatch, so flow and bank are already set when the
     * dispatched data is handled; the flag module gets false here and true in
     * onBeneficiaryUpdated.
     */
    @Override
    public void onFirstResult(Object data, Intent intent) {
        // Builds the form component and injects this view model into it.
        FormComponentImpl.Builder builder = FormComponentImpl.builder();
        AppComponent appComponent = AppRegistry.getComponent();
        builder.appComponent = appComponent;
        builder.statusByFlagModule = new StatusByFlagModule(false);
        (AppRegistry.formComponent = builder.build()).inject(this);
        repository.dispatch(data, this);
    }

    public ObservableData<Boolean> getLoading() {
        if (loading == null) {
            loading = new ObservableData<>();
        }
        return loading;
    }

    /**
     * Unregisters this view model from flow after the base cleanup, which requires flow to have
     * been injected.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.detach(this);
    }

    public ObservableData<Boolean> getFieldsVisible() {
        if (fieldsVisible == null) {
            fieldsVisible = new ObservableData<>();
        }
        return fieldsVisible;
    }

    public MutableLiveData<String> getSortCodeError() {
        if (beneficiaryNameError == null) {
            beneficiaryNameError = new MutableLiveData<>();
        }
        return beneficiaryNameError;
    }

    /**
     * Linear search for bank's home country, falling back to index 0 so showCountries defaults to
     * the first entry; for example [A, home, C] gives 1 and [A, C] gives 0. The parameter shadows
     * the countries field.
     */
    public final int indexOfSelectedCountry(List<Country> countries) {
        for (int i = 0; i < countries.size(); i++) {
            if (bank.getCountry().equals(countries.get(i))) {
                return i;
            }
        }
        return 0;
    }

    public ObservableData<Boolean> getFieldsEnabled() {
        if (fieldsEnabled == null) {
            fieldsEnabled = new ObservableData<>();
        }
        return fieldsEnabled;
    }

    public MutableLiveData<String> getSortCodeErrorText() {
        if (sortCodeError == null) {
            sortCodeError = new MutableLiveData<>();
        }
        return sortCodeError;
    }

    /**
     * Requires a chosen country, a name of at least two characters, and either an IBAN for a
     * supported country or an account number for an unsupported one. The bank, swift and
     * selected-bank checks pass automatically for the home country. A foreign country with name
     * "Al", IBAN "X", bank code "1", swift "AB" and a picked bank passes. Because &&
     * short-circuits, the checks that call selectedCountry methods run only once it is known to be
     * non-null.
     */
    public final boolean isSubmitReady() {
        return selectedCountry != null && beneficiaryNameValue.length() > 1 &&
                (isIbanFilled() || isNoIbanRequiredFieldFilled())
                && isBankFilled() && isSwiftFilled() && isBankCodeRequired();
    }

    public MutableLiveData<String> getBankName() {
        if (bankNameText == null) {
            bankNameText = new MutableLiveData<>();
        }
        return bankNameText;
    }

    /**
     * Applies only to countries without IBAN support; isIbanFilled covers the supported ones, so
     * at most one of the two can be true for a given country.
     */
    public final boolean isNoIbanRequiredFieldFilled() {
        return !selectedCountry.isSupported() && accountNumberValue.length() > 0;
    }

    public ObservableData<Boolean> getSwiftVisible() {
        if (swiftVisible == null) {
            swiftVisible = new ObservableData<>();
        }
        return swiftVisible;
    }

    public MutableLiveData<String> getIbanError() {
        if (accountError == null) {
            accountError = new MutableLiveData<>();
        }
        return accountError;
    }

    public MutableLiveData<String> getBankCodeError() {
        if (bankCodeError == null) {
            bankCodeError = new MutableLiveData<>();
        }
        return bankCodeError;
    }

    public ObservableData<Integer> getIbanLength() {
        if (ibanLength == null) {
            ibanLength = new ObservableData<>();
        }
        return ibanLength;
    }

    public ObservableData<Integer> getAccountNumberLength() {
        if (accountNumberLength == null) {
            accountNumberLength = new ObservableData<>();
        }
        return accountNumberLength;
    }

    /**
     * Switches to editing an existing beneficiary. It clears the AppRegistry scope and rebuilds
     * and re-injects the form component with the flag module set to true. It then posts the
     * beneficiary's name, number, bank name, initials and edit texts, and shows the details and
     * swift sections. fromBeneficiary is set first so that later document picks update
     * beneficiaryImageUri. For the LiveData holders, postValue allows the call from a background
     * thread, and the values reach observers on the main thread.
     */
    @Override
    public void onBeneficiaryUpdated(Beneficiary beneficiary) {
        fromBeneficiary = true;
        AppRegistry.setScope(null);
        FormComponentImpl.Builder builder = FormComponentImpl.builder();
        AppComponent appComponent = AppRegistry.component;
        builder.appComponent = appComponent;
        builder.statusByFlagModule = new StatusByFlagModule(true);
        (AppRegistry.formComponent = builder.build()).inject(this);
        getTitle().postValue(getAppContext().getString(R.string.edit_beneficiary_title));
        getBeneficiaryNameLabel().postValue(BeneficiaryImageUtils.getInitials(beneficiary));
        getLoading().postValue(Boolean.FALSE);
        getDetailsVisible().postValue(Boolean.TRUE);
        getSwiftVisible().postValue(Boolean.TRUE);
        getBeneficiaryName().postValue(beneficiary.getName());
        getAccountNumber().postValue(beneficiary.getNumber());
        getBankName().postValue(beneficiary.getBank().getName());
        getSortCodeError().postValue(getAppContext().getString(R.string.edit_beneficiary_label));
    }

    public ObservableData<String> getBankLabel() {
        if (bankLabel == null) {
            bankLabel = new ObservableData<>();
        }
        return bankLabel;
    }

    /**
     * The home country passes without a swift code; any other country needs at least two
     * characters, so "AB" passes and "A" does not.
     */
    public final boolean isSwiftFilled() {
        return !selectedCountry.equals(bank.getCountry()) && swiftValue.length() > 1
                || selectedCountry.equals(bank.getCountry());
    }

    /**
     * Only InvalidIbanException is shown inline as the invalid-IBAN message; every other error
     * goes to the base handler.
     */
    @Override
    public void onError2(Exception error) {
        if (error instanceof InvalidIbanException) {
            getIbanError().postValue(getAppContext().getString(R.string.invalid_iban_error));
        } else {
            super.onError2(error);
        }
    }


    /**
     * Caches the list and a code-to-country map, then selects the home country, or the first
     * country when the home country is absent. From that selection it posts the derived state. The
     * low range gives the account-number length, the high range the IBAN length, and the bounds
     * the bank-code length. An empty list leaves the map empty and selectedCountry unchanged, and
     * posts nothing.
     */
    @Override
    public void showCountries(List<Country> countries) {
        this.countries = countries;
        countryByName = new HashMap<>();
        if (this.countries.size() > 0) {
            for (Country item : this.countries) {
                countryByName.put(item.getCode(), item);
            }
            selectedCountry = this.countries.get(indexOfSelectedCountry(countries));
            // Defaults to the first listed currency, which assumes every country carries at least
            // one.
            selectedCurrency = selectedCountry.getCurrencies().get(0);
            getCountryName().postValue(selectedCountry.getName());
            getCountryFormat().postValue(CountryRegistry.getInstance().getFlagResId(getAppContext(), selectedCountry));
            getCurrencyCodes().postValue(currencyCodesOf(selectedCountry));
            getIbanRequired().postValue(selectedCountry.isSupported());
            getShowAddressFields().postValue(!selectedCountry.equals(bank.getCountry()));
            getBankLabel().postValue(selectedCountry.isSupported() ? getAppContext().getString(R.string.iban_bank_label) :
                    getAppContext().getString(R.string.account_bank_label));
            // The swift box shows only for the home country, and only while the current ibanValue
            // passes isSupportedCode; setIbanValue recomputes this as the user types.
            getSwiftVisible().postValue(selectedCountry.equals(bank.getCountry()) &&
                    BeneficiaryImageUtils.isSupportedCode(ibanValue));
            // Enabled fields, extra fields and the currency picker apply only to foreign
            // countries, so all three flags are the negation of the home-country test.
            getFieldsEnabled().postValue(!selectedCountry.equals(bank.getCountry()));
            getFieldsVisible().postValue(!selectedCountry.equals(bank.getCountry()));
            getCurrencyVisible().postValue(!selectedCountry.equals(bank.getCountry()));
            getAccountNumberLength().postValue(selectedCountry.getLowRange().getMaximum());
            getIbanLength().postValue(selectedCountry.getHighRange().getMaximum());
            getBankCodeLength().postValue(selectedCountry.getBounds().getMaximum());
        }
    }

    /**
     * The home country needs no bank code; for any other country, a non-empty bankCodeValue
     * passes.
     */
    public final boolean isBankFilled() {
        return selectedCountry.equals(bank.getCountry()) || bankCodeValue.length() > 0;
    }

    public MutableLiveData<String> getSwiftCode() {
        if (swiftCode == null) {
            swiftCode = new MutableLiveData<>();
        }
        return swiftCode;
    }

    public ObservableData<Boolean> getShowAddressFields() {
        if (showAddressFields == null) {
            showAddressFields = new ObservableData<>();
        }
        return showAddressFields;
    }

    /**
     * True only for IBAN-supporting countries with any IBAN text; the format is checked elsewhere,
     * through showFieldError and onError2.
     */
    public final boolean isIbanFilled() {
        return selectedCountry.isSupported() && ibanValue.length() > 0;
    }

    public ObservableData<Integer> getBankCodeLength() {
        if (bankCodeLength == null) {
            bankCodeLength = new ObservableData<>();
        }
        return bankCodeLength;
    }

    public MutableLiveData<String> getAccountNumber() {
        if (accountNumber == null) {
            accountNumber = new MutableLiveData<>();
        }
        return accountNumber;
    }

    // Maps a field error code reported by the flow to the matching error message.
    @Override
    public void showFieldError(int type) {
        // The codes are single bit values. A value with several bits set, or any unlisted value,
        // matches no case and shows nothing. Length limits are formatted with Locale.ENGLISH, so
        // the digits stay ASCII whatever the device locale. For example, 128 with a high-range
        // maximum of 8 fills the bank-code message with "8".
        switch (type) {
            case 4:
                getIbanError().postValue(getAppContext().getString(R.string.iban_error));
                break;
            case 16:
                getIbanError().postValue(getAppContext().getString(R.string.invalid_iban_error));
                break;
            case 8:
                getIbanError().postValue(getAppContext().getString(R.string.iban_length_error, String.format(Locale.ENGLISH,
                        "%d", selectedCountry.getLowRange().getMaximum())));
                break;
            case 32:
                // Code 32 raises a dialog through postMessage instead of marking a field.
                postMessage(getAppContext().getString(R.string.error_dialog_title), getAppContext().getString(R.string.error_dialog_message));
                break;
            case 64:
                getSwiftCode().postValue(getAppContext().getString(R.string.swift_length_error, String.format(Locale.ENGLISH,
                        "%d", selectedCountry.getBounds().getMaximum())));
                break;
            case 128:
                getBankCodeError().postValue(getAppContext().getString(R.string.bank_code_length_error, String.format(Locale.ENGLISH,
                        "%d", selectedCountry.getHighRange().getMaximum())));
                break;
        }
    }

    public ObservableData<ArrayList<String>> getCountryNames() {
        if (countryNames == null) {
            countryNames = new ObservableData<>();
        }
        return countryNames;
    }

    public ObservableData<Boolean> getIbanRequired() {
        if (ibanRequired == null) {
            ibanRequired = new ObservableData<>();
        }
        return ibanRequired;
    }

    public ObservableData<Integer> getCountryFormat() {
        if (countryFormat == null) {
            countryFormat = new ObservableData<>();
        }
        return countryFormat;
    }

    public ObservableData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new ObservableData<>();
        }
        return submitEnabled;
    }

    public MutableLiveData<String> getBeneficiaryNameLabel() {
        if (beneficiaryLabel == null) {
            beneficiaryLabel = new MutableLiveData<>();
        }
        return beneficiaryLabel;
    }

    /**
     * True once a bank has been picked from the list, and always for the home country.
     */
    public final boolean isBankCodeRequired() {
        return selectedBank != null || selectedCountry.equals(bank.getCountry());
    }

    public MutableLiveData<String> getBeneficiaryNameError() {
        if (ibanError == null) {
            ibanError = new MutableLiveData<>();
        }
        return ibanError;
    }

    /**
     * Each setter stores the typed text and recomputes proceedEnabled, so the flag follows every
     * edit.
     */
    public void setAccountNumberValue(String accountNumberValue) {
        this.accountNumberValue = accountNumberValue;
        getProceedEnabled().setValue(isSubmitReady());
    }

    public void setSwiftValue(String swiftValue) {
        this.swiftValue = swiftValue;
        getProceedEnabled().setValue(isSubmitReady());
    }

    public MutableLiveData<Uri> getBeneficiaryImageUri() {
        if (beneficiaryImageUri == null) {
            beneficiaryImageUri = new MutableLiveData<>();
        }
        return beneficiaryImageUri;
    }

    public void setBankNameValue(String bankNameValue) {
        this.bankNameValue = bankNameValue;
        getProceedEnabled().setValue(isSubmitReady());
    }

    public void setBankCodeValue(String bankCodeValue) {
        this.bankCodeValue = bankCodeValue;
        getProceedEnabled().setValue(isSubmitReady());
    }

    public ObservableData<Boolean> getDetailsVisible() {
        if (detailsVisible == null) {
            detailsVisible = new ObservableData<>();
        }
        return detailsVisible;
    }

    /**
     * Publishes the country codes, in list order, as the picker's entries; countries must already
     * be set by showCountries.
     */
    public void buildCountryNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Country item : countries) {
            names.add(item.getCode());
        }
        getCountryNames().postValue(names);
    }

    /**
     * Reads a serialized CountryViewModel from the "country" extra; if there are no extras or no
     * such entry, state is left as it was. The picker's display code must be a key of
     * countryByName, because the result is dereferenced right away. This follows showCountries,
     * but the name and flag come from the picked item through the ISO2 flag lookup, and the method
     * ends by recomputing proceedEnabled.
     */
    public void onCountrySelected(Intent data) {
        if (data.getExtras() != null) {
            CountryViewModel country = (CountryViewModel) data.getExtras().getSerializable("country");
            if (country != null) {
                selectedCountry = countryByName.get(country.getDisplayCode());
                selectedCurrency = selectedCountry.getCurrencies().get(0);
                getCountryName().setValue(country.getName());
                getCountryFormat().setValue(CountryRegistry.getInstance().getFlagResIdByIso2(getAppContext(), country.getIsoCode()));
                getCurrencyCodes().setValue(currencyCodesOf(selectedCountry));
                getIbanRequired().setValue(selectedCountry.isSupported());
                getShowAddressFields().postValue(!selectedCountry.equals(bank.getCountry()));
                getBankLabel().postValue(selectedCountry.isSupported() ? getAppContext().getString(R.string.iban_bank_label) :
                        getAppContext().getString(R.string.account_bank_label));
                getSwiftVisible().postValue(selectedCountry.equals(bank.getCountry()) &&
                        BeneficiaryImageUtils.isSupportedCode(ibanValue));
                getFieldsEnabled().postValue(!selectedCountry.equals(bank.getCountry()));
                getFieldsVisible().postValue(!selectedCountry.equals(bank.getCountry()));
                getCurrencyVisible().postValue(!selectedCountry.equals(bank.getCountry()));
                getAccountNumberLength().setValue(selectedCountry.getLowRange().getMaximum());
                getIbanLength().setValue(selectedCountry.getHighRange().getMaximum());
                getBankCodeLength().setValue(selectedCountry.getBounds().getMaximum());
                getProceedEnabled().setValue(isSubmitReady());
            }
        }
    }

    public MutableLiveData<String> getCountryName() {
        if (countryName == null) {
            countryName = new MutableLiveData<>();
        }
        return countryName;
    }

    /**
     * selectedItem indexes the current country's currencies in the order currencyCodesOf posted
     * them, so position 1 picks the second currency.
     */
    public void onCurrencySelected(int selectedItem) {
        selectedCurrency = selectedCountry.getCurrencies().get(selectedItem);
        getProceedEnabled().setValue(isSubmitReady());
    }

    /**
     * Currency codes in getCurrencies order, for example [EUR, USD], ready for the currency
     * picker.
     */
    public final List<String> currencyCodesOf(Country country) {
        ArrayList<String> codes = new ArrayList<>();
        for (Currency currency : country.getCurrencies()) {
            codes.add(currency.getCurrencyCode());
        }
        return codes;
    }

    /**
     * Clears the path and the preview in whichever holder fromBeneficiary selects; submitEnabled
     * is untouched until updateSubmitState runs.
     */
    public void onDocumentCleared() {
        documentPath = null;
        if (fromBeneficiary) {
            getBeneficiaryImageUri().setValue(null);
        } else {
            getDocumentUri().setValue(null);
        }
    }

    /**
     * Clears any shown IBAN error, then sets the bank name from getCategoryName when
     * isSupportedCode accepts the IBAN, or blanks it otherwise. Swift visibility and
     * proceedEnabled are recomputed from the new value, which needs selectedCountry to be set.
     */
    public void setIbanValue(String ibanValue) {
        this.ibanValue = ibanValue;
        getIbanError().setValue(null);
        if (BeneficiaryImageUtils.isSupportedCode(ibanValue)) {
            getBankName().setValue(BeneficiaryImageUtils.getCategoryName(getAppContext(),
                    ibanValue));
        } else {
            getBankName().setValue("");
        }
        getSwiftVisible().setValue(selectedCountry.equals(bank.getCountry()) &&
                BeneficiaryImageUtils.isSupportedCode(this.ibanValue));
        getProceedEnabled().setValue(isSubmitReady());
    }

    /**
     * Depends only on whether a document path is held, independently of the field checks behind
     * proceedEnabled.
     */
    public void updateSubmitState() {
        getSubmitEnabled().setValue(documentPath != null);
    }

    public void setBeneficiaryNameValue(String beneficiaryNameValue) {
        this.beneficiaryNameValue = beneficiaryNameValue;
        getProceedEnabled().setValue(isSubmitReady());
    }

    /**
     * A null intent returns without any change.
     */
    public void onDocumentPicked(Intent data) {
        if (data == null) {
            return;
        }

        // The path is kept for submit, and the preview gets it re-parsed into a Uri, which has no
        // scheme when the path is a bare file path.
        final Uri uri = CropImage.getActivityResult(data).uri;
        documentPath = uri.getPath();
        if (fromBeneficiary) {
            getBeneficiaryImageUri().setValue(Uri.parse(documentPath));
        } else {
            getDocumentUri().setValue(Uri.parse(documentPath));
        }
    }

    public MutableLiveData<Uri> getDocumentUri() {
        if (documentUri == null) {
            documentUri = new MutableLiveData<>();
        }
        return documentUri;
    }

    public MutableLiveData<String> getBeneficiaryName() {
        if (beneficiaryName == null) {
            beneficiaryName = new MutableLiveData<>();
        }
        return beneficiaryName;
    }

    /**
     * selectedItem indexes banks in the order showCodeLabels posted their labels; banks stays null
     * until that callback runs.
     */
    public void onBankSelected(int selectedItem) {
        selectedBank = banks.get(selectedItem);
        getProceedEnabled().setValue(isSubmitReady());
    }

    public ObservableData<List<String>> getCurrencyCodes() {
        if (currencyCodes == null) {
            currencyCodes = new ObservableData<>();
        }
        return currencyCodes;
    }

    public ObservableData<Boolean> getCurrencyVisible() {
        if (currencyVisible == null) {
            currencyVisible = new ObservableData<>();
        }
        return currencyVisible;
    }

    /**
     * Passes the values as they stand without consulting isSubmitReady; selectedBank and
     * documentPath may still be null here.
     */
    public void submit() {
        flow.save(selectedCountry, beneficiaryNameValue,
                ibanValue, bankCodeValue, accountNumberValue, swiftValue, selectedCurrency,
                selectedBank, bankNameValue, documentPath);
    }

    /**
     * Keeps the list and posts its labels in the same order, so a picker position maps straight to
     * onBankSelected's index. Inside the loop, the variable bank shadows the injected bank field.
     */
    @Override
    public void showCodeLabels(List<CodeLabel> banks) {
        this.banks = banks;
        ArrayList<String> names = new ArrayList<>();
        for (CodeLabel bank : this.banks) {
            names.add(bank.getLabel());
        }
        getBankNames().postValue(names);
    }

    public ObservableData<List<String>> getBankNames() {
        if (bankNames == null) {
            bankNames = new ObservableData<>();
        }
        return bankNames;
    }

}
