/*
 * Binds a list of country view models into the rows of a full-screen picker dialog. Each row shows
 * a flag, a name, a dial code and an optional first-letter index heading. The owning dialog and
 * the CountryCodePicker are passed in, so a tap on a row can report the chosen dial code and close
 * the dialog itself. The caller shares the list reference and replaces the whole list through
 * setCountries when the search filter changes.
 */
package app.countrypicker;

import android.app.Dialog;
import android.content.Context;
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
import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import countrypicker.CountryCodePicker;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * Entries may be null. Such positions bind as blank rows with no flag.
     */
    public List<CountryViewModel> countries;
    public CountryCodePicker listener;
    public Dialog dialog;

    public CountryAdapter(List<CountryViewModel> countries, CountryCodePicker listener, Dialog dialog) {
        this.countries = countries;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CountryViewHolder holder, int position) {

        final CountryViewModel item = countries.get(position);

        if (item != null) {

            holder.codeLabel.setVisibility(View.VISIBLE);
            holder.nameLabel.setVisibility(View.VISIBLE);

            // A dial code of 44 is shown as (+44).
            holder.codeLabel.setText(new StringBuilder("(+").append(item.getDialCode()).append(")").toString());
            holder.nameLabel.setText(item.getName());

            // Items whose isSelected() is true never get an index heading. For the rest, the
            // heading appears on the first row, after a selected row, or where the uppercased
            // first letter differs from the previous row's. For example, Bahrain after Austria
            // shows B, while Albania after Afghanistan hides it.
            if (!item.isSelected()) {

                // A null or empty name gives an empty letter instead of failing on charAt.
                String letter = StringUtils.isNotEmpty(item.getName()) ? String.valueOf(item.getName().charAt(0)).toUpperCase() : "";

                if (holder.getAdapterPosition() - 1 >= 0) {

                    CountryViewModel prev = countries.get(holder.getAdapterPosition() - 1);
                    String prevLetter = prev != null && StringUtils.isNotEmpty(prev.getName()) ? String.valueOf(prev.getName().charAt(0)).toUpperCase() : "";
                    holder.indexLabel.setVisibility((prev != null && prev.isSelected()) || !letter.equals(prevLetter) ? View.VISIBLE : View.GONE);

                } else {
                    holder.indexLabel.setVisibility(View.VISIBLE);
                }

                holder.indexLabel.setText(letter);

            } else {
                holder.indexLabel.setVisibility(View.GONE);
            }

            // The flag drawable id is looked up by ISO code and then loaded through Picasso.
            Picasso.get().load(CountryRegistry.getInstance().getFlagResIdByIso2(holder.itemView.getContext(), item.getIsoCode())).into(holder.flagImage);

        } else {

            holder.codeLabel.setVisibility(View.GONE);
            holder.nameLabel.setVisibility(View.GONE);
            holder.indexLabel.setVisibility(View.GONE);
            // Cancelling the pending load and clearing the image keep a recycled holder from
            // showing the previous row's flag.
            Picasso.get().cancelRequest(holder.flagImage);
            holder.flagImage.setImageDrawable(null);
        }

        // The listener is attached to the v_country view on every bind, null rows included.
        // dismissWithSelection ignores a null item.
        ViewUtils.setOnClickListener(holder.divider, view -> dismissWithSelection(item, view));
    }

    /**
     * Reports the item's dial code to the picker, hides the soft keyboard that the search field
     * may have opened, then closes the dialog. Does nothing if the view or the item is null.
     */
    private void dismissWithSelection(CountryViewModel item, View view) {

        if (view != null && item != null) {

            listener.setSelectedCountry(item.getDialCode());

            InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            dialog.dismiss();
        }
    }

    @NonNull @Override public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryViewHolder(ViewInflater.inflateView(parent, R.layout.item_country_title, parent, false));
    }

    /**
     * Replaces the list reference without copying it, then redraws every row, because index
     * headings depend on neighbouring rows.
     */
    public void setCountries(List<CountryViewModel> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout row;
        public TextView indexLabel;
        public View divider;
        public TextView codeLabel;
        public TextView nameLabel;
        public ImageView flagImage;

        /**
         * The row layout's root must be a LinearLayout, or this cast fails.
         */
        public CountryViewHolder(View itemView) {
            super(itemView);

            row = (LinearLayout) itemView;
            indexLabel = row.findViewById(R.id.lbl_index);
            divider = row.findViewById(R.id.v_country);
            codeLabel = row.findViewById(R.id.lbl_country_code);
            nameLabel = row.findViewById(R.id.lbl_country_name);
            flagImage = row.findViewById(R.id.img_flag);
        }
    }
}
