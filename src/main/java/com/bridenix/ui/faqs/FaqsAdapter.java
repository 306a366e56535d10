/*
 * Shows FAQs as RecyclerView rows with a category label, a question and an answer. replaceFaqs
 * swaps the list and redraws the rows; updateFaqsSilently swaps it and leaves the redraw to the
 * caller. onCreateViewHolder keeps the parent's Context, which getCategoryLabel needs while rows
 * are bound.
 */
package com.bridenix.ui.faqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;

import java.util.List;

import lib.ibm.model.Faq;

public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.FaqHolder> {

    /**
     * getItemCount calls size() on this list, so it must not be null while the adapter is
     * attached.
     */
    public List<Faq> faqs;
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before it binds any holder, so
     * getCategoryLabel finds it set.
     */
    public Context context;

    public FaqsAdapter(final List<Faq> faqs) {
        this.faqs = faqs;
    }

    public void replaceFaqs(final List<Faq> faqs){
        this.faqs = faqs;
        notifyDataSetChanged();
    }

    /**
     * Uses the FAQ's getOrder() as its category number: 1 to 5 map to their strings and any other
     * value to "", so order 2 gives faq_category_2.
     */
    public final String getCategoryLabel(Faq item){
        switch (item.getOrder()){
            case 1:
                return context.getString(AppResources.StringRes.faq_category_1);
            case 2:
                return context.getString(AppResources.StringRes.faq_category_2);
            case 3:
                return context.getString(AppResources.StringRes.faq_category_3);
            case 4:
                return context.getString(AppResources.StringRes.faq_category_4);
            case 5:
                return context.getString(AppResources.StringRes.faq_category_5);
            default:
                return "";
        }
    }

    /**
     * Its four fields are filled by FaqsAdapter$FaqHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    public static class FaqHolder extends RecyclerView.ViewHolder {

        @BindView(6173)
        public View categorySection;

        @BindView(5441)
        public TextView category;

        @BindView(5476)
        public TextView question;

        @BindView(5430)
        public TextView answer;

        public FaqHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public void onBindViewHolder(FaqHolder holder, int position) {
        final Faq item = faqs.get(position);

        // The category header shows only for items whose isVisible() is true; GONE also removes
        // the space it takes.
        holder.categorySection.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        holder.category.setText(getCategoryLabel(item));
        holder.question.setText(item.getQuestion());
        holder.answer.setText(item.getAnswer());
    }

    @Override
    public FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.item_faq , parent, false);
        return new FaqHolder(itemView);
    }

    /**
     * The list is swapped without notifying; the caller must call notifyDataSetChanged, or the
     * RecyclerView keeps the old item count.
     */
    public void updateFaqsSilently(final List<Faq> faqs){
        this.faqs = faqs;
    }
}
