/*
 * Holds an FAQ list and two counts in LiveData holders that are created on first get, so every
 * caller of a getter shares the same instance.
 */
package app.faq;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.context.PageRequest;

public class FaqStateViewModel  extends ViewModel {

    public MutableLiveData<List<PageRequest>> faqList;

    public MutableLiveData<Integer> totalCount;
    public MutableLiveData<Integer> categoryCount;

    /**
     * Starts the list holder with an empty list so observers get a list, never null, before
     * anything is written.
     */
    public MutableLiveData<List<PageRequest>> getFaqList() {
        if (faqList == null) {
            faqList = new MutableLiveData<>();
            faqList.setValue(new ArrayList<>());
        }
        return faqList;
    }

    /**
     * Unlike the list, the count holders start with no value until something sets one.
     */
    public MutableLiveData<Integer> getTotalCount() {
        if (totalCount == null) {
            totalCount = new MutableLiveData<>();
        }
        return totalCount;
    }

    public MutableLiveData<Integer> getCategoryCount() {
        if (categoryCount == null) {
            categoryCount = new MutableLiveData<>();
        }
        return categoryCount;
    }
}
