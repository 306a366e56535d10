package app.beneficiary;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.bridenix.ui.base.BaseViewModel;

import java.util.NavigableSet;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Transaction;

import app.ui.viewmodel.ObservableData;

import app.view.BeneficiaryViews;

import app.core2.BeneficiaryImageUtils;

import org.apache.commons.lang3.t_2;

/**
 * Holds one Beneficiary and exposes its fields as lazily created observable holders;
 * bindBeneficiary fills them all.
 */
public class BeneficiaryViewModel extends BaseViewModel implements BeneficiaryViews.BeneficiaryCallback {
    public Beneficiary beneficiary;

    public ObservableData<Boolean> hasReferenceLiveData;
    public ObservableData<Boolean> identifierLiveData;
    public d0_2<String> referenceLiveData;
    public d0_2<String> nameLiveData;
    public d0_2<String> subtitleLiveData;
    public d0_2<String> addressLiveData;
    public ObservableData<Boolean> noAddressLiveData;
    public ObservableData<Boolean> hasPhotoLiveData;
    public d0_2<String> photoUriLiveData;
    public ObservableData<Boolean> imageVisibleLiveData;
    public d0_2<String> displayTitleLiveData;
    public d0_2<NavigableSet<Transaction>> transactionsLiveData;


    public BeneficiaryViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public void loadTransactions(Beneficiary beneficiary){
        // Uses the argument's transactions and leaves the held beneficiary field unchanged.
        getTransactionsLiveData().o(beneficiary.getTransactions());
    }

    /**
     * Each getter creates its holder on first call and then returns that same instance, so
     * observers and later updates share it.
     */
    public d0_2<String> getDisplayTitleLiveData(){
        if(displayTitleLiveData == null){
            displayTitleLiveData = new d0_2<>();
        }
        return displayTitleLiveData;
    }

    public ObservableData<Boolean> getNoAddressLiveData(){
        if(noAddressLiveData == null){
            noAddressLiveData = new ObservableData<>();
        }
        return noAddressLiveData;
    }

    public d0_2<String> getNameLiveData(){
        if(nameLiveData == null){
            nameLiveData = new d0_2<>();
        }
        return nameLiveData;
    }

    public d0_2<String> getSubtitleLiveData(){
        if(subtitleLiveData == null){
            subtitleLiveData = new d0_2<>();
        }
        return subtitleLiveData;
    }


    public d0_2<String> getPhotoUriLiveData(){
        if(photoUriLiveData == null){
            photoUriLiveData = new d0_2<>();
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

    public final String buildAddress() {
        // For Saudi beneficiaries the category name derived from the IBAN wins; an empty name
        // falls back to the limits address, as for other countries.
        if (isSaudiBeneficiary()) {
            String address = BeneficiaryImageUtils.getCategoryName(getAppContext(), beneficiary.getIban());
            return address.isEmpty() ? beneficiary.getLimits().getAddress().getDisplayText() : address;
        }
        return beneficiary.getLimits().getAddress().getDisplayText();
    }


    public d0_2<NavigableSet<Transaction>> getTransactionsLiveData(){
        if(transactionsLiveData == null){
            transactionsLiveData = new d0_2<>();
        }
        return transactionsLiveData;
    }

    public d0_2<String> getReferenceLiveData(){
        if(referenceLiveData == null){
            referenceLiveData = new d0_2<>();
        }
        return referenceLiveData;
    }



    public final boolean isSaudiBeneficiary() {
        // Exact match on "SAU"; getIsoCode() must be non-null.
        return beneficiary.getLimits().getCountry().getIsoCode().equals("SAU");
    }

    public void updateImageVisibility() {
        // Visible only when the category code is non-null.
        getImageVisibleLiveData().r(beneficiary.getCategoryCode() != null);
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }


    @Override
    public void bindBeneficiary(Beneficiary beneficiary) {
        // Set first because buildAddress and isSaudiBeneficiary read the field, not the parameter.
        this.beneficiary = beneficiary;

        getPhotoUriLiveData().o(beneficiary.getCategoryCode());

        getDisplayTitleLiveData().o(BeneficiaryImageUtils.getInitials(beneficiary));

        getIdentifierLiveData().o(beneficiary.isFavorite());

        getNameLiveData().o(beneficiary.getName());

        getReferenceLiveData().o(!t_2.C0(beneficiary.getReference()) ? beneficiary.getReference() + " - " : "");

        getAddressLiveData().o(buildAddress());

        var subtitle = BeneficiaryImageUtils.formatAsGroups(beneficiary.getIban());

        // If grouping the IBAN yields an empty string, the subtitle falls back to "<number> - BIC:
        // <bic>".
        getSubtitleLiveData().o(subtitle.isEmpty() ? beneficiary.getNumber() + " - BIC: " + beneficiary.getLimits().getBic() : subtitle);

        getTransactionsLiveData().o(beneficiary.getTransactions());
        // Both flags come from the category code and are always opposite.
        getHasPhotoLiveData().o(beneficiary.getCategoryCode() != null);
        getNoAddressLiveData().o(beneficiary.getCategoryCode() == null);
        getHasReferenceLiveData().o(!t_2.C0(beneficiary.getReference()));
    }

    public ObservableData<Boolean> getHasReferenceLiveData() {
        if(hasReferenceLiveData == null){
            hasReferenceLiveData = new ObservableData<>();
        }
        return hasReferenceLiveData;
    }

    public d0_2<String> getAddressLiveData() {
        if(addressLiveData == null){
            addressLiveData = new d0_2<>();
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
