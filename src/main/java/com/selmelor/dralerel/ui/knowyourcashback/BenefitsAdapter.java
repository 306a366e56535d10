/*
 * Shows a list of strings in a RecyclerView, one row per string, and renders each string's HTML
 * markup into the row's label. Each holder fills its label through ButterKnife when it is created,
 * and every bind and count reads the list passed to the constructor, so that list must be
 * non-null.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.core.text.HtmlCompat;

import java.util.List;

public class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.BenefitsHolder> {

    /**
     * Kept by reference, so the rows and count follow whatever this list holds, and nothing here
     * notifies the view when it changes.
     */
    public List<String> benefits;

    public BenefitsAdapter(List<String> benefitsResponse) {
        this.benefits = benefitsResponse;
    }

    @Override
    public void onBindViewHolder(@NonNull BenefitsHolder holder, int position) {
        String benefit = benefits.get(position);
        // Flag 0 is HtmlCompat's legacy mode, so tags such as <b> in the string become styled
        // text.
        holder.benefit.setText(HtmlCompat.fromHtml(benefit, 0));
    }

    @NonNull
    @Override
    public BenefitsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BenefitsHolder(ViewInflater.inflateView(parent, R.layout.item_cashback_benefit, parent, false));
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    public class BenefitsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_benefit)
        public TextView benefit;

        public BenefitsHolder(View itemView) {
            super(itemView);
            // Fills the @BindView field; before this runs, benefit is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
