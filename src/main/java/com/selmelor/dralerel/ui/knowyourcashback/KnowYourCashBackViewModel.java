/*
 * Loads the "know your cash back" screen content from the configurations service and publishes it
 * through LiveData for the UI to observe. The first result starts one request, and its success
 * callback hands the same response to three parsers. Those parsers build the cash-back card list,
 * the benefits list and the rewards description and terms. The app language picks the English
 * field when it is "en" and the Arabic field otherwise. Each parser publishes through a getter
 * that creates its LiveData on first use.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.banking.ConfigurationsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.json.JsonFields;

import app.flow2.LocaleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowYourCashBackViewModel extends BaseViewModel {
    /**
     * These fields start null and are filled in by their getters, so code should go through
     * getCashBackItems() and the other getters rather than read the fields directly.
     */
    public MutableLiveData<List<CashBackItem>> cashBackItems;
    public MutableLiveData<List<String>> benefits;
    public MutableLiveData<String> rewardsDescription;

    public MutableLiveData<String> rewardsTnC;

    public KnowYourCashBackViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // The result and intent arguments are not used; the first result only triggers the
        // request.
        fetchConfigurations();
    }

    public final void fetchConfigurations() {
        // The parsers publish with postValue, which may be called from any thread, so they do not
        // depend on which thread this listener runs on.
        new ConfigurationsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The cash-back and benefits parsers run in order inside one try, so a JSONException
                // in the first skips the second. The rewards parser runs in its own try, so a
                // malformed benefits string does not stop the rewards texts.
                try {
                    parseCashBacks(response);
                    parseBenefits(response);
                } catch (JSONException exception) {
                    exception.getMessage();
                }
                try {
                    parseRewards(response);
                } catch (JSONException exception) {
                    exception.getMessage();
                }
            }

            @Override
            public void onError(Exception error) {
                // On failure nothing is posted, so observers keep whatever they last received.
                error.getMessage();
            }
        }).execute();
    }

    public final void parseCashBacks(JSONObject response) throws JSONException {
        final Context context = getAppContext();
        String language = LocaleUtils.getLanguage(context);
        // An empty JSONArray is passed as the fallback; when the array has no entries the loop
        // does not run and an empty list is posted.
        JSONArray jsonArray = JsonFields.getValue(response,"knowYourCashBack",new JSONArray());
        List<CashBackItem> items = new ArrayList<>();
        for ( int loop = 0; loop < jsonArray.length(); loop++ ) {
            // getJSONObject throws JSONException for an element that is not an object, which ends
            // the parse before anything is posted for the list.
            JSONObject jsonObject = jsonArray.getJSONObject(loop);

            String cashBackTitle = JsonFields.getValue(jsonObject,"cashBackPer","");
            // Any language other than "en" reads the Arabic description field.
            String cashBackContent = JsonFields.getValue(jsonObject,"en".equals(language) ? "description" : "descriptionAr","");

            CashBackItem cashBackItem = new CashBackItem();
            // A "*" title is blanked, so "5%" stays as the title while "*" becomes "".
            if (!cashBackTitle.equalsIgnoreCase("*")) {
                cashBackItem.title = cashBackTitle;
            } else {
                cashBackItem.title = "";
            }

            cashBackItem.description = cashBackContent;

            CashBackIcon icon = new CashBackIcon();

            String imageString = JsonFields.getValue(jsonObject,"categoryImage","");
            byte[] imageBytes = Base64.decode(imageString, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image,
            // so icon.bitmap can be null.
            icon.bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            cashBackItem.icon = icon;

            items.add(cashBackItem);
        }

        // The whole list is posted once after the loop, so observers get every item at once rather
        // than one by one.
        getCashBackItems().postValue(items);
    }

    public final void parseBenefits(JSONObject response) throws JSONException {
        final Context context = getAppContext();
        String language = LocaleUtils.getLanguage(context);
        String benefitsString = JsonFields.getValue(response, "en".equals(language) ? "knowYourCashBackBenefits" : "knowYourCashBackBenefitsAr","");
        // The benefits field holds JSON object text inside a string, so it is parsed again here;
        // text that is not a JSON object throws JSONException.
        JSONObject jsonObject = new JSONObject(benefitsString);
        List<String> items = new ArrayList<>();
        // Only the values are kept and the keys are dropped; {"a":"Free lounge","b":"Cash back"}
        // yields a list holding "Free lounge" and "Cash back".
        Iterator<String> keys = jsonObject.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            String benefitValue = jsonObject.getString(key);
            items.add(benefitValue);
        }
        getBenefits().postValue(items);
    }

    public final void parseRewards(JSONObject response) throws JSONException {
        final Context context = getAppContext();
        String language = LocaleUtils.getLanguage(context);
        // Both rewards texts are plain strings taken as they are, with no further JSON parsing.
        String rewardsContent = JsonFields.getValue(response,"en".equals(language) ? "knowYourCashBackRewardsDescription" : "knowYourCashBackRewardsDescriptionAr","");
        String rewardsTnCContent = JsonFields.getValue(response,"en".equals(language) ? "knowYourCashBackRewardsTnC" : "knowYourCashBackRewardsTnCAr","");

        getRewardsDescription().postValue(rewardsContent);
        getRewardsTnC().postValue(rewardsTnCContent);
    }

    /**
     * Creates the LiveData on first call, so the same instance is returned to observers and
     * parsers alike.
     */
    public MutableLiveData<List<CashBackItem>> getCashBackItems() {
        if (cashBackItems == null){
            cashBackItems = new MutableLiveData<>();
        }
        return cashBackItems;
    }

    public MutableLiveData<List<String>> getBenefits() {
        if (benefits == null){
            benefits = new MutableLiveData<>();
        }
        return benefits;
    }

    public MutableLiveData<String> getRewardsDescription() {
        if (rewardsDescription == null) {
            rewardsDescription = new MutableLiveData<>();
        }
        return rewardsDescription;
    }

    public MutableLiveData<String> getRewardsTnC() {
        if (rewardsTnC == null) {
            rewardsTnC = new MutableLiveData<>();
        }
        return rewardsTnC;
    }
}
