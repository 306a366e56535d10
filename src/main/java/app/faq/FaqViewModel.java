/*
 * Fetches FAQs with a server request, builds Faq objects in the device language, stores them in a
 * shared registry and publishes them through two LiveData holders. loadFaqs drives the flow: it
 * wraps the request in the activity's onStart2 and onStop2, parses each entry on success and
 * passes the registry's list to setAllFaqs and setSortedFaqs. setSortedFaqs orders the entries by
 * order value and then by question, and flags the first entry of each order group as visible.
 * Getters and setters create the holders lazily, so both work on the same instances.
 */
package app.faq;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.mfp.help.GetFaqsRequest;
import com.bridenix.banking.ResponseListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.ibm.model.Faq;

import app.core2.FaqRegistry;
import app.flow2.LocaleUtils;
import app.json.JsonFields;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqViewModel extends BaseViewModel {

    public MutableLiveData<List<Faq>> allFaqs;
    public MutableLiveData<List<Faq>> sortedFaqs;
    public MutableLiveData<Integer> unreadCount;
    public MutableLiveData<Integer> resolvedCount;

    public FaqViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * onStart2 runs before the request, and onStop2 runs on both success and error, so each start
     * is matched by one stop.
     */
    public void loadFaqs(BaseActivity activity) {
        activity.onStart2();
        GetFaqsRequest getFaqsRequest = new GetFaqsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int operation, JSONObject data) {
                activity.onStop2();
                JsonArray dataObj;
                List<Faq> faqs = new ArrayList<>();
                try {
                    dataObj = JsonFields.getValue(data, "data", new JsonArray());
                    String language = LocaleUtils.getLanguage(activity);
                    String question;
                    String answer;
                    for (int i = 0; i < dataObj.size(); i++) {
                        JsonElement category = dataObj.get(i).getAsJsonObject();
                        // Each Gson element is turned back into text and reparsed as a JSONObject
                        // so JsonFields.getValue can read it; missing fields fall back to empty
                        // strings.
                        JSONObject object = new JSONObject(category.toString());
                        String categoryName = JsonFields.getValue(object, "category", "");
                        // Any language other than "en" reads the Arabic question and answer fields
                        // instead.
                        question = "en".equals(language) ? "question" : "questionArabic";
                        answer = "en".equals(language) ? "answer" : "answerArabic";
                        Faq faq = new Faq(JsonFields.getValue(object, "faqID", ""),
                                JsonFields.getValue(object, question, ""),
                                JsonFields.getValue(object, answer, ""),
                                categoryIdFor(categoryName));

                        faqs.add(faq);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                // Comes after the catch, so if parsing fails partway the entries built so far are
                // still stored and published.
                FaqRegistry.getInstance().setFaqs(faqs);
                setAllFaqs(FaqRegistry.getInstance().getFaqs());
                setSortedFaqs(FaqRegistry.getInstance().getFaqs());
            }

            @Override
            public void onError(Exception errorResponse) {
                activity.onStop2();
            }
        });

        getFaqsRequest.execute();
    }

    /**
     * Uses setValue, which must be called on the main thread.
     */
    public void setAllFaqs(List<Faq> allFaqs) {
        if (this.allFaqs == null) {
            this.allFaqs = new MutableLiveData<>();
        }
        this.allFaqs.setValue(allFaqs);
    }

    public void setSortedFaqs(List<Faq> sortedFaqs) {
        if (this.sortedFaqs == null) {
            this.sortedFaqs = new MutableLiveData<>();
        }
        // The second sort is stable, so it groups entries by order while keeping the
        // case-insensitive question order from the first sort inside each group. The list passed
        // in is reordered in place.
        Collections.sort(sortedFaqs, new QuestionComparator());
        Collections.sort(sortedFaqs, new CategoryOrderComparator());
        if (sortedFaqs.size() > 0) {
            sortedFaqs.get(0).setVisible(true);
            // An entry is marked visible only when its order differs from the entry before it, and
            // the first is always visible; orders 1, 1, 2 give visible true, false, true.
            for (int i = 0; i < sortedFaqs.size() - 1; i++) {

                if (sortedFaqs.get(i).getOrder() == sortedFaqs.get(i + 1).getOrder()) {
                    sortedFaqs.get(i + 1).setVisible(false);
                } else {
                    sortedFaqs.get(i + 1).setVisible(true);
                }
            }
        }

        this.sortedFaqs.setValue(sortedFaqs);
    }


    /**
     * Matches the name case-insensitively, so "Cards" gives 2; any unlisted name gives 0, and a
     * null name throws on toLowerCase.
     */
    public int categoryIdFor(String category) {

        int categoryId = 0;
        switch (category.toLowerCase()) {
            case "account and profile":
                categoryId = 1;
                break;

            case "cards":
                categoryId = 2;
                break;

            case "emergencies":
                categoryId = 3;
                break;

            case "login and security":
                categoryId = 4;
                break;

            case "terms and conditions":
                categoryId = 5;
                break;

            case "slicepay":
                categoryId = 6;
                break;

            default:
                break;

        }
        return categoryId;
    }

    public MutableLiveData<Integer> getUnreadCount() {
        if (unreadCount == null) {
            unreadCount = new MutableLiveData<>();
        }
        return unreadCount;
    }

    /**
     * Starts with an empty list so observers see a list, not null, before loading finishes.
     */
    public MutableLiveData<List<Faq>> getAllFaqs() {
        if (allFaqs == null) {
            allFaqs = new MutableLiveData<>();
            allFaqs.setValue(new ArrayList<>());
        }
        return allFaqs;
    }

    public MutableLiveData<Integer> getResolvedCount() {
        if (resolvedCount == null) {
            resolvedCount = new MutableLiveData<>();
        }
        return resolvedCount;
    }

    public MutableLiveData<List<Faq>> getSortedFaqs() {
        if (sortedFaqs == null) {
            sortedFaqs = new MutableLiveData<>();
            sortedFaqs.setValue(new ArrayList<>());
        }
        return sortedFaqs;
    }

    public static class QuestionComparator implements Comparator<Faq> {

        @Override
        public int compare(Faq o1, Faq o2) {
            return o1.getQuestion().compareToIgnoreCase(o2.getQuestion());
        }
    }

    public static class CategoryOrderComparator implements Comparator<Faq> {

        @Override
        public int compare(Faq o1, Faq o2) {
            return Integer.compare(o1.getOrder(), o2.getOrder());
        }
    }
}
