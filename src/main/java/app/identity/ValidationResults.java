/*
 * Gathers the outcomes of six card checks, each under its own JSON key: card code, card type,
 * expiry date, issue date, ID card number and issuing entity. Every key binds to a separate nested
 * class, so the fields of that class decide how the JSON object under the key is read. Gson leaves
 * any absent key null, so callers must null-check each result before reading it.
 */
package app.identity;

import com.google.gson.annotations.SerializedName;

public class ValidationResults {
    @SerializedName("cardCodeValidationResults")
    private ResultInfo cardCodeValidationResults;
    public ResultInfo getCardCodeValidationResults() {
        return cardCodeValidationResults;
    }

    public ResultDetail getCardTypeValidationResults() {
        return cardTypeValidationResults;
    }

    public ResultStatus getDateOfExpiryValidationResults() {
        return dateOfExpiryValidationResults;
    }

    public ErrorResult getDateOfIssuanceValidationResults() {
        return dateOfIssuanceValidationResults;
    }

    /**
     * IdCardNumberValidationResult exposes only resultMessage, a key distinct from the message key
     * used by the error wrappers, so the JSON object under idCardNumberValidationResults must use
     * resultMessage.
     */
    public IdCardNumberValidationResult getIdCardNumberValidationResults() {
        return idCardNumberValidationResults;
    }

    public ResultNote getIssuingEntityValidationResults() {
        return issuingEntityValidationResults;
    }

    /**
     * The field order differs from the getter order, which has no effect, because Gson matches by
     * key and not by position.
     */
    @SerializedName("cardTypeValidationResults")
    private ResultDetail cardTypeValidationResults;

    @SerializedName("dateOfExpiryValidationResults")
    private ResultStatus dateOfExpiryValidationResults;

    @SerializedName("dateOfIssuanceValidationResults")
    private ErrorResult dateOfIssuanceValidationResults;

    @SerializedName("idCardNumberValidationResults")
    private IdCardNumberValidationResult idCardNumberValidationResults;

    @SerializedName("issuingEntityValidationResults")
    private ResultNote issuingEntityValidationResults;


    public void setCardCodeValidationResults(ResultInfo cardCodeValidationResults) {
        this.cardCodeValidationResults = cardCodeValidationResults;
    }

    public void setCardTypeValidationResults(ResultDetail cardTypeValidationResults) {
        this.cardTypeValidationResults = cardTypeValidationResults;
    }

    public void setDateOfExpiryValidationResults(ResultStatus dateOfExpiryValidationResults) {
        this.dateOfExpiryValidationResults = dateOfExpiryValidationResults;
    }

    public void setDateOfIssuanceValidationResults(ErrorResult dateOfIssuanceValidationResults) {
        this.dateOfIssuanceValidationResults = dateOfIssuanceValidationResults;
    }

    public void setIdCardNumberValidationResults(IdCardNumberValidationResult idCardNumberValidationResults) {
        this.idCardNumberValidationResults = idCardNumberValidationResults;
    }

    public void setIssuingEntityValidationResults(ResultNote issuingEntityValidationResults) {
        this.issuingEntityValidationResults = issuingEntityValidationResults;
    }

}
