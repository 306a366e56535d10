/*
 * ApplicationState gathers fifteen content objects of different types, one per field, so they can
 * be passed around as one unit. The constructor creates none of them, so every field is null until
 * its setter runs or it is assigned directly. Each field has exactly one getter and one setter,
 * and those accessors only read or store the reference, with no copying or checks. The field names
 * and the types they hold differ in several places, so the declared type is the surer guide to
 * what each field carries.
 */
package com.selmelor.dralerel.model;

import app.model2.StaticContent;
import cardcontent.CardOffer;
import com.selmelor.dralerel.mfp.AgreementFields;
import com.selmelor.dralerel.mfp.ContentEnvelope;
import com.selmelor.dralerel.mfp.ContentHeadings;
import com.selmelor.dralerel.mfp.CoolingOffPeriodResponse;
import com.selmelor.dralerel.mfp.DescriptionSection;
import com.selmelor.dralerel.mfp.FaqContent;
import com.selmelor.dralerel.mfp.InsuranceContent;
import com.selmelor.dralerel.mfp.MarketConsentContent;
import com.selmelor.dralerel.mfp.ParagraphTableContent;
import com.selmelor.dralerel.mfp.ProductFeaturesTable;
import com.selmelor.dralerel.mfp.QuestionnaireContent;
import com.selmelor.dralerel.mfp.RepaymentPlan;
import com.selmelor.dralerel.mfp.StaticContentSection;

public class ApplicationState {
    /**
     * productInfo is typed StaticContent and is imported from a different package than the other
     * content types.
     */
    public StaticContent productInfo;
    public ParagraphTableContent employmentInfo;
    public MarketConsentContent offerDetails;
    /**
     * insuranceInfo is typed CoolingOffPeriodResponse, and disbursementInfo is the field typed
     * InsuranceContent, so code that wants an InsuranceContent has to read disbursementInfo.
     */
    public CoolingOffPeriodResponse insuranceInfo;
    public DescriptionSection fees;
    /**
     * approvalDecision is typed ContentEnvelope and applicantInfo is typed ContentHeadings.
     */
    public ContentEnvelope approvalDecision;
    public ContentHeadings applicantInfo;
    /**
     * verificationResult is typed AgreementFields and documentSet is typed StaticContentSection.
     */
    public AgreementFields verificationResult;
    public StaticContentSection documentSet;
    /**
     * incomeInfo is typed ProductFeaturesTable, liabilityInfo FaqContent and collateralInfo
     * QuestionnaireContent.
     */
    public ProductFeaturesTable incomeInfo;
    public FaqContent liabilityInfo;
    public QuestionnaireContent collateralInfo;
    public InsuranceContent disbursementInfo;
    public RepaymentPlan repaymentPlan;
    /**
     * signatureInfo is typed CardOffer, which comes from a separate package.
     */
    public CardOffer signatureInfo;

    /**
     * Leaves all fifteen fields null; a getter called before the matching setter returns null.
     */
    public ApplicationState() {
    }

    /**
     * Setters store the reference they are given, so later changes to that object are seen through
     * this state, and passing null clears the field.
     */
    public void setApprovalDecision(ContentEnvelope mContentEnvelope) {
        this.approvalDecision = mContentEnvelope;
    }

    public void setIncomeInfo(ProductFeaturesTable mProductFeaturesTable) {
        this.incomeInfo = mProductFeaturesTable;
    }

    public void setLiabilityInfo(FaqContent mFaqContent) {
        this.liabilityInfo = mFaqContent;
    }

    public void setRepaymentPlan(RepaymentPlan mRepaymentPlan) {
        this.repaymentPlan = mRepaymentPlan;
    }

    public AgreementFields getVerificationResult() {
        return verificationResult;
    }

    public StaticContentSection getDocumentSet() {
        return documentSet;
    }

    public QuestionnaireContent getCollateralInfo() {
        return collateralInfo;
    }

    public InsuranceContent getDisbursementInfo() {
        return disbursementInfo;
    }

    public ContentHeadings getApplicantInfo() {
        return applicantInfo;
    }

    public CardOffer getSignatureInfo() {
        return signatureInfo;
    }

    public CoolingOffPeriodResponse getInsuranceInfo() {
        return insuranceInfo;
    }

    public StaticContent getProductInfo() {
        return productInfo;
    }

    public ParagraphTableContent getEmploymentInfo() {
        return employmentInfo;
    }

    public MarketConsentContent getOfferDetails() {
        return offerDetails;
    }

    public DescriptionSection getFees() {
        return fees;
    }

    public ContentEnvelope getApprovalDecision() {
        return approvalDecision;
    }

    public ProductFeaturesTable getIncomeInfo() {
        return incomeInfo;
    }

    public FaqContent getLiabilityInfo() {
        return liabilityInfo;
    }

    public RepaymentPlan getRepaymentPlan() {
        return repaymentPlan;
    }

    public void setVerificationResult(AgreementFields mAgreementFields) {
        this.verificationResult = mAgreementFields;
    }

    public void setDocumentSet(StaticContentSection mStaticContentSection) {
        this.documentSet = mStaticContentSection;
    }

    public void setCollateralInfo(QuestionnaireContent mQuestionnaireContent) {
        this.collateralInfo = mQuestionnaireContent;
    }

    public void setDisbursementInfo(InsuranceContent mInsuranceContent) {
        this.disbursementInfo = mInsuranceContent;
    }

    public void setApplicantInfo(ContentHeadings mContentHeadings) {
        this.applicantInfo = mContentHeadings;
    }

    public void setSignatureInfo(CardOffer mCardOffer) {
        this.signatureInfo = mCardOffer;
    }

    public void setInsuranceInfo(CoolingOffPeriodResponse mCoolingOffPeriodResponse) {
        this.insuranceInfo = mCoolingOffPeriodResponse;
    }

    public void setProductInfo(StaticContent mStaticContent) {
        this.productInfo = mStaticContent;
    }

    public void setEmploymentInfo(ParagraphTableContent mParagraphTableContent) {
        this.employmentInfo = mParagraphTableContent;
    }

    public void setOfferDetails(MarketConsentContent mMarketConsentContent) {
        this.offerDetails = mMarketConsentContent;
    }

    public void setFees(DescriptionSection mDescriptionSection) {
        this.fees = mDescriptionSection;
    }
}
