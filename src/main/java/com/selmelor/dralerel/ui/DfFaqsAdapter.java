package com.selmelor.dralerel.ui;

import android.view.View;

import com.bridenix.ui.faqs.FaqsAdapter;

import java.util.List;

import lib.ibm.model.Faq;

/**
 * FAQ rows of the help screens, which can hide the category section of every row.
 */
public class DfFaqsAdapter extends FaqsAdapter {

    public boolean showCategory;

    public DfFaqsAdapter(final List<Faq> faqs) {
        super(faqs);
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public void setFaqs(final List<Faq> faqs) {
        replaceFaqs(faqs);
    }

    @Override
    public void onBindViewHolder(FaqHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!showCategory) {
            holder.categorySection.setVisibility(View.GONE);
        }
    }
}
