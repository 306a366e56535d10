/*
 * Binds a list of CountryViewModel rows into the picker dialog's RecyclerView and turns a row tap
 * into a selection on the CountryCodePicker. Each row shows a flag, a name, a dial code as
 * "(+code)" and a header block for the row flagged as header. A tap sets the picker's country by
 * dial code, hides the soft keyboard and dismisses the dialog. updateCountries swaps in a filtered
 * list, hands the same list to the picker and redraws every row.
 */
package countrypicker;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core2.CountryRegistry;

import com.bridenix.AppResources;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The rv adapter
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {
    public List<CountryViewModel> countries;
    public CountryCodePicker picker;
    public Dialog dialog;

    public CountryListAdapter(List<CountryViewModel> countries, CountryCodePicker countryCodePicker,
                              Dialog dialog) {
        this.countries = countries;
        this.picker = countryCodePicker;
        this.dialog = dialog;
    }


    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.country_item, parent, false);
        return new CountryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        final CountryViewModel country = countries.get(position);

        if (country != null) {
            // The dial code shows only for enabled rows; the name is set visible each time because
            // a recycled holder may have been blanked by a null entry.
            holder.codeText.setVisibility(country.isEnabled() ? View.VISIBLE : View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            // For a dial code of 44 the text is "(+44)".
            holder.codeText.setText(StringBuilderHelper.newBuilder("(+")
                    .append(country.getDialCode()).append(")").toString());
            holder.nameText.setText(country.getName());
            // The header flag is set by CountryPickerHelper on the first unselected country of the
            // current list.
            holder.checkLayout.setVisibility(country.isHeader() ? View.VISIBLE : View.GONE);

            int resId = CountryRegistry.getInstance().getFlagResIdByIso2(holder.itemView.getContext(),
                    country.getIsoCode());
            Picasso.get().load(resId).into(holder.flagImage);

        } else {
            // A null entry blanks the row; the pending Picasso load is cancelled so a request
            // started for the view's previous row cannot fill it later.
            holder.codeText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            holder.checkLayout.setVisibility(View.GONE);
            Picasso.get().cancelRequest(holder.flagImage);
            holder.flagImage.setImageDrawable(null);
        }

        // The listener is installed on the click_area view for null entries too; onCountrySelected
        // returns early for them.
        ViewUtils.setClickListener(holder.divider, view -> onCountrySelected(country, view));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * The adapter and the picker end up holding the same list; notifyDataSetChanged is needed
     * because the whole list, and its length, may have changed.
     */
    public void updateCountries(List<CountryViewModel> countries) {
        this.countries = countries;
        picker.setCountries(countries);
        notifyDataSetChanged();
    }

    /*
     * Select the country, hide the keyboard and close the dialog
     */
    private void onCountrySelected(CountryViewModel country, View book) {
        // Selection goes through the dial code, so the picker looks the country up again in
        // CountryRegistry.
        if (book == null || country == null) {
            return;
        }
        this.picker.setSelectedCountry(country.getDialCode());

        InputMethodManager imm = (InputMethodManager)
                book.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(book.getWindowToken(), 0);

        }
        dialog.dismiss();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        // UI Bindings
        public LinearLayout itemLayout;
        public LinearLayout checkLayout;
        public View divider;

        public ImageView flagImage;
        public TextView codeText;
        public TextView nameText;

        public CountryViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView;
            checkLayout = itemLayout.findViewById(AppResources.Id.header);
            divider = itemLayout.findViewById(AppResources.Id.click_area);
            codeText = itemLayout.findViewById(AppResources.Id.dial_code);
            nameText = itemLayout.findViewById(AppResources.Id.country_name);

            flagImage = itemLayout.findViewById(AppResources.Id.flag);
        }
    }


}
