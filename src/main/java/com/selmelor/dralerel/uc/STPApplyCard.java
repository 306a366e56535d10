/*
 * Runs the card application as one sequential flow. It reads the selected card and the customer
 * id, calls the country lookup and applyCard, and validates the document section. It then stores
 * documents along one of three paths, builds and submits the applicant profile, and navigates on
 * with the response. The screen actor and the manager are injected through applyCardComponent and
 * called in turn, and the customer id, the application reference and the linked account's bank
 * name and id are passed through the manager calls. Each checked failure ends one of three ways:
 * show the error and retry, show it and complete, or show the invalid staff id message and retry.
 */
package com.selmelor.dralerel.uc;

import com.selmelor.dralerel.model.ApiResponse;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.DocumentSection;
import com.selmelor.dralerel.model.KycApplication;
import com.selmelor.dralerel.model.SuppCardEligibility;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.di3.AppStores;
import app.identity.CountryDataResponse;
import app.verify.OnboardPayload;
import idscan.result.DocumentScanResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.VoidUseCase;

import org.json.JSONException;

/**
 * Uploads the applicant's documents and submits the card application.
 */
public class STPApplyCard extends VoidUseCase<Void> {

    @Inject
    public STPApplyCard.StpApplyCardUi ui;
    @Inject
    public StpApplyCardManager stpApplyCardManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppStores.applyCardComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> set) {
        super.collectViews(set);
        set.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> set) {
        set.add(stpApplyCardManager);
    }

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {

            // A null card or linked account makes the lines below throw NullPointerException,
            // which none of the catch clauses here handle.
            OwnCard ownCard = ui.getCard();

            String customerId = stpApplyCardManager.getCustomerId();

            // Both calls run twice in a row and their results are not kept. Here they act only
            // through what they throw: LoadCountryException leads to a retry, and
            // EligibilityException shows the error and completes.
            stpApplyCardManager.getCountryList(customerId);
            stpApplyCardManager.applyCard(customerId, ownCard.getLinkedAccount().getId(), ui.isEidRead());
            stpApplyCardManager.getCountryList(customerId);
            stpApplyCardManager.applyCard(customerId, ownCard.getLinkedAccount().getId(), ui.isEidRead());

            boolean newDocument = false;

            // The branch only forwards isEidRead() as the boolean argument to getDocumentTypeKey.
            String docKey = null;
            if (ui.isEidRead()) {
                docKey = stpApplyCardManager.getDocumentTypeKey(true);
            } else {
                docKey = stpApplyCardManager.getDocumentTypeKey(false);
            }

            DocumentSection documentSection = ui.validateDocuments(stpApplyCardManager.getDocumentIds(), customerId, docKey);

            // May throw InvalidStaffIdException, which shows the invalid staff id message and
            // retries instead of a generic error.
            String applicationReference = stpApplyCardManager.getApplicationReference(customerId, documentSection, ownCard.getLinkedAccount().getBankName(), ownCard.getLinkedAccount().getId());

            // A completed section takes the scan paths below, and an incomplete one uploads its
            // own documents. Inside this branch isCompleted() is always true, so every
            // buildDocumentData call here passes true as its first argument.
            if (documentSection.isCompleted()) {
                ui.showLoading();

                DocumentScanResult scanResult = ui.findExistingCard(customerId, applicationReference);
                // No earlier scan: the screen's document list is uploaded as EID_PASSPORT and
                // saved with flags (true, false, true).
                if (scanResult == null) {

                    List<KycDocument> documents = ui.getDocumentList();

                    stpApplyCardManager.uploadDocuments(customerId, documents, DocumentType.EID_PASSPORT, UploadType.MANUAL);
                    KycApplication kyc = ui.buildDocumentData(documentSection.isCompleted(), false, true);

                    stpApplyCardManager.saveDocument(customerId, ownCard.getLinkedAccount().getBankName(), kyc);
                    newDocument = true;
                } else {

                    OnboardPayload onboardPayload = ui.checkCardStatus(customerId, applicationReference, scanResult);

                    // A missing payload and one without onboard info are handled the same way,
                    // with flags (true, true, true) and uploadNewDocument. Otherwise the onboard
                    // info is updated on screen and stored through saveExistingDocument.
                    if (onboardPayload == null || onboardPayload.getOnboardInfo() == null) {

                        KycApplication kyc = ui.buildDocumentData(documentSection.isCompleted(), true, true);
                        stpApplyCardManager.uploadNewDocument(customerId, kyc, ownCard.getLinkedAccount().getBankName());
                        newDocument = true;
                    } else {
                        CountryDataResponse countryData = ui.updateDocument(onboardPayload.getOnboardInfo());
                        stpApplyCardManager.saveExistingDocument(customerId, applicationReference, countryData);
                    }

                }
            } else {

                stpApplyCardManager.uploadDocuments(customerId, documentSection.getDocuments(), DocumentType.PASSPORT, UploadType.MANUAL);
                // Flags here are (false, false, false), because the section is incomplete and the
                // third flag is false.
                KycApplication kyc = ui.buildDocumentData(documentSection.isCompleted(), false, false);

                stpApplyCardManager.saveDocument(customerId, ownCard.getLinkedAccount().getBankName(), kyc);
                newDocument = true;

            }

            // Device and session ids are read from the manager only now, after every document step
            // has succeeded.
            ApplicantProfile applicantProfile = ui.createCardRequest(
                    stpApplyCardManager.getDeviceId(),
                    stpApplyCardManager.getSessionId(),
                    documentSection.isCompleted(),
                    ownCard);

            ApiResponse apiResponse = stpApplyCardManager.submitApplication(customerId, ownCard.getLinkedAccount().getBankName(), applicantProfile);
            // newDocument is true on three paths. Example: a completed section with an existing
            // scan whose payload has onboard info takes the saveExistingDocument path, leaves
            // newDocument false, and so false is passed here.
            ui.navigateNext(apiResponse, newDocument, ownCard);

            complete();
        } catch (JSONException | ExecutionException | NfcAgeExceedException | LoadCountryException | FileSizeExceededException | InvalidNationalityException | ExistedCustomerException e) {
            ui.showError(e);
            retry();
        } catch (PrimaryCardExpiredException | EligibilityException | DuplicateSrException | DuplicateCardException e) {
            ui.showError(e);
            complete();
        } catch (InvalidStaffIdException e) {
            ui.showInvalidStaffId();
            retry();
        }
    }

    /**
     * Screen-side steps; showLoading is called only on the completed-section path, and execute
     * never calls hideLoading.
     */
    public interface StpApplyCardUi<E> extends PrimaryActor<E> {

        void showLoading() throws UndoException, InterruptedException;

        void hideLoading() throws UndoException, InterruptedException;

        void showError(Exception e);

        DocumentSection validateDocuments(List<String> ids, String type, String number) throws InterruptedException, ExecutionException, UndoException;

        ApplicantProfile createCardRequest(String deviceId, String sessionId, boolean completed, OwnCard card) throws UndoException, InterruptedException;

        KycApplication buildDocumentData(boolean isMainCardHolder, boolean isUpdate, boolean ocr) throws UndoException, InterruptedException;

        OwnCard getCard();

        void showInvalidStaffId() throws UndoException, InterruptedException;

        void navigateNext(ApiResponse apiResponse, Boolean document, OwnCard card) throws UndoException, InterruptedException;

        List<KycDocument> getDocumentList() throws UndoException, InterruptedException;

        DocumentScanResult findExistingCard(String customerId, String reference) throws UndoException, InterruptedException;

        CountryDataResponse updateDocument(CountryDataResponse countryDataResponse) throws UndoException, InterruptedException;

        OnboardPayload checkCardStatus(String customerId, String applicationRef, DocumentScanResult scanResult) throws UndoException, InterruptedException;

        boolean isEidRead();
    }

    /**
     * Extends DfKycEmirateManager, so implementations must also provide checkDuplicate,
     * updateKycData and verifyDocument, although execute does not call them. getCustomerId and
     * getCountryList are redeclared with the same signatures.
     */
    public interface StpApplyCardManager<E> extends DfKycEmirate.DfKycEmirateManager<E> {

        List<KycDocument> filterDocuments(DocumentType type, List<KycDocument> documents) throws ExecutionException;

        List<String> getDocumentIds();

        @Override
        String getCustomerId() throws InterruptedException, UndoException, ExecutionException;

        String getDeviceId();

        String getSessionId();

        String getDocumentTypeKey(boolean isEid);

        String getApplicationReference(String customerId, DocumentSection section, String brand, String card) throws ExecutionException, UndoException, InvalidStaffIdException;

        @Override
        ArrayList<DfCountry> getCountryList(String customerId) throws LoadCountryException;

        SuppCardEligibility applyCard(String customerId, String accountNumber, boolean isEid) throws InterruptedException, UndoException, ExecutionException, EligibilityException;

        void uploadDocuments(String customerId, List<KycDocument> documents, DocumentType type, UploadType uploadType) throws ExecutionException, UndoException, FileSizeExceededException;

        void uploadNewDocument(String customerId, KycApplication kyc, String brand) throws NfcAgeExceedException, JSONException, FileSizeExceededException, DuplicateCardException;

        /**
         * PrimaryCardExpiredException, DuplicateSrException and EligibilityException from this
         * call all end the flow with showError and complete.
         */
        ApiResponse submitApplication(String customerId, String brand, ApplicantProfile applicantProfile) throws ExecutionException, PrimaryCardExpiredException, DuplicateSrException, EligibilityException;

        void saveExistingDocument(String customerId,  String reference, CountryDataResponse countryData) throws ExecutionException, NfcAgeExceedException, InvalidNationalityException, ExistedCustomerException, DuplicateCardException;

        void saveDocument(String customerId, String brand, KycApplication kyc) throws InterruptedException, UndoException, ExecutionException, JSONException, NfcAgeExceedException, DuplicateCardException;
    }

    /**
     * Of these constants, execute uses only EID_PASSPORT, for the screen's list when no scan is
     * found, and PASSPORT, for an incomplete section's documents.
     */
    public enum DocumentType {
        EID, PASSPORT, EID_PASSPORT,PASSPORT_NFC_FAIL
    }

    /**
     * execute always passes MANUAL; OCR is not used in this file.
     */
    public enum UploadType {
        OCR, MANUAL
    }
}
