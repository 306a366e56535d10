/*
 * Shows FAQ categories as RecyclerView rows, each with a label and an icon taken from a
 * PageRequest entry. replaceCategories swaps the list and redraws; updateCategoriesSilently only
 * swaps it. The Context from the constructor is used to read ToggleState, which decides whether a
 * row's title is dimmed.
 */
package com.bridenix.ui.faqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;

import java.util.List;

import app.context.PageRequest;
import app.core2.ToggleState;

public class FaqsCategoriesAdapter extends RecyclerView.Adapter<FaqsCategoriesAdapter.FaqCategoryHolder> {

    public Context context;
    public List<PageRequest> categories;

    public FaqsCategoriesAdapter(final Context context, final List<PageRequest> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void replaceCategories(final List<PageRequest> categories){
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Holds a category row's title and icon, which
     * FaqsCategoriesAdapter$FaqCategoryHolder_ViewBinding fills when ButterKnife.bind runs.
     */
    public static class FaqCategoryHolder extends RecyclerView.ViewHolder {

        @BindView(5441)
        public TextView title;

        @BindView(5396)
        public ImageView icon;

        public FaqCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(FaqCategoryHolder holder, int position) {
        final PageRequest item = categories.get(position);
        // getSortBy() supplies the label text here and getPage() the icon drawable id.
        holder.title.setText(item.getSortBy());
        // A row is dimmed to 40% opacity only when its getSize() is 8 and getKeyFactStatement() is
        // false. In every other case alpha is reset to 1, since a recycled holder keeps the alpha
        // from its last row.
        holder.title.setAlpha(categories.get(position).getSize() == 8 &&
                !ToggleState.getInstance(context).getKeyFactStatement() ? 0.4f : 1f);
        holder.icon.setImageResource(item.getPage());
    }

    @Override
    public FaqCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.item_faq_category , parent, false);
        return new FaqCategoryHolder(itemView);
    }

    /**
     * The caller must call notifyDataSetChanged afterwards for the rows to match the new list.
     */
    public void updateCategoriesSilently(final List<PageRequest> categories){
        this.categories = categories;
    }
}
