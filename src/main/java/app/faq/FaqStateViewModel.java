package app.faq;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.s0_2;

import java.util.ArrayList;
import java.util.List;

import app.context.PageRequest;

public class FaqStateViewModel  extends s0_2 {

    public d0_2<List<PageRequest>> faqList;

    public d0_2<Integer> totalCount;
    public d0_2<Integer> categoryCount;

    /**
     * Only the list holder is given an empty list when created. The count holders below are
     * created without a value.
     */
    public d0_2<List<PageRequest>> getFaqList() {
        if (faqList == null) {
            faqList = new d0_2<>();
            faqList.r(new ArrayList<>());
        }
        return faqList;
    }

    public d0_2<Integer> getTotalCount() {
        if (totalCount == null) {
            totalCount = new d0_2<>();
        }
        return totalCount;
    }

    public d0_2<Integer> getCategoryCount() {
        if (categoryCount == null) {
            categoryCount = new d0_2<>();
        }
        return categoryCount;
    }
}
