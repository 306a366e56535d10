/*
 * Maps a request string to the text of a bundled JSON asset. transform checks the input against a
 * fixed list of substrings in order and returns the asset named by the first match, so the order
 * of checks decides which asset wins when an input contains several patterns. Input that matches
 * nothing gets "{}". readAsset opens the named file from the app's assets and returns its lines
 * joined together. Three of the requests also block the calling thread for a second before
 * answering.
 */
package com.bridenix.manager;

import android.content.Context;
import android.os.SystemClock;

import com.bridenix.banking.StringTransformer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class ApiAssetProvider implements StringTransformer {

    /**
     * Used only to reach the asset manager in readAsset.
     */
    public final Context context;

    @Inject
    public ApiAssetProvider(Context context) {
        this.context = context;
    }

    @Override
    public String transform(String input) {
        // Matching uses String.contains, which is case-sensitive and accepts the pattern anywhere
        // in the input, so an input containing several patterns gets the asset of the earliest
        // check. input must be non-null, since contains is called on it.
        if (input.contains("loadinitialproperties")) {
            return readAsset("authenticator/login.json");
        }
        if (input.contains("registerUser")) {
            return readAsset("authenticator/register.json");
        }
        // SystemClock.sleep blocks the calling thread for 1000 ms and does not stop early on an
        // interrupt. The getProfile asset is the same file that
        // AbstractProfileAuthenticator.getProfile reads on its asset path.
        if (input.contains("getProfile")) {
            SystemClock.sleep(1000);
            return readAsset("home/get_profile.json");
        }
        // Same 1000 ms blocking delay as getProfile.
        if (input.contains("updateLanguage")) {
            SystemClock.sleep(1000);
            return readAsset("home/updateLanguage.json");
        }
        if (input.contains("updateNotificationPreferences")) {
            return readAsset("notifications/updateNotificationPrefs.json");
        }
        // Same 1000 ms blocking delay as getProfile and updateLanguage.
        if (input.contains("getAccounts")) {
            SystemClock.sleep(1000);
            return readAsset("accounts/getAccounts.json");
        }
        if (input.contains("getBranchLocation")) {
            return readAsset("locations/branches.json");
        }
        if (input.contains("getFaqs")) {
            return readAsset("help/getFaqs.json");
        }
        if (input.contains("serviceRequest")) {
            return readAsset("help/leaveInquiry.json");
        }
        if (input.contains("getRewards")) {
            return readAsset("accounts/getRewards.json");
        }
        if (input.contains("reissueCard")) {
            return readAsset("accounts/reissueCard.json");
        }
        if (input.contains("updateAccountAlias")) {
            return readAsset("accounts/updateAccount.json");
        }
        if (input.contains("performCardActions")) {
            return readAsset("cards/updateCardStatus.json");
        }
        if (input.contains("updateTransactionDetails")) {
            return readAsset("accounts/updateTransactions.json");
        }
        if (input.contains("UAEPayment")) {
            return readAsset("payments/makePayment.json");
        }
        if (input.contains("resetCredentials")) {
            return readAsset("loginReset/resetPassword.json");
        }
        // verifyUser and validateUser both answer with the same asset.
        if (input.contains("verifyUser")) {
            return readAsset("loginReset/verifyUser.json");
        }
        if (input.contains("validateUser")) {
            return readAsset("loginReset/verifyUser.json");
        }
        if (input.contains("getStatement")) {
            return readAsset("estatement/getStatement.json");
        }
        if (input.contains("getAvailableStatements")) {
            return readAsset("estatement/getAvailableStatements.json");
        }
        if (input.contains("generateotp")) {
            return readAsset("authenticator/generateOtp.json");
        }
        if (input.contains("initiateResetMobileNumber")) {
            return readAsset("registrar/resetMobileNumber.json");
        }
        if (input.contains("resetMobileNumber")) {
            return readAsset("registrar/verifyTransaction.json");
        }
        if (input.contains("getLead")) {
            return readAsset("authenticator/getLead.json");
        }
        if (input.contains("absherURL")) {
            return readAsset("authenticator/absherUrl.json");
        }
        if (input.contains("regionsandcities")) {
            return readAsset("authenticator/regionsAndCities.json");
        }
        if (input.contains("initiateOnboarding")) {
            return readAsset("authenticator/initiateOnboarding.json");
        }
        if (input.contains("TnCsAndAboutUs")) {
            return readAsset("authenticator/tnc.json");
        }
        // Either beneficiary write pattern answers with the add-beneficiary asset.
        if (input.contains("manageBeneficiary") || input.contains("addBeneficiary")) {
            return readAsset("beneficiary/addBeneficiary.json");
        }
        if (input.contains("transferMoney")) {
            return readAsset("beneficiary/transferMoney.json");
        }
        if (input.contains("getBeneficiariesList")) {
            return readAsset("beneficiary/getBeneficiariesList.json");
        }
        if (input.contains("getBeneficiaryCountryDetails")) {
            return readAsset("beneficiary/getSupportedCountries.json");
        }
        if (input.contains("getBeneficiaryDetails")) {
            return readAsset("beneficiary/getBeneficiaryDetails.json");
        }
        if (input.contains("getRelationships")) {
            return readAsset("beneficiary/getRelationships.json");
        }
        if (input.contains("calculateFxRates")) {
            return readAsset("beneficiary/getTransferRate.json");
        }
        if (input.contains("getTransferChargeTypes")) {
            return readAsset("beneficiary/getChargeTypes.json");
        }
        if (input.contains("getTransferReasons")) {
            return readAsset("beneficiary/getTransferReasons.json");
        }
        if (input.contains("getBillersList")) {
            return readAsset("biller/getBillersList.json");
        }
        if (input.contains("getAssociations")) {
            return readAsset("biller/getBills.json");
        }
        if (input.contains("billEnquiry")) {
            return readAsset("biller/billEnquiry.json");
        }
        if (input.contains("getLOV")) {
            return readAsset("biller/getLov.json");
        }
        if (input.contains("feesInquiry")) {
            return readAsset("biller/feeInquiry.json");
        }
        if (input.contains("feesPayments")) {
            return readAsset("biller/billPayment.json");
        }
        if (input.contains("calculateTransferFees")) {
            return readAsset("beneficiary/transferFees.json");
        }
        if (input.contains("addBiller")) {
            return readAsset("biller/addBiller.json");
        }
        if (input.contains("manageBiller")) {
            return readAsset("biller/manageBiller.json");
        }
        if (input.contains("getReceipt")) {
            return readAsset("payments/getReceipt.json");
        }
        if (input.contains("getFundTransferPDF")) {
            return readAsset("payments/getFundTransferPDF.json");
        }
        if (input.contains("refundInquiry")) {
            return readAsset("biller/refunds.json");
        }
        // refundRequest answers with the bill-payment asset, the same one feesPayments uses.
        if (input.contains("refundRequest")) {
            return readAsset("biller/billPayment.json");
        }
        if (input.contains("getEPP")) {
            return readAsset("epp/getEpp.json");
        }
        if (input.contains("submitEPP")) {
            return readAsset("epp/submitEpp.json");
        }
        if (input.contains("getUserEPP")) {
            return readAsset("epp/getUserEpp.json");
        }

        if (input.contains("getBiometricsRegisteredDevices")) {
            return readAsset("device/getDevices.json");
        }
        // getDeviceDetailsByUserId also contains getDeviceDetails, so it is excluded here; without
        // the exclusion it would never reach its own check in the device-management block below.
        if (input.contains("getDeviceDetails") && !input.contains("getDeviceDetailsByUserId")) {
            return readAsset("device/getDeviceDetails.json");
        }

        if (input.contains("callBackServiceRequestTypes")) {
            return readAsset("callback/getSubTypes.json");
        }
        // setCardPin, activateCard and getPreviousStatements all answer with the card-status asset
        // that performCardActions uses.
        if (input.contains("setCardPin")) {
            return readAsset("cards/updateCardStatus.json");
        }
        if (input.contains("activateCard")) {
            return readAsset("cards/updateCardStatus.json");
        }
        if (input.contains("getPreviousStatements")) {
            return readAsset("cards/updateCardStatus.json");
        }
        // Some assets sit at the root of the asset folder and others in subfolders;
        // AssetManager.open takes the path relative to that root, so the path must match the
        // file's location exactly.
        if (input.contains("getProductInfo")) {
            return readAsset("getProducts.json");
        }
        if (input.contains("getMobileUsingCardNumber")) {
            return readAsset("getMobileUsingCardNumber.json");
        }
        if (input.contains("getLopCards")) {
            return readAsset("payments/getLopCards.json");
        }
        if (input.contains("getBankDetails")) {
            return readAsset("payments/getBankDetails.json");
        }
        if (input.contains("getLopPlans")) {
            return readAsset("payments/getLopPlans.json");
        }
        if (input.contains("whatsNew")) {
            return readAsset("whatsnew.json");
        }
        if (input.contains("getAvailableStatements")) {
            return readAsset("statements/getAvailableStatements.json");
        }

        if (input.contains("toggleOptionsPreLogin")) {
            return readAsset("toggle/preToggle.json");
        }
        if (input.contains("toggleOptionsPostLogin")) {
            return readAsset("toggle/postToggle.json");
        }
        if (input.contains("uploadOcrImages")) {
            return readAsset("onboard/ocrUploadImage.json");
        }

        // Three different patterns share one asset, and apiauthsvc matches anywhere in the input,
        // so any request containing it gets this answer unless an earlier check matched first.
        if (input.contains("apiauthsvc") || input.contains("employmentDetails") || input.contains("contactDetails")) {
            return readAsset("onboard/employmentdetails.json");
        }

        if (input.contains("getCountryList")) {
            return readAsset("onboard/countryList.json");
        }
        if (input.contains("getContentDetails")) {
            return readAsset("onboard/low_apr_static.json");
        }

        if (input.contains("testStatic")) {
            return readAsset("onboard/low_apr_static.json");
        }

        if (input.contains("getSDKKeys") || input.contains("sdkKeys")) {
            return readAsset("onboard/keys.json");
        }

        if (input.contains("createCrmLead")) {
            return readAsset("onboard/requestCallback.json");
        }
        if (input.contains("getBankList")) {
            return readAsset("onboard/bankList.json");

        }
        if (input.contains("findEmployers")) {
            return readAsset("onboard/employerSearch.json");

        }
        // The leading slash makes the match require a path segment that starts with validateIBAN.
        if (input.contains("/validateIBAN")) {
            return readAsset("onboard/validateIBAN.json");
        }
        if (input.contains("validateStaffID")) {
            return readAsset("onboard/validStaffId.json");

        }
        if (input.contains("customerConsent")) {
            return readAsset("onboard/congratulation.json");
        }
        if (input.contains("employerDetails")) {
            return readAsset("onboard/employerDetails.json");
        }

        /*---- Documents ----*/
        if (input.contains("getDocumentsList")) {
            // getDocumentsList must be checked before getDocument, because it contains that
            // shorter pattern; in the reverse order every list request would get the
            // single-document asset.
            return readAsset("documents/getDocumentsList.json");
        }
        if (input.contains("getDocument")) {
            return readAsset("documents/getDocument.json");
        }

        /*---- DeviceManagement ----*/
        if (input.contains("getDeviceDetailsByUserId")) {
            // Reached only because the getDeviceDetails check above excludes this pattern.
            return readAsset("managedevices/getDeviceDetailsByUserId.json");
        }
        if (input.contains("deleteDevice")) {
            return readAsset("managedevices/deleteDevice.json");
        }

    /*---- Get PriteRix Information ----*/
        if (input.contains("getPriteRixInfo")) {
            return readAsset("priterix/getPriteRixInfo.json");
        }
    /*---- Get Payment Status Information ----*/
        if (input.contains("paymentStatus")) {
            return readAsset("payments/paymentStatus.json");
        }
        /*---- Get Onboarding Static Content ----*/
        if (input.contains("getOnboardingStaticContent")) {
            return readAsset("onboard/cardStaticContent.json");
        }
        if (input.contains("getLopTransactions")) {
            return readAsset("payments/getLopTransactions.json");
        }
        if (input.contains("getEligibleProducts")) {
            return readAsset("onboard/eligibleProducts.json");
        }
        /*---- Get Help Categories ----*/
        if (input.contains("getCategories")) {
            return readAsset("help/getCategories.json");
        }
        /*---- Get Help Reasons ----*/
        if (input.contains("getReasons")) {
            return readAsset("help/getReasons.json");
        }
        /*---- Submit Help Request ----*/
        if (input.contains("customerEnquiry")) {
            return readAsset("help/submitRequest.json");
        }
        if (input.contains("offlineStatic")) {
            return readAsset("onboard/staticContent.json");
        }
        if (input.contains("uploadKYCImages")) {
            return readAsset("onboard/kycupload.json");
        }
        if (input.contains("createKYCRequest")) {
            return readAsset("onboard/createkyc.json");
        }
        if (input.contains("LeadGeneration/applyCardCheck")) {
            return readAsset("onboard/stpEligibleProducts.json");
        }
        if (input.contains("LeadGeneration/createOnboardingSC")) {
            return readAsset("stp/stp_final_lead.json");
        }
        if (input.contains("LeadGeneration/addNFCDetailsSC")) {
            // This check must stay before the plain addNFCDetails check below, which also matches
            // any input containing LeadGeneration/addNFCDetailsSC.
            return readAsset("stp/passportoutsideuae.json");
        }
        if (input.contains("LeadGeneration/applicantInfo")) {
            return readAsset("stp/applicantinfo.json");
        }
        if (input.contains("LeadGeneration/uploadImagesSC")) {
            return readAsset("stp/ocruploadimages.json");
        }
        if (input.contains("addNFCDetails")) {
            // Reached only by inputs without the LeadGeneration/addNFCDetailsSC pattern, since
            // those match the check above first.
            return readAsset("onboard/add_nfc_details.json");
        }
        if (input.contains("validatePromoCode")) {
            return readAsset("promo_code.json");
        }
        if (input.contains("checkDuplicateSR")) {
            return readAsset("documentkyc/duplicatesr.json");
        }
        if (input.contains("srTopics")) {
            return readAsset("authenticator/srTopics.json");
        }

        // The pattern is matched with exactly this case, so an input containing maintenance.json
        // in lowercase falls through to later checks.
        if (input.contains("maintenance.JSON")) {
            return readAsset("downtime.json");
        }
        // merchants is a short, general pattern, so it catches any remaining input that contains
        // it, wherever the word appears.
        if (input.contains("merchants")) {
            return readAsset("bnpl/merchants.json");
        }
        if (input.contains("getSegPlans")) {
            return readAsset("payments/getSegmentPlans.json");
        }
        if (input.contains("efrLivenessCheck")) {
            return readAsset("efrLivenessCheck.json");
        }
        if (input.contains("tokenRequestorsWithAssets")) {
            return readAsset("payments/getTokenRequestors.json");
        }
        // pushMultipleAccount and pushMultiAccounts are distinct patterns, neither containing the
        // other, and they answer with different assets.
        if (input.contains("pushMultipleAccount")) {
            return readAsset("payments/pushAccount.json");
        }
        if (input.contains("getActiveTokenRequestors")) {
            return readAsset("payments/linkWallet.json");
        }
        if (input.contains("pushMultiAccounts")) {
            return readAsset("payments/pushMultipleAccount.json");
        }
        if (input.contains("getBNPLTransactions")) {
            return readAsset("bnpl/getBNPLTransactions.json");
        }
        if (input.contains("efrNFCKey")) {
            return readAsset("efrnfcKeys.json");
        }
        // Input that matches no pattern gets an empty JSON object rather than null or an
        // exception.
        return "{}";

    }

    /**
     * Reads the asset as UTF-8, line by line, and appends the lines without their line breaks, so
     * JSON still parses but multi-line text is joined. Example: a file with the lines {"a": and 1}
     * returns {"a":1}. If opening or reading throws IOException, whatever was read so far is
     * returned, which is "" when the file cannot be opened.
     */
    public final String readAsset(String filename) {

        InputStream is;
        StringBuilder buf = new StringBuilder();
        try {
            is = context.getAssets().open(filename);

            BufferedReader in =
                    new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            in.close();
        } catch (IOException e) {
            e.getMessage();
        }
        return buf.toString();
    }
}
