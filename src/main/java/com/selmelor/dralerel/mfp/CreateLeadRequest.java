/*
 * Registers a user by posting an EmploymentDetails body, built from a LeadInformation, to the
 * registerUser endpoint. All mapping happens in the constructor, including reformatting a date
 * string. execute only enqueues the POST and forwards the result or failure to the inherited
 * handlers. No custom headers are set, so the session ID travels only inside the body.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.LeadInformation;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class CreateLeadRequest extends ApiResponseHandler<JsonObject> {

    public CreateLeadApis api;
    public EmploymentDetails leadBody;

    public interface CreateLeadApis {

        @POST("Login/v1/registerUser")
        Call<JsonObject> createLead(@Body EmploymentDetails requestBody);
    }

    public CreateLeadRequest(String sessionID, LeadInformation bankDetails, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(CreateLeadApis.class);
        leadBody = new EmploymentDetails();

        // Fields are copied across under different names: account number to first name, account
        // name to last name, IBAN to email and branch code to national ID. Further down, currency
        // goes to monthly income, bank name to company name and country to employment date.
        leadBody.setFirstName(bankDetails.getAccountNumber());
        leadBody.setLastName(bankDetails.getAccountName());
        leadBody.setEmail(bankDetails.getIban());
        leadBody.setNationalID(bankDetails.getBranchCode());
        String expiryDate;
        try {
            // The value from getSwiftCode() is read as day/month/year and rewritten as
            // year-month-day, so 05/03/1990 becomes 1990-03-05. SimpleDateFormat is lenient by
            // default, so 31/02/1990 parses and rolls over to 1990-03-03.
            Date dob = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(bankDetails.getSwiftCode());
            expiryDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dob);
        } catch (ParseException e) {
            // A string that does not parse sends an empty expiry date instead of failing
            // construction.
            expiryDate = "";
            e.getMessage();
        }
        leadBody.setExpiryDate(expiryDate);

        leadBody.setMonthlyIncome(bankDetails.getCurrency());
        leadBody.setCompanyName(bankDetails.getBankName());
        leadBody.setEmploymentDate(bankDetails.getCountry());
        leadBody.setSessionId(sessionID);
    }

    @Override
    public void execute() {
        api.createLead(leadBody)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }
}
