/*
 * Checks a promo code with the server and reports the outcome through a shared static instance.
 * checkPromoCode posts an accepted status to promoCodeResult, or a PromoCodeStatusException
 * carrying a numeric code to promoCodeError, and returns the result holder; reset swaps both
 * holders for fresh ones.
 */
package app.onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.mfp.PromoCodeRequest;
import com.selmelor.dralerel.model.ApiResponseStatus;
import com.selmelor.dralerel.uc.PromoCodeStatusException;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import org.json.JSONObject;

public class PromoCodeRepository {

    private static final PromoCodeRepository instance = new PromoCodeRepository();
    private MutableLiveData<ApiResponseStatus> promoCodeResult;
    private MutableLiveData<Exception> promoCodeError;
    /**
     * Keeps the last parsed status; each non-null response overwrites it, including with null when
     * the parse yields null.
     */
    private ApiResponseStatus promoCode = new ApiResponseStatus();

    public PromoCodeRepository() {

    }

    public static PromoCodeRepository getInstance() {
        return instance;
    }


    //Livedata
    public MutableLiveData<ApiResponseStatus> getPromoCodeResult() {
        if (promoCodeResult == null) {
            promoCodeResult = new MutableLiveData<>();
        }
        return promoCodeResult;
    }

    public MutableLiveData<Exception> getPromoCodeError() {
        if (promoCodeError == null) {
            promoCodeError = new MutableLiveData<>();
        }
        return promoCodeError;
    }

    /**
     * Both holders are replaced rather than cleared, so observers of the old objects receive
     * nothing further and must re-attach through the getters.
     */
    public void reset() {
        promoCodeError = new MutableLiveData<>();
        promoCodeResult = new MutableLiveData<>();
    }

    public LiveData<ApiResponseStatus> checkPromoCode(String promoCode, String referenceNo, String sessionToken, String sessionId) {
        new PromoCodeRequest(promoCode, referenceNo, sessionToken, sessionId, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // Any request failure is reported with code 300, the same code as an INVALID
                // response.
                promoCodeError.setValue(new PromoCodeStatusException(new Exception(), 300));
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A null response posts nothing to either holder.
                if (response != null) {
                    Gson gson = new Gson();
                    PromoCodeRepository.this.promoCode = gson.fromJson(String.valueOf(response), ApiResponseStatus.class);
                    ApiResponseStatus status = PromoCodeRepository.this.promoCode;
                    if (status == null) {
                        promoCodeError.setValue(new PromoCodeStatusException(new Exception(), 0));
                    } else if (status.getErrorCode() != null && status.getErrorCode().equalsIgnoreCase("EXPIRED")) {
                        promoCodeError.setValue(new PromoCodeStatusException(new Exception(), 100));
                    } else if (status.getErrorCode() != null && status.getErrorCode().equalsIgnoreCase("INVALID")) {
                        promoCodeError.setValue(new PromoCodeStatusException(new Exception(), 300));
                    } else {
                        // setValue requires the main thread, so this callback must be delivered
                        // there.
                        promoCodeResult.setValue(status);
                    }
                }
            }
        }).execute();
        // The holder is returned at once, before any response arrives; a later reset leaves the
        // caller with the replaced object.
        return promoCodeResult;
    }
}
