/*
 * Holds the state of a personal-details onboarding form and turns response data into LiveData for
 * the screen to observe. onFirstResult injects the dependencies and dispatches the result with
 * this object as callback. onResponse then builds two AccountProfile objects: initialDetails from
 * the response and personalDetails, the editable copy that the setters change. Most setters that
 * affect the form recompute one validity flag through updateFormValidity, and savePersonalDetails
 * hands personalDetails to the injected flow. Photos arrive as base64 text and are decoded either
 * directly into a Bitmap or through a temporary TIFF file.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.ContentEnvelope;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.ApplicationState;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;

import contracts.ActionContracts;

import app.core.Validators;

import androidx.core.text.HtmlCompat;

import app.identity.ApiResponse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.beyka.tiffbitmapfactory.TiffBitmapFactory;

import app.di3.AppStores;

import app.ui.viewmodel.ObservableData;

public class PersonalDetailsViewModel extends BaseViewModel implements ActionContracts.PersonalDetailsCallback {

    public String nationality;

    public MutableLiveData<Boolean> nationalityConfirmedData;

    /**
     * Like the other LiveData getters here, this creates the holder on first use, so callers
     * should read it through the getter; the field stays null until then.
     */
    public MutableLiveData<Boolean> getIsEmployedData() {
        if (isEmployedData == null) {
            isEmployedData = new MutableLiveData<>();
        }
        return isEmployedData;
    }

    public MutableLiveData<Boolean> isEmployedData;

    public AccountProfile initialDetails;

    /**
     * Writes "1" when selected and "0" otherwise through setFullName; onResponse uses the same
     * slot, setting "0" when residency is required and null when it isn't.
     */
    public void setResidencyFlag(boolean selected) {
        personalDetails.setFullName(selected ? "1" : "0");
    }

    public MutableLiveData<Boolean> getResidencyRequiredData() {
        if (residencyRequiredData == null) {
            residencyRequiredData = new MutableLiveData<>();
        }
        return residencyRequiredData;
    }

    /**
     * Maps 2 to "Residency", 1 to "Nationality" and any other value to an empty string.
     */
    public String getTitleForType(int type) {
        if (type == 2) {
            return "Residency";
        } else if (type == 1) {
            return "Nationality";
        } else {
            return "";
        }
    }

    public AccountProfile personalDetails;
    public MutableLiveData<DfCountry> nationalityData;

    public MutableLiveData<Boolean> residencyRequiredData;

    public List<String> getGenderOptions() {
        return genderOptions;
    }

    /**
     * Starts empty until onResponse fills it from the arr_gender resource; mapGenderToLabel reads
     * indexes 0 and 1 from it.
     */
    public List<String> genderOptions = new ArrayList<>();

    public String mfpTitle;

    public String mfpMessage;

    public ContentEnvelope mfpResponse;
    public MutableLiveData<Boolean> loadingData;
    public MutableLiveData<Bitmap> photoBitmapData;
    public MutableLiveData<File> photoFileData;
    public MutableLiveData<Boolean> formValidData;

    public MutableLiveData<DfCountry> birthCountryData;
    @Inject
    public ActionContracts.ApplicationModel flow;
    public String nationalityCode;
    public String selectedGender;
    /**
     * Set only through setDocumentVerified; the form can't be valid while it is false.
     */
    public boolean documentVerified;
    public MutableLiveData<String> genderData;
    public ObservableData<List<String>> emirateNamesData;
    public List<String> emirateNames;
    /**
     * When true, the residency rule in updateFormValidity passes even while personalDetails is
     * marked primary.
     */
    public boolean noEmirateList;
    public final String defaultCountryCode = "ARE";//United Arab Emirates

    public void setBirthCountryValue(String countryName) {
        personalDetails.setSelectedCountry(DfCountryUtil.getInstance().findCountry(countryName, DfCountryUtil.Type.BIRTH));
    }

    public MutableLiveData<Boolean> getFormValidData() {
        if (formValidData == null) {
            formValidData = new MutableLiveData<>();
        }
        return formValidData;
    }

    /**
     * Posts whether the form is valid. An employer name must be set, a nationality must be chosen
     * whenever that step is active, the emirate list must be flagged absent whenever the profile
     * is primary, and the document must be verified. For example, after setEmployed(true) the
     * profile is primary and noEmirateList is false, so the form stays invalid until
     * setEmirateList passes true. personalDetails must already have been created by onResponse.
     */
    private void updateFormValidity() {
        boolean nationalityStepValid = true;
        boolean residencyStepValid = true;
        boolean employerNameFormatValid;

        if (personalDetails.getActive() && personalDetails.getHomeCountry() == null) {
            nationalityStepValid = false;
        }
        if (personalDetails.getPrimary() && !noEmirateList) {
            residencyStepValid = false;
        }

        employerNameFormatValid = personalDetails.getEmployerName() != null;
        getFormValidData().postValue(employerNameFormatValid && nationalityStepValid && residencyStepValid && documentVerified);
    }

    /**
     * Injection must come first, because it sets the repository that dispatch is called on, and
     * the flow; this object is passed to dispatch as the callback.
     */
    @Override
    public void onFirstResult(Object result, Intent intent) {
        AppStores.selfOnboardingComponent.injectPersonalDetails(this);
        repository.dispatch(result, this);
    }

    public MutableLiveData<Boolean> getLoadingData() {
        if (loadingData == null) {
            loadingData = new MutableLiveData<>();
        }
        return loadingData;
    }

    public PersonalDetailsViewModel(@NonNull Application application) {
        super(application);

    }

    public String getMfpTitle() {
        return mfpTitle;
    }

    public String getMfpMessage() {
        return mfpMessage;
    }

    @Override
    public void onResponse(ApiResponse response, ApplicationState appState) {
        // Both profiles are rebuilt from scratch on each call, so edits made earlier are replaced.
        onStart2();
        if (appState != null && appState.getApprovalDecision() != null) {
            mfpResponse = appState.getApprovalDecision();
        }
        // If no approval decision was ever stored, loadMfpData falls back to an empty title and
        // message.
        loadMfpData();
        personalDetails = new AccountProfile();
        genderOptions = Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_gender));
        initialDetails = new AccountProfile();
        // The first gender label is the default; response data below replaces it with a gender
        // code.
        initialDetails.setCountryCode(genderOptions.get(0));

        if (response != null && response.getData() != null) {
            //nationality
            nationalityCode = response.getData().getCustomerData().getPersonalDetails().getNationality().getCode();
            boolean residencyExpired = Validators.isRecentDate(response.getData().getCustomerData().getResidencyDetails().getExpiryDate());
            // residency is only required for nationals of other countries than the default one
            if (!nationalityCode.equalsIgnoreCase(defaultCountryCode) && residencyExpired) {
                getResidencyRequiredData().postValue(residencyExpired);
                initialDetails.setFullName("0");
            } else {
                // Reached for the default country code, matched ignoring case, or when
                // isRecentDate returns false; the full-name slot is then cleared to null.
                getResidencyRequiredData().postValue(Boolean.FALSE);
                initialDetails.setFullName(null);
            }

            initialDetails.setCountryCode(response.getData().getCustomerData().getPersonalDetails().getGender().getCode());

            // When no birth country is found (null), personalDetails and the response still
            // receive that null, but initialDetails gets a country only when one is found.
            DfCountry birthCountry = DfCountryUtil.getInstance().findCountry(response.getData().getCustomerData().getPersonalDetails().getPlaceOfBirth(), DfCountryUtil.Type.BIRTH);
            if (birthCountry != null) {
                initialDetails.setSelectedCountry(birthCountry);
            }
            this.personalDetails.setSelectedCountry(birthCountry);
            response.setCountry(birthCountry);
            //photo
            initialDetails.setOccupation(response.getData().getIdPhoto());
        }


        // Copies the initial values into the editable profile; primary is set to true, so the
        // residency rule fails until the emirate list is flagged absent.
        this.personalDetails.setFullName(initialDetails.getFullName() != null ? initialDetails.getFullName() : null);
        personalDetails.setCountryCode(initialDetails.getCountryCode());
        personalDetails.setOccupation(initialDetails.getOccupation());
        personalDetails.setPrimary(true);
        // Turns the stored gender code back into a label: "M" or "m" gives the first label, "F" or
        // "f" the second, and anything else an empty string.
        getGenderData().postValue(mapGenderToLabel(personalDetails.getCountryCode()));
        getBirthCountryData().postValue(personalDetails.getSelectedCountry());

        if (response != null && response.getData() != null) {
            //photo
            String photoBytes = response.getData().getIdPhoto();
            // The photo is decoded only when it is non-null and passes StringUtils.isNotEmpty.
            if (photoBytes != null && StringUtils.isNotEmpty(photoBytes)) {
                decodeBase64Bitmap(photoBytes);
            }

        }
        genderOptions = Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_gender));
        selectedGender = personalDetails.getCountryCode();
        if (response != null && response.getData() != null) {
            //gender

            String gender = response.getData().getProfile().getCustomerInfo().getGender();
            // These fields come from the profile's customer info, a different branch of the
            // response than the personal details read above.
            String nationality = response.getData().getProfile().getCustomerInfo().getNationality();
            String resideceCountry = response.getData().getProfile().getCustomerInfo().getResidenceCountry().getValue();
            String marital_status = response.getData().getProfile().getCustomerInfo().getMaritalStatus().getValue();
            personalDetails.setGender((gender));
            personalDetails.setNationality(nationality);
            personalDetails.setResidenceCountry(resideceCountry);
            personalDetails.setMaritalStatus(marital_status);

        }
        onStop2();
    }

    /**
     * The argument must be non-null, since equalsIgnoreCase is called on it directly.
     */
    private String mapGenderToLabel(String gender) {
        String label = "";
        if (gender.equalsIgnoreCase("M")) {
            label = genderOptions.get(0);
        } else if (gender.equalsIgnoreCase("F")) {
            label = genderOptions.get(1);
        }
        return label;
    }

    /**
     * Decodes the base64 text and writes the bytes unchanged to a new .tiff temp file in the app's
     * cache directory, marked for deletion when the JVM exits; an IOException yields null instead
     * of a file.
     */
    public final File saveBase64ToTempFile(String base64Image) {
        OutputStream out;
        try {
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            File tmpFile = File.createTempFile("image", ".tiff", getAppContext().getCacheDir());
            FileOutputStream fos = new FileOutputStream(tmpFile);
            tmpFile.deleteOnExit();
            out = new BufferedOutputStream(fos);
            out.write(bytes);
            out.close();
            return tmpFile;
        } catch (IOException e2) {
            e2.getMessage();
            return null;
        }

    }

    /**
     * First reads only the header to learn how many image directories the TIFF holds, then reads
     * each directory's size and picks a power-of-two sample size. The settings left by the last
     * directory are the ones the final decode uses. A null file returns null at once.
     */
    public final Bitmap decodeTiffFile(File file) {
        if (file == null) {
            return null;
        }
        TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
        options.inJustDecodeBounds = true;

        TiffBitmapFactory.decodeFile(file, options);

        int dirCount = options.outDirectoryCount;
        for (int i = 0; i < dirCount; i++) {
            options.inDirectoryNumber = i;

            TiffBitmapFactory.decodeFile(file, options);
            int w = options.outWidth;
            int h = options.outHeight;

            // Decode bitmap with inSampleSize set
            options.inSampleSize = 1;
            // Example: for 800x800 both halves are 400, so the loop doubles the size to 2 (200
            // exceeds 164 and 188) and then to 4 (100 does not), decoding at 200x200. For a
            // 400-high, 300-wide image the width half of 150 is not above 188, so the size stays
            // 1.
            if (h > 164 || w > 188) {
                final int halfHeight = h / 2;
                final int halfWidth = w / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / options.inSampleSize) > 164 && (halfWidth / options.inSampleSize) > 188) {
                    options.inSampleSize *= 2;
                }
            }
            // Full decoding is switched on only after the bounds are known, with a memory cap
            // passed to the TIFF decoder.
            options.inJustDecodeBounds = false;
            options.inAvailableMemory = 20000000;
        }

        return TiffBitmapFactory.decodeFile(file, options);
    }

    /**
     * Any exception, including one from a null mfpResponse or a missing content description,
     * resets both title and message to empty strings.
     */
    public final void loadMfpData() {
        try {

            mfpTitle = mfpResponse.getHeader();

            mfpMessage = "";

            if (mfpResponse.getStaticContentDesc().getBody() != null) {
                // A null body list leaves the message as the empty string set above.
                for (int i = 0; i < mfpResponse.getStaticContentDesc().getBody().size(); i++) {
                    StringBuilder listString = new StringBuilder();

                    // Each item that passes StringUtils.isNotEmpty adds one bullet line ending in the platform
                    // line separator; other items add nothing.
                    if (StringUtils.isNotEmpty(mfpResponse.getStaticContentDesc().getBody().get(i).getPoliticallyExposedField())) {
                        listString.append(HtmlCompat.fromHtml("&#8226 " + mfpResponse.getStaticContentDesc().getBody().get(i).getPoliticallyExposedField(), 0));
                        listString.append(System.getProperty("line.separator"));
                    }
                    mfpMessage += listString.toString();
                }
            }
        } catch (Exception ex) {
            mfpMessage = "";
            mfpTitle = "";
        }
    }

    /**
     * Besides the base cancellation, registers this object as the flow's navigator; flow is set by
     * the injection in onFirstResult, which must have run first.
     */
    @Override
    public void cancelPending() {
        super.cancelPending();
        flow.setNavigator(this);
    }

    public MutableLiveData<DfCountry> getBirthCountryData() {
        if (birthCountryData == null) {
            birthCountryData = new MutableLiveData<>();
        }
        return birthCountryData;
    }

    public MutableLiveData<DfCountry> getNationalityData() {
        if (nationalityData == null) {
            nationalityData = new MutableLiveData<>();
        }
        return nationalityData;
    }

    public MutableLiveData<Boolean> getNationalityConfirmedData() {
        if (nationalityConfirmedData == null) {
            nationalityConfirmedData = new MutableLiveData<>();
        }
        return nationalityConfirmedData;
    }

    public List<DfCountry> getCountries() {

        return DfCountryUtil.getInstance().getAllCountries();
    }

    public List<String> getCountryNames() {
        return DfCountryUtil.getInstance().getCountryNames();
    }

    public List<String> getResidencyList() {
        return DfCountryUtil.getInstance().getResidencyNames();
    }

    /**
     * Stores the chosen countries on the profile along with whether no list exists, a flag the
     * residency rule in updateFormValidity reads.
     */
    public void setEmirateList(List<DfCountry> countryList, boolean noList) {
        this.personalDetails.setCountries(countryList);
        noEmirateList = noList;
        updateFormValidity();
    }

    /**
     * The bitmap comes only from the base64 photo kept in initialDetails, written to a temp TIFF
     * and decoded. The path is used only to post a File, and a null path posts a File with an
     * empty path.
     */
    public final void loadPhotoFromPath(String photoPath) {
        if (initialDetails.getOccupation() != null) {

            File tmpFile = saveBase64ToTempFile(initialDetails.getOccupation());
            Bitmap bitmap = decodeTiffFile(tmpFile);
            getPhotoBitmapData().postValue(bitmap);
        }
        File photoFile = photoPath == null ? new File("") : new File(photoPath);
        getPhotoFileData().postValue(photoFile);
    }

    /**
     * BitmapFactory yields null for bytes it can't decode, and that result is posted as well.
     */
    public final void decodeBase64Bitmap(String base64Image) {
        byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        getPhotoBitmapData().postValue(bitmap);
    }

    /**
     * Returns an empty string when the file is missing or has zero length; otherwise re-encodes
     * the image as JPEG at quality 100 and returns it as base64 in Android's default mode, which
     * inserts line breaks.
     */
    public final String encodeImageToBase64(String photoPath) {
        File imageFile = new File(photoPath);

        String encodedimage = "";
        if (imageFile.exists() && imageFile.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            encodedimage = Base64.encodeToString(b, Base64.DEFAULT);//this is base64 string
        }

        return encodedimage;
    }

    public MutableLiveData<File> getPhotoFileData() {
        if (photoFileData == null) {
            photoFileData = new MutableLiveData<>();
        }
        return photoFileData;
    }

    public MutableLiveData<Bitmap> getPhotoBitmapData() {
        if (photoBitmapData == null) {
            photoBitmapData = new MutableLiveData<>();
        }
        return photoBitmapData;
    }

    /**
     * Replaces the holder outright, so observers of the old holder won't see later posts.
     */
    public void setPhotoBitmapData(MutableLiveData<Bitmap> photoBitmapData) {
        this.photoBitmapData = photoBitmapData;
    }

    /**
     * Hands over the editable profile as it stands; validity is not checked here.
     */
    public void savePersonalDetails() {

        flow.setAccountProfile(personalDetails);
    }

    public String getCurrentCountryName() {
        DfCountry country = personalDetails.getSelectedCountry();
        if (country != null) {
            return country.getCountryName();
        }
        return "";
    }

    /**
     * Index 0 means male and any other index female; the code goes through setCountryCode, the
     * same slot onResponse fills with the gender code.
     */
    public void selectGender(int index) {
        if (index == 0) {
            personalDetails.setCountryCode("M");
            selectedGender = "M";
        } else {
            personalDetails.setCountryCode("F");
            selectedGender = "F";
        }
    }

    /**
     * Returns the position of the initial gender's label in genderOptions, or 0 when nothing
     * matches; for example, code "F" maps to the second label and gives 1.
     */
    public int findGenderIndex() {
        int index = 0;
        for (int i = 0; i < genderOptions.size(); i++) {
            if (mapGenderToLabel(initialDetails.getCountryCode()).equalsIgnoreCase(genderOptions.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Choosing a nationality also activates the nationality step; if findCountry returns null, the
     * form stays invalid.
     */
    public void selectNationality(String countryName) {
        personalDetails.setActive(true);
        personalDetails.setHomeCountry(DfCountryUtil.getInstance().findCountry(countryName, DfCountryUtil.Type.NATIONALITY));
        updateFormValidity();
    }

    /**
     * Disabling clears the chosen nationality and deactivates the step, which lets the nationality
     * rule pass; enabling keeps any earlier choice.
     */
    public void setNationalityEnabled(boolean enabled) {
        if (!enabled) {
            personalDetails.setHomeCountry(null);
        }
        getNationalityConfirmedData().postValue(enabled);
        personalDetails.setActive(enabled);
        updateFormValidity();
    }

    public void setGenderCode(String countryCode) {
        personalDetails.setCountryCode(countryCode);
    }

    public void setBirthCountry(String countryName) {
        personalDetails.setSelectedCountry(DfCountryUtil.getInstance().findCountry(countryName, DfCountryUtil.Type.BIRTH));
        updateFormValidity();
    }

    public List<String> getCountryCodes() {
        return DfCountryUtil.getInstance().getCountryCodes();
    }

    public MutableLiveData<String> getGenderData() {
        if (genderData == null) {
            genderData = new MutableLiveData<>();
        }
        return genderData;
    }

    public void setIdentityChecked(boolean identityChecked) {
        personalDetails.setResident(identityChecked);
    }

    /**
     * When not employed, both country lists are emptied and the emirate list is flagged absent,
     * which, with primary set false, satisfies the residency rule.
     */
    public void setEmployed(boolean isEmployed) {
        if (!isEmployed) {
            personalDetails.setCountries(new ArrayList<DfCountry>());
            personalDetails.setRecentCountries(new ArrayList<>());
        }
        noEmirateList = !isEmployed;
        getIsEmployedData().postValue(isEmployed);
        personalDetails.setPrimary(isEmployed);
        updateFormValidity();
    }

    public void setDocumentVerified(boolean documentVerified) {
        this.documentVerified = documentVerified;
        personalDetails.setVerified(documentVerified);
        updateFormValidity();
    }

    public void setHasBeneficiary(boolean isChecked) {
        personalDetails.setHasBeneficiary(isChecked);
    }

    public void setPoliticallyExposed(boolean politicallyExposed) {
        personalDetails.setPoliticallyExposed(politicallyExposed);
    }

    public void setPositionHeldInUae(boolean positionHeldInUae) {
        personalDetails.setPositionHeldInUae(positionHeldInUae);
    }

    /**
     * The parameter is an index. It is checked against emirateNames but read from
     * emirateNamesData, so getEmirateNames must have filled both first. An index out of range
     * changes nothing.
     */
    public void selectEmirate(int employerName) {
        if (emirateNames != null && emirateNames.size() > employerName) {
            personalDetails.setEmployerName(emirateNamesData.getValue().get(employerName));
            updateFormValidity();
        }
    }

    /**
     * Reloads the names from the arr_emirate_list resource on every call and creates the
     * observable holder on first use; an empty array is returned but not posted.
     */
    public List<String> getEmirateNames() {
        if (emirateNamesData == null) {
            emirateNamesData = new ObservableData<>();
        }
        emirateNames = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_emirate_list)));

        if (emirateNames.size() > 0) {
            emirateNamesData.postValue(emirateNames);
        }
        return emirateNames;
    }

    /**
     * The loading and error callbacks are forwarded to the inherited onStart2, onStop2 and
     * onError2.
     */
    @Override
    public void showLoading() {
        onStart2();
    }

    @Override
    public void hideLoading() {
        onStop2();
    }

    @Override
    public void onError(Exception e) {
        onError2(e);
    }
}
