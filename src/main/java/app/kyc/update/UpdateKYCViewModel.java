/*
 * Holds the state of a document-type picker on the update KYC screen. Types come from the
 * document_types string array; selectDocumentType records the chosen label, a selected flag and
 * the index, and onNextClicked turns that index into a FlowState sent to the injected triggers use
 * case. LiveData holders are created lazily by their getters.
 */
package app.kyc.update;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.di3.AppStores;
import app.flow2.FlowState;
import app.kyc.KycContracts;

import com.selmelor.dralerel.contract.flow.DocumentUpload;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.ui.viewmodel.ObservableData;

/**
 * VM for the update KYC screen
 */
public class UpdateKYCViewModel extends BaseViewModel implements DocumentUpload.UploadErrorListener, KycContracts.UpdateKycCallbacks{

    public MutableLiveData<String> documentType;
    public MutableLiveData<List<String>> documentTypes;
    public MutableLiveData<Boolean> documentSelected;
    /**
     * Starts at 0, so onNextClicked acts on the first entry even before any selection.
     */
    public int selectedIndex;

    @Inject
    public UseCase2<FlowState> triggers;

    public UpdateKYCViewModel(@NonNull Application application) {
        super(application);

        String[] documentTypesArray = getAppContext().getResources().getStringArray(R.array.document_types);
        List<String> documentTypesList = new ArrayList<>(Arrays.asList(documentTypesArray));
        // postValue delivers the list later on the main thread, not during construction.
        getDocumentTypes().postValue(documentTypesList);
    }

    public void onNextClicked() {
        // Only indices 0 and 1 execute a flow state; any other selection does nothing.
        if(selectedIndex == 0) {
            triggers.execute(FlowState.of(113));
        } else if(selectedIndex == 1) {
            triggers.execute(FlowState.of(2013));
        }
    }

    @Override
    public void onResumeCheck() {
        // This injection sets repository and triggers, which onSecondResult and onNextClicked use.
        AppStores.appComponent.injectUpdateKycViewModel(this);
    }

    @Override
    public void onSecondResult(Object result, Intent second) {
        repository.dispatch(result, this);
    }

    public MutableLiveData<List<String>> getDocumentTypes() {
        if (documentTypes == null) {
            documentTypes = new MutableLiveData<>();
        }

        return documentTypes;
    }

    public MutableLiveData<String> getDocumentType() {
        if (documentType == null) {
            documentType = new ObservableData<>();
        }

        return documentType;
    }

    public MutableLiveData<Boolean> getDocumentSelected() {
        if (documentSelected == null) {
            documentSelected = new ObservableData<>();
        }

        return documentSelected;
    }

    public MutableLiveData<List<String>> loadDocumentTypes() {
        if (documentTypes == null) {
            documentTypes = new ObservableData<>();
        }

        // Re-reads the array on every call and replaces the stored list with a fresh copy.
        String[] documentTypesArray = getAppContext().getResources().getStringArray(R.array.document_types);

        documentTypes.setValue(new ArrayList<>(Arrays.asList(documentTypesArray)));

        return documentTypes;
    }

    public void selectDocumentType(int index){
        // Reads the label from a freshly loaded list; setValue must run on the main thread, and an
        // index outside the list throws IndexOutOfBoundsException before any state changes.
        getDocumentType().setValue(loadDocumentTypes().getValue().get(index));
        getDocumentSelected().setValue(true);
        selectedIndex = index;
    }
}
