/*
 * Turns one Beneficiary into a set of observable values for a details screen. Each getter creates
 * its holder on first use, so observers and showBeneficiary reach the same instance whichever runs
 * first. showBeneficiary stores the beneficiary and posts every value; updateBeneficiary refreshes
 * only the transactions. buildAddress, isSaudiBeneficiary and updateImageVisibility read the
 * stored beneficiary, so showBeneficiary or setBeneficiary must run before them.
 */
package app.beneficiary;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.NavigableSet;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Transaction;

import app.ui.viewmodel.ObservableData;

import app.view.BeneficiaryViews;

import app.core2.BeneficiaryImageUtils;

import org.apache.commons.lang3.StringUtils;

public class BeneficiaryViewModel extends BaseViewModel implements BeneficiaryViews.BeneficiaryCallback {
    /**
     * Null until showBeneficiary or setBeneficiary runs. Methods that read it dereference it
     * without a check.
     */
    public Beneficiary beneficiary;

    public ObservableData<Boolean> hasReferenceLiveData;
    public ObservableData<Boolean> identifierLiveData;
    public MutableLiveData<String> referenceLiveData;
    public MutableLiveData<String> nameLiveData;
    public MutableLiveData<String> subtitleLiveData;
    public MutableLiveData<String> addressLiveData;
    public ObservableData<Boolean> noAddressLiveData;
    public ObservableData<Boolean> hasPhotoLiveData;
    public MutableLiveData<String> photoUriLiveData;
    public ObservableData<Boolean> imageVisibleLiveData;
    public MutableLiveData<String> displayTitleLiveData;
    public MutableLiveData<NavigableSet<Transaction>> transactionsLiveData;


    public BeneficiaryViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void updateBeneficiary(Beneficiary beneficiary){
        // The argument is not stored, so the name, address and other values keep whatever
        // showBeneficiary posted last.
        getTransactionsLiveData().postValue(beneficiary.getTransactions());
    }

    /**
     * Created on first request, so it exists even if observed before any data is posted.
     */
    public MutableLiveData<String> getDisplayTitleLiveData(){
        if(displayTitleLiveData == null){
            displayTitleLiveData = new MutableLiveData<>();
        }
        return displayTitleLiveData;
    }

    public ObservableData<Boolean> getNoAddressLiveData(){
        if(noAddressLiveData == null){
            noAddressLiveData = new ObservableData<>();
        }
        return noAddressLiveData;
    }

    public MutableLiveData<String> getNameLiveData(){
        if(nameLiveData == null){
            nameLiveData = new MutableLiveData<>();
        }
        return nameLiveData;
    }

    public MutableLiveData<String> getSubtitleLiveData(){
        if(subtitleLiveData == null){
            subtitleLiveData = new MutableLiveData<>();
        }
        return subtitleLiveData;
    }


    public MutableLiveData<String> getPhotoUriLiveData(){
        if(photoUriLiveData == null){
            photoUriLiveData = new MutableLiveData<>();
        }
        return photoUriLiveData;
    }

    public ObservableData<Boolean> getImageVisibleLiveData(){
        if(imageVisibleLiveData == null){
            imageVisibleLiveData = new ObservableData<>();
        }
        return imageVisibleLiveData;
    }

    public ObservableData<Boolean> getHasPhotoLiveData(){
        if(hasPhotoLiveData == null){
            hasPhotoLiveData = new ObservableData<>();
        }
        return hasPhotoLiveData;
    }

    /**
     * For SAU beneficiaries, the category name derived from the IBAN wins, falling back to the
     * address display text when that name is empty. Every other country uses the display text.
     * Example: an SAU IBAN whose category name is "" yields
     * getLimits().getAddress().getDisplayText().
     */
    public final String buildAddress() {
        if (isSaudiBeneficiary()) {
            String address = BeneficiaryImageUtils.getCategoryName(getAppContext(), beneficiary.getIban());
            return address.isEmpty() ? beneficiary.getLimits().getAddress().getDisplayText() : address;
        }
        return beneficiary.getLimits().getAddress().getDisplayText();
    }


    public MutableLiveData<NavigableSet<Transaction>> getTransactionsLiveData(){
        if(transactionsLiveData == null){
            transactionsLiveData = new MutableLiveData<>();
        }
        return transactionsLiveData;
    }

    public MutableLiveData<String> getReferenceLiveData(){
        if(referenceLiveData == null){
            referenceLiveData = new MutableLiveData<>();
        }
        return referenceLiveData;
    }



    public final boolean isSaudiBeneficiary() {
        // Exact match on "SAU"; getCode() must be non-null.
        return beneficiary.getLimits().getCountry().getCode().equals("SAU");
    }

    public void updateImageVisibility() {
        // setValue updates at once on the calling thread, unlike the posts in showBeneficiary,
        // which arrive later.
        getImageVisibleLiveData().setValue(beneficiary.getCategoryCode() != null);
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }


    @Override
    public void showBeneficiary(Beneficiary beneficiary) {
        // Must be assigned before buildAddress runs below, because buildAddress and
        // isSaudiBeneficiary read this field, not the argument.
        this.beneficiary = beneficiary;

        // The category code doubles as the photo URI, and null is posted when there is none.
        getPhotoUriLiveData().postValue(beneficiary.getCategoryCode());

        getDisplayTitleLiveData().postValue(BeneficiaryImageUtils.getInitials(beneficiary));

        // The identifier flag carries the favorite state.
        getIdentifierLiveData().postValue(beneficiary.isFavorite());

        getNameLiveData().postValue(beneficiary.getName());

        // A reference "ABC" becomes "ABC - ". A null or empty reference posts "", so it can be put
        // in front of other text.
        getReferenceLiveData().postValue(!StringUtils.isEmpty(beneficiary.getReference()) ? beneficiary.getReference() + " - " : "");

        getAddressLiveData().postValue(buildAddress());

        // The IBAN formatted in groups. An empty result is used below as the signal to fall back.
        var subtitle = BeneficiaryImageUtils.formatAsGroups(beneficiary.getIban());

        // With no grouped IBAN, shows "<number> - BIC: <bic>" instead.
        getSubtitleLiveData().postValue(subtitle.isEmpty() ? beneficiary.getNumber() + " - BIC: " + beneficiary.getLimits().getBic() : subtitle);

        getTransactionsLiveData().postValue(beneficiary.getTransactions());
        // hasPhoto and noAddress are always opposites, both taken from whether the category code
        // is null.
        getHasPhotoLiveData().postValue(beneficiary.getCategoryCode() != null);
        getNoAddressLiveData().postValue(beneficiary.getCategoryCode() == null);
        getHasReferenceLiveData().postValue(!StringUtils.isEmpty(beneficiary.getReference()));
    }

    public ObservableData<Boolean> getHasReferenceLiveData() {
        if(hasReferenceLiveData == null){
            hasReferenceLiveData = new ObservableData<>();
        }
        return hasReferenceLiveData;
    }

    public MutableLiveData<String> getAddressLiveData() {
        if(addressLiveData == null){
            addressLiveData = new MutableLiveData<>();
        }
        return addressLiveData;
    }

    public ObservableData<Boolean> getIdentifierLiveData() {
        if(identifierLiveData == null){
            identifierLiveData = new ObservableData<>();
        }
        return identifierLiveData;
    }
}
