/*
 * Collects the outcomes of one verification in a single holder: a ReportResponse, a
 * ReportQueryResponse, a ReportLookupResponse, a Result and a DataWrapper. Nothing here links the
 * fields or requires all of them to be set, so each may be null and callers should check the one
 * they need. All fields are public, and the accessors just read or assign them.
 */
package identity.report;

import app.network.models.DataWrapper;
import com.fenvabex.mfl.face.Result;

public class VerificationResult {
    
    public ReportResponse response;
    public ReportQueryResponse queryResponse;
    public Result result;
    public ReportLookupResponse lookupResponse;
    public DataWrapper verification;

    public DataWrapper getVerification() {
        return verification;
    }

    public ReportResponse getResponse() {
        return response;
    }

    public ReportLookupResponse getLookupResponse() {
        return lookupResponse;
    }

    public ReportQueryResponse getQueryResponse() {
        return queryResponse;
    }

    public Result getResult() {
        return result;
    }

    public void setVerification(DataWrapper verification) {
        this.verification = verification;
    }

    public void setResponse(ReportResponse response) {
        this.response = response;
    }

    public void setLookupResponse(ReportLookupResponse lookupResponse) {
        this.lookupResponse = lookupResponse;
    }

    public void setQueryResponse(ReportQueryResponse queryResponse) {
        this.queryResponse = queryResponse;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
