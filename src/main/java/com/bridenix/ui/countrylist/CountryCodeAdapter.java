/*
 * RecyclerView adapter that shows one row per CountryViewModel: onCreateViewHolder inflates
 * item_country_code, the holder binds its views through ButterKnife, and onBindViewHolder fills
 * code, name, header visibility and flag from the model at that position. setCountries swaps the
 * whole list and redraws every row.
 */
package com.bridenix.ui.countrylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.CountryRegistry;
import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; getItemCount and onBindViewHolder read it
     * directly.
     */
    public List<CountryViewModel> countries;

    public CountryCodeAdapter(List<CountryViewModel> countries) {
        this.countries = countries;
    }

    public List<CountryViewModel> getCountries() {
        return countries;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeViewHolder holder, final int position) {
        CountryViewModel country = countries.get(position);
        if (country != null) {
            // The code shows only for enabled entries, while the name is always made visible again
            // because a recycled holder may have hidden it for a null entry.
            holder.code.setVisibility(country.isEnabled() ? View.VISIBLE : View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            // For a dial code value X the text becomes "(+X)".
            holder.code.setText(StringBuilderHelper.newBuilder("(+")
                    .append(country.getDialCode())
                    .append(")").toString());
            holder.name.setText(country.getName());
            holder.header.setVisibility(country.isHeader() ? View.VISIBLE : View.GONE);
            // Looks up the flag resource from getIsoCode() using the row's context and lets
            // Picasso load it into the flag ImageView.
            Picasso.get().load(CountryRegistry.getInstance()
                    .getFlagResIdByIso2(holder.itemView.getContext(), country.getIsoCode())).into(holder.flag);
        } else {
            // A null entry hides code and name only; header and flag keep whatever the holder last
            // showed.
            holder.code.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @NonNull
    @Override
    public CountryCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout.item_country_code, parent, false);
        return new CountryCodeViewHolder(v);
    }

    public void setCountries(List<CountryViewModel> countries) {
        this.countries = countries;
        // notifyDataSetChanged rebinds all rows, since the old and new lists are not compared.
        this.notifyDataSetChanged();
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {

        @BindView(5365)
        public ImageView flag;
        @BindView(5444)
        public TextView code;
        @BindView(5445)
        public TextView name;
        @BindView(4992)
        public View divider;
        @BindView(6203)
        public LinearLayout header;
        @BindView(6181)
        public View country;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
