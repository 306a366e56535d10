/*
 * Backs the employer-details step of self onboarding: it gathers employment answers into an
 * EmploymentForm, exposes LiveData streams to the screen, and hands the form to the injected flow
 * on submit. onFirstResult builds the form, injects dependencies and dispatches the incoming
 * result, which arrives at onDataLoaded with the bank list, product type, client limit and search
 * keys. Input handlers write into the form and repost isFormValid to submitEnabled.
 * calculateSurplus turns typed income into a surplus and scenario label, and onEmployerChosen
 * decides whether the other-employee rules apply.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.identity.ApiResponse;

import com.selmelor.dralerel.mfp.SearchEmployerRequest;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.NamedCode;
import com.selmelor.dralerel.model.PlainText;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;

import app.core2.ToggleState;

import contracts.ActionContracts;

import app.di3.AppStores;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.uc.LoadDataException;

import app.ui.viewmodel.ObservableData;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.NumberFormats;

import app.core.Validators;

public class EmployerDetailsViewModel extends BaseViewModel implements ActionContracts.EmployerDetailsView {
    /**
     * Set by injection in onFirstResult; it receives the form in proceedToNext and this view model
     * as navigator in cancelPending.
     */
    @Inject
    public ActionContracts.ApplicationModel flow;

    /**
     * Holds the entries kept from the last search plus the trailing other-employee entry.
     */
    public ArrayList<NamedCode> employerList;

    public MutableLiveData<List<String>> emirateListLiveData;

    /**
     * The first three are sent with each searchEmployer request; productType selects the BNPL_CARD
     * rules and must be non-null before isFormValid or submit runs.
     */
    public String employerName, employerCategory, employerCode, productType;
    public boolean isOtherEmployee = false;
    public EmploymentForm employmentModel;
    public MutableLiveData<String> employerNameLiveData;
    public MutableLiveData<String> retryLiveData, addressLiveData, secondaryAddressLiveData, netSurplusLiveData, employerErrorLiveData;
    public MutableLiveData<Integer> countLiveData;
    public MutableLiveData<Boolean> otherEmployeeLiveData, ibanVerifyLiveData;
    public boolean ibanDirty = true, mobileDirty = true, employerDirty = true;
    public ObservableData<Boolean> submitEnabled;
    public MutableLiveData<ArrayList<NamedCode>> employerListLiveData;
    public MutableLiveData<List<BankInfo>> itemsLiveData;

    /**
     * iban and mobileNumber feed isValidAccountNumber, employerId and employerNote come from
     * onEmployerSelected, and address feeds isAddressRequired.
     */
    public String iban = "", mobileNumber = "", employerId = "", address = "", employerNote = "";

    public MutableLiveData<String> employerIdLiveData, ibanErrorLiveData;

    public MutableLiveData<String> errorMessageLiveData;
    public MutableLiveData<String> statusLiveData, productTypeLiveData, scenarioLiveData;
    /**
     * Client limit stored by onDataLoaded; calculateSurplus scales its thresholds from it.
     */
    public double netSurplus;


    public EmployerDetailsViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * The flag becomes the form's self-employed value, which every isFormValid branch requires to
     * be true.
     */
    public void setOtherEmployee(boolean otherEmployee) {
        employmentModel.setSelfEmployed(otherEmployee);
        getSubmitEnabled().postValue(isFormValid());
    }

    /**
     * The form is created first so dispatched data has somewhere to land; injection must then fill
     * repository before the dispatch uses it.
     */
    @Override
    public void onFirstResult(Object result, Intent request) {
        employmentModel = new EmploymentForm();
        AppStores.selfOnboardingComponent.injectEmployerDetails(EmployerDetailsViewModel.this);
        repository.dispatch(result, EmployerDetailsViewModel.this);
    }

    public MutableLiveData<String> getProductTypeLiveData() {
        if (productTypeLiveData == null) {
            productTypeLiveData = new MutableLiveData<>();
        }
        return productTypeLiveData;
    }

    @Override
    public void cancelPending() {
        flow.setNavigator(this);
    }

    public MutableLiveData<String> getScenarioLiveData() {
        if (scenarioLiveData == null) {
            scenarioLiveData = new MutableLiveData<>();
        }
        return scenarioLiveData;
    }

    /**
     * Strips commas and stores the text as the addressInfo company name, the income that
     * calculateSurplus parses, so "12,500" becomes "12500".
     */
    public void onNetSurplusChanged(Editable s) {
        employmentModel.getAddressInfo().setCompanyName(s.toString().replace(",", ""));
    }

    public MutableLiveData<Integer> getCountLiveData() {
        if (countLiveData == null) {
            countLiveData = new MutableLiveData<>();
        }
        return countLiveData;
    }

    /**
     * Each call reloads the emirate array and posts it when non-empty; on first use getValue stays
     * null until that post is delivered, and onEmirateSelected needs the delivered value.
     */
    public MutableLiveData<List<String>> getEmirateListLiveData() {
        if (emirateListLiveData == null) {
            emirateListLiveData = new ObservableData<>();
        }
        ArrayList<String> list = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_emirate_list)));
        if (list.size() > 0)
            emirateListLiveData.postValue(list);
        return emirateListLiveData;
    }

    /**
     * True only when designation, employer state, employer name, the addressInfo company name and
     * a non-negative reference code are all present and the self-employed flag is true. Other
     * employees must also fill the employer phone, everyone else the source of funds; under
     * BNPL_CARD, other employees additionally need income source and employment type.
     */
    public boolean isFormValid() {
        if (productType.equalsIgnoreCase("BNPL_CARD")) {
            return !(!StringUtils.isNotEmpty(employmentModel.getDesignation())
                    || (isOtherEmployee ? !StringUtils.isNotEmpty(employmentModel.getEmployerPhone()) : !StringUtils.isNotEmpty(employmentModel.getSourceOfFunds()))
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerState())
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerName())
                    || !employmentModel.isSelfEmployed()
                    || (isOtherEmployee && (!StringUtils.isNotEmpty(employmentModel.getIncomeSource()) || !StringUtils.isNotEmpty(employmentModel.getEmploymentType())))
                    || !StringUtils.isNotEmpty(employmentModel.getAddressInfo().getCompanyName())
                    || !hasValidNetSurplus()
                    || employmentModel.getAddressInfo().getReferenceCode() == null);
        }
        if (isOtherEmployee) {
            return !(!StringUtils.isNotEmpty(employmentModel.getDesignation())
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerPhone())
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerState())
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerName())
                    || !employmentModel.isSelfEmployed()
                    || !StringUtils.isNotEmpty(employmentModel.getAddressInfo().getCompanyName())
                    || !hasValidNetSurplus()
                    || employmentModel.getAddressInfo().getReferenceCode() == null);
        } else {
            return !(!StringUtils.isNotEmpty(employmentModel.getDesignation())
                    || !StringUtils.isNotEmpty(employmentModel.getSourceOfFunds())
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerState())
                    || !StringUtils.isNotEmpty(employmentModel.getEmployerName())
                    || !employmentModel.isSelfEmployed()
                    || !StringUtils.isNotEmpty(employmentModel.getAddressInfo().getCompanyName())
                    || !hasValidNetSurplus()
                    || employmentModel.getAddressInfo().getReferenceCode() == null);
        }
    }

    /**
     * The text goes into the form's employer name and clears the pincode, while onMobileChanged
     * does the reverse, so only the last edited of the two stays in the form.
     */
    public void onIbanChanged(String iban) {
        employmentModel.setEmployerName(iban);
        employmentModel.setEmployerPincode("");
        this.iban = StringUtils.isEmpty(iban) ? "" : iban;
        getSubmitEnabled().postValue(isFormValid());
        ibanDirty = true;
    }

    public MutableLiveData<String> getEmployerErrorLiveData() {
        if (employerErrorLiveData == null) {
            employerErrorLiveData = new MutableLiveData<>();
        }
        return employerErrorLiveData;
    }

    /**
     * Rebuilds employerList from the employerDetails array, skipping entries whose code or name
     * matches the two excluded values (compared ignoring case), then appends the other-employee
     * entry and posts the list. A missing array or a non-object element raises JSONException,
     * which posts a generic error and no list.
     */
    public void parseEmployers(JSONObject result) {
        employerList = new ArrayList<>();
        try {
            JSONArray presonalDetails = result.getJSONArray("employerDetails");

            if (employerList != null)
                employerList.clear();

            for (int i = 0; i < presonalDetails.length(); i++) {
                NamedCode employer1 = new NamedCode();
                JSONObject jsonChildNode = presonalDetails.getJSONObject(i);
                if (!jsonChildNode.optString("code", "").equalsIgnoreCase("136153") && !jsonChildNode.optString("name", "").equalsIgnoreCase("DIGITAL LEAD EMPLOYER")) {
                    employer1.setName(jsonChildNode.optString("name", ""));
                    employer1.setCategory(jsonChildNode.optString("category", ""));
                    employer1.setCode(jsonChildNode.optString("code", ""));
                    employerList.add(employer1);
                }
            }
            // This entry has only a name, the label onEmployerChosen compares against to switch on
            // the other-employee rules.
            NamedCode selfEmployed = new NamedCode();
            selfEmployed.setName(getAppContext().getString(R.string.other_employee));
            employerList.add(selfEmployed);
            getEmployerListLiveData().postValue(employerList);
        } catch (JSONException e) {
            postMessage("", getAppContext().getString(R.string.error));
        }
    }

    public MutableLiveData<String> getSecondaryAddressLiveData() {
        if (secondaryAddressLiveData == null) {
            secondaryAddressLiveData = new MutableLiveData<>();
        }
        return secondaryAddressLiveData;
    }

    /**
     * Reads the reference code stored by setSurplusAmount. The null that calculateSurplus stores
     * for empty, unparseable or zero income fails this check, and so does a negative surplus.
     */
    public boolean hasValidNetSurplus() {
        return employmentModel.getAddressInfo().getReferenceCode() != null && employmentModel.getAddressInfo().getReferenceCode() >= 0d;
    }

    public MutableLiveData<ArrayList<NamedCode>> getEmployerListLiveData() {
        if (employerListLiveData == null) {
            employerListLiveData = new MutableLiveData<>();
        }
        return employerListLiveData;
    }

    public MutableLiveData<String> getIbanErrorLiveData() {
        if (ibanErrorLiveData == null) {
            ibanErrorLiveData = new MutableLiveData<>();
        }
        return ibanErrorLiveData;
    }

    /**
     * Needs exactly eight characters starting with one of the listed digits: "41234567" passes,
     * while "51234567" and "4123456" fail.
     */
    public boolean isValidIbanPrefix(String toString) {
        // 4 2 6 7 9 3
        return toString.length() == 8 && (toString.startsWith("4") || toString.startsWith("2") || toString.startsWith("6") || toString.startsWith("7") || toString.startsWith("9") || toString.startsWith("3"));
    }

    /**
     * Posts the same message that submit uses when the account check fails.
     */
    @Override
    public void onIbanError() {
        getIbanErrorLiveData().postValue(getAppContext().getString(R.string.enter_valid_iban));
    }

    public MutableLiveData<Boolean> getOtherEmployeeLiveData() {
        if (otherEmployeeLiveData == null) {
            otherEmployeeLiveData = new MutableLiveData<>(false);
        }
        return otherEmployeeLiveData;
    }

    /**
     * Uses the category, name and code stored by onDataLoaded; results go through parseEmployers.
     */
    public void searchEmployer(String search) {
        PlainText reqField = new PlainText();
        reqField.text = search;
        new SearchEmployerRequest(employerCategory, employerName, employerCode, reqField, new ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                parseEmployers(result);
            }

            @Override
            public void onError(Exception e) {
                // A LoadDataException posts a list holding only the other-employee entry; any
                // other exception posts nothing.
                if (e instanceof LoadDataException) {
                    employerList = new ArrayList<>();
                    NamedCode selfEmployed = new NamedCode();
                    selfEmployed.setName(getAppContext().getString(R.string.other_employee));
                    employerList.add(selfEmployed);
                    getEmployerListLiveData().postValue(employerList);
                }
            }
        }).execute();
    }

    public void clearEmployers() {
        getEmployerListLiveData().postValue(new ArrayList<>());
    }

    public MutableLiveData<String> getErrorMessageLiveData() {
        if (errorMessageLiveData == null) {
            errorMessageLiveData = new MutableLiveData<>();
        }
        return errorMessageLiveData;
    }

    public MutableLiveData<String> getStatusLiveData() {
        if (statusLiveData == null) {
            statusLiveData = new MutableLiveData<>();
        }
        return statusLiveData;
    }


    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Formats netSurplus as a whole number into the netsurplus_amount string.
     */
    public String getNetSurplusText() {
        return getAppContext().getString(R.string.netsurplus_amount, NumberFormats.formatWholeNumber(netSurplus));
    }

    /**
     * Stores the text as the employer pincode and clears the employer name, mirroring
     * onIbanChanged; mobileNumber keeps the text for the 7-to-16 length check.
     */
    public void onMobileChanged(String s) {
        employmentModel.setEmployerPincode(s);
        employmentModel.setEmployerName("");
        mobileNumber = StringUtils.isEmpty(s) ? "" : s;
        getSubmitEnabled().postValue(isFormValid());
        mobileDirty = true;
    }

    public MutableLiveData<Boolean> getIbanVerifyLiveData() {
        if (ibanVerifyLiveData == null) {
            ibanVerifyLiveData = new MutableLiveData<>();
        }
        return ibanVerifyLiveData;
    }

    /**
     * Copies the chosen BankInfo's bank name into employer state and employerId, and its IBAN bank
     * code into annual income and employerNote; isValidAccountNumber later matches against that
     * code. itemsLiveData must hold a delivered list and position must be below its size; a
     * negative position only clears employerId and employerNote.
     */
    public void onEmployerSelected(int position) {
        if (position >= 0 && itemsLiveData.getValue().size() > 0) {
            employmentModel.setEmployerState(itemsLiveData.getValue().get(position).getBankName());
            employerId = StringUtils.isEmpty(itemsLiveData.getValue().get(position).getBankName()) ? "" : itemsLiveData.getValue().get(position).getBankName();
            employmentModel.setAnnualIncome(itemsLiveData.getValue().get(position).getIbanBankCode());
            employerNote = !StringUtils.isEmpty(itemsLiveData.getValue().get(position).getIbanBankCode()) ? itemsLiveData.getValue().get(position).getIbanBankCode() : "";
            getSubmitEnabled().postValue(isFormValid());
            employerDirty = true;
        } else {
            employerId = "";
            employerNote = "";
        }
    }

    public MutableLiveData<String> getEmployerNameLiveData() {
        if (employerNameLiveData == null) {
            employerNameLiveData = new MutableLiveData<>();
        }
        return employerNameLiveData;
    }


    public void onEmirateSelected(int position) {
        employmentModel.setEmirate(emirateListLiveData.getValue().get(position));
        getSubmitEnabled().postValue(isFormValid());
    }

    /**
     * The text is stored as the form's employment type, which BNPL_CARD other employees must fill
     * and which submit checks with isValidIbanPrefix.
     */
    public void onAddressChanged(Editable s) {
        employmentModel.setEmploymentType(s.toString());
        getSubmitEnabled().postValue(isFormValid());
    }

    public void setEmployerId(String employerId) {
        this.employerId = employerId;
    }

    /**
     * client must be non-null because its limit becomes netSurplus; the bank list feeds
     * onEmployerSelected.
     */
    @Override
    public void onDataLoaded(ArrayList<BankInfo> bankList, String name, String category, String code, ApiResponse apiResponse, String type, ContactDetails client) {
        getItemsLiveData().postValue(bankList);
        this.employerName = name;
        this.employerCategory = category;
        this.employerCode = code;
        this.productType = type;
        this.netSurplus = client.getLimit();
        getProductTypeLiveData().postValue(type);
        // Posts null when the response, its data or the English occupation description is missing
        // or empty.
        if (apiResponse == null || apiResponse.getData() == null || apiResponse.getData().getCustomerData().getProfessionalDetails().getOccupation().getEnglishDescription() == null || !StringUtils.isNotEmpty(apiResponse.getData().getCustomerData().getProfessionalDetails().getOccupation().getEnglishDescription())) {
            getNetSurplusErrorLiveData().postValue(null);
        } else {
            String sanitizedText = Validators.sanitizeText(apiResponse.getData().getCustomerData().getProfessionalDetails().getOccupation().getEnglishDescription());
            // A sanitized value that is empty or just "-" is posted as null but still becomes the
            // designation, where the designation check accepts "-" and rejects empty.
            getNetSurplusErrorLiveData().postValue(!sanitizedText.isEmpty() && !sanitizedText.equals("-") ? sanitizedText : null);
            employmentModel.setDesignation(sanitizedText);
        }
    }

    /**
     * itemCode must be non-null, as equalsIgnoreCase is called on the stored source of funds; a
     * non-empty city is posted on employerErrorLiveData.
     */
    public void onEmployerChosen(String itemCode, String city, String address) {
        employmentModel.setSourceOfFunds(itemCode);
        employmentModel.setOtherEmployerName(null);
        employmentModel.setEmployerCity(city);
        employmentModel.setEmployerAddress(address);
        getEmployerIdLiveData().postValue(itemCode);
        if (StringUtils.isNotEmpty(employmentModel.getEmployerCity())) {
            getEmployerErrorLiveData().postValue(employmentModel.getEmployerCity());
        }
        // Matching the other-employee label, ignoring case, switches both the LiveData and
        // isOtherEmployee, which changes what isFormValid and submit require.
        if (employmentModel.getSourceOfFunds().equalsIgnoreCase(getAppContext().getString(R.string.other_employee))) {
            getOtherEmployeeLiveData().postValue(true);
            isOtherEmployee = true;
        } else {
            getOtherEmployeeLiveData().postValue(false);
            isOtherEmployee = false;
        }

        getSubmitEnabled().postValue(isFormValid());
        // Swaps in a fresh instance, so observers of the old one get no further lists unless they
        // observe the one that getEmployerListLiveData now returns.
        employerListLiveData = new MutableLiveData<>();
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    /**
     * hasValidNetSurplus and isFormValid read this reference code; null means no surplus.
     */
    public void setSurplusAmount(Double surplus) {
        employmentModel.getAddressInfo().setReferenceCode(surplus);
    }

    public MutableLiveData<String> getAddressLiveData() {
        if (addressLiveData == null) {
            addressLiveData = new MutableLiveData<>();
        }
        return addressLiveData;
    }

    /**
     * An empty iban skips the account check, while a non-empty one must pass isValidAccountNumber
     * or an IBAN error is posted. BNPL_CARD other employees must also pass isValidIbanPrefix on
     * the employment type; otherwise ibanVerifyLiveData receives true instead of proceeding.
     */
    public void submit() {
        boolean validAccount = isValidAccountNumber("IBAN");
        if (!(iban.length() > 0 && !validAccount)) {
            if (productType.equalsIgnoreCase("BNPL_CARD")) {
                if (!isOtherEmployee || isValidIbanPrefix(employmentModel.getEmploymentType())) {
                    proceedToNext();
                } else {
                    getIbanVerifyLiveData().postValue(true);
                }
            } else {
                proceedToNext();
            }
        } else {
            getIbanErrorLiveData().postValue(getAppContext().getString(R.string.enter_valid_iban));
        }
    }

    public void proceedToNext() {
        try {
            flow.setEmploymentForm(employmentModel);
        } catch (Exception e) {
            onError2(e);
        }
    }

    public MutableLiveData<String> getRetryLiveData() {
        if (retryLiveData == null) {
            retryLiveData = new MutableLiveData<>();
        }
        return retryLiveData;
    }

    /**
     * This check and the two matching checks below pass while the dirty flag is false or once the
     * value is non-empty.
     */
    public final boolean isMobileValid() {
        return !mobileDirty || StringUtils.isNotEmpty(mobileNumber);
    }

    public final boolean isEmployerIdValid() {
        return !employerDirty || StringUtils.isNotEmpty(employerId);
    }

    public MutableLiveData<String> getNetSurplusErrorLiveData() {
        if (netSurplusLiveData == null) {
            netSurplusLiveData = new MutableLiveData<>();
        }
        return netSurplusLiveData;
    }

    public final boolean isIbanValid() {
        return !ibanDirty || StringUtils.isNotEmpty(iban);
    }

    public MutableLiveData<String> getEmployerIdLiveData() {
        if (employerIdLiveData == null) {
            employerIdLiveData = new MutableLiveData<>();
        }
        return employerIdLiveData;
    }

    /**
     * True only for other employees with a non-empty address.
     */
    public final boolean isAddressRequired() {
        return isOtherEmployee ? StringUtils.isNotEmpty(address) : false;
    }

    /**
     * For "IBAN", needs 21 characters whose characters at indexes 2 to 4 equal the bank code
     * stored by onEmployerSelected; any other type accepts a mobileNumber of 7 to 16 characters.
     */
    public boolean isValidAccountNumber(String fieldType) {
        if (fieldType.equalsIgnoreCase("IBAN")) {
            return iban.length() == 21 && iban.substring(2, 5).equals(employmentModel.getAnnualIncome());
        } else {
            return mobileNumber.length() < 7 || mobileNumber.length() > 16 ? false : true;
        }
    }

    /**
     * Empty text, unparseable text or zero income store a null surplus, post an empty label and
     * disable submit. Otherwise the income is compared with two thresholds built from netSurplus
     * and two multipliers parsed from ToggleState.
     */
    public void calculateSurplus() {
        if (employmentModel.getAddressInfo().getCompanyName() != null && employmentModel.getAddressInfo().getCompanyName().length() > 0) {


            double actualIncomeInner;
            try {
                actualIncomeInner = Double.parseDouble(employmentModel.getAddressInfo().getCompanyName().replace(",", ""));
            } catch (NumberFormatException e) {
                setSurplusAmount(null);
                getScenarioLiveData().postValue("");
                getSubmitEnabled().postValue(false);
                return;
            }
            double getNetsurplus = netSurplus;

            double surplusCalculated = 0d;

            if (actualIncomeInner == 0) {
                setSurplusAmount(null);
                getScenarioLiveData().postValue("");

                getSubmitEnabled().postValue(false);
                return;
            }

            double actualIncome = Double.parseDouble(employmentModel.getAddressInfo().getCompanyName().replace(",", ""));
            double scenario1low = Double.parseDouble(ToggleState.getInstance(getAppContext()).getUserId());
            double scenario1High = Double.parseDouble(ToggleState.getInstance(getAppContext()).getDeviceId());

            // Example: netSurplus 10000 with multipliers 0.5 and 0.8 gives thresholds of 5000 and
            // 8000. Income 4000 is Scenario1 with surplus 10000 - 5000 = 5000, 6000 is Scenario3
            // with 4000, 9000 is Scenario4 with 1000, and 12000 is Scenario5 with -2000.
            double sc1low = (getNetsurplus * scenario1low);
            double sc1High = (getNetsurplus * scenario1High);

            if (actualIncome < sc1low) {
                surplusCalculated = (getNetsurplus - sc1low);
                getScenarioLiveData().postValue("Scenario1");

                getSubmitEnabled().postValue(isFormValid());
            }
            if (actualIncome == sc1low) {
                surplusCalculated = (getNetsurplus - actualIncome);
                getScenarioLiveData().postValue("Scenario2");

                getSubmitEnabled().postValue(isFormValid());
            }

            // The checks run in sequence, so if several match, the last posted label and surplus
            // stand.
            if (actualIncome > sc1low && actualIncome < sc1High && actualIncome < getNetsurplus) {
                surplusCalculated = (getNetsurplus - actualIncome);
                getScenarioLiveData().postValue("Scenario3");

                getSubmitEnabled().postValue(isFormValid());
            }

            if (actualIncome > sc1low && actualIncome >= sc1High && actualIncome <= getNetsurplus) {
                surplusCalculated = (getNetsurplus - actualIncome);
                getScenarioLiveData().postValue("Scenario4");

                getSubmitEnabled().postValue(isFormValid());
            }
            // Submit is disabled directly here; the negative surplus would also fail
            // hasValidNetSurplus.
            if (actualIncome > sc1low && actualIncome > getNetsurplus) {
                surplusCalculated = (getNetsurplus - actualIncome);
                getScenarioLiveData().postValue("Scenario5");

                getSubmitEnabled().postValue(false);
            }

            setSurplusAmount(surplusCalculated);
        } else {
            setSurplusAmount(null);
            getScenarioLiveData().postValue("");
            getSubmitEnabled().postValue(false);
        }
    }

    public MutableLiveData<List<BankInfo>> getItemsLiveData() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData<>();
        }
        return itemsLiveData;
    }

    /**
     * Stores the typed name as the other-employer name. For other employees the source of funds is
     * cleared, which their rules do not require, and address keeps the text for isAddressRequired.
     */
    public void onSecondaryAddressChanged(Editable s) {
        employmentModel.setOtherEmployerName(s.toString());
        if (isOtherEmployee)
            employmentModel.setSourceOfFunds(null);
        address = StringUtils.isEmpty(s.toString()) ? "" : s.toString();
        getSecondaryAddressLiveData().postValue(!StringUtils.isEmpty(s.toString()) ? s.toString() : "");
        getSubmitEnabled().postValue(isFormValid());
    }

    public ObservableData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new ObservableData<>();
        }
        return submitEnabled;
    }

    public void setAddressCode(String addressCode) {
        employmentModel.setEmployerCountry(addressCode);
    }

    /**
     * The typed text becomes the designation, which every isFormValid branch requires.
     */
    public void onEmployerNameChanged(Editable s) {
        employmentModel.setDesignation(s.toString());
        getSubmitEnabled().postValue(isFormValid());
    }

    /**
     * Errors reported through the view contract take the same onError2 path as proceedToNext.
     */
    @Override
    public void onError(Exception e) {
        onError2(e);
    }
}
