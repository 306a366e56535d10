/*
 * RecyclerView adapter that shows one row per BenefitItem, inflating item_promo_card_benefit and
 * writing each item's benefit text into its tv_title view. The constructor copies the given items
 * into the adapter's own list, so a null argument yields an empty list, and later adds or removes
 * on the caller's list do not change the row count.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.BenefitItem;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;

public class PromoBenefitsAdapter extends RecyclerView.Adapter<PromoBenefitsAdapter.BenefitViewHolder> {

    public Context context;
    public ArrayList<BenefitItem> items = new ArrayList<>();

    public PromoBenefitsAdapter(ArrayList<BenefitItem> items, Context context) {

        if (items != null) {
            this.items.addAll(items);
        }
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BenefitViewHolder benefitViewHolder, int i) {
        // Position i indexes the copied list, the same list getItemCount measures.
        benefitViewHolder.titleView.setText(items.get(i).getBenefit());
    }

    @NonNull
    @Override
    public BenefitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BenefitViewHolder(LayoutInflater.from(context).inflate(R.layout.item_promo_card_benefit, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BenefitViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public BenefitViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_title);

        }
    }

}
