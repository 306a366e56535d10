/*
 * Holder for the outcome of onboarding, carrying the customer data response, onboarding info and
 * face result. Fields are public and also reachable through plain getters and setters; each stays
 * null until set, and submitOnboarding sets the customer data.
 */
package app.verify;

import app.identity.ApiResponse;
import app.identity.CountryDataResponse;

import com.fenvabex.mfl.face.Result;

public class OnboardPayload {

  public ApiResponse customerData;

  public CountryDataResponse onboardInfo;

  public Result faceResult;

  public ApiResponse getCustomerData() {
    return customerData;
  }

  public CountryDataResponse getOnboardInfo() {
    return onboardInfo;
  }

  public Result getFaceResult() {
    return faceResult;
  }

  public void setCustomerData(ApiResponse customerData) {
    this.customerData = customerData;
  }

  public void setOnboardInfo(CountryDataResponse onboardInfo) {
    this.onboardInfo = onboardInfo;
  }

  public void setFaceResult(Result faceResult) {
    this.faceResult = faceResult;
  }
}
