/*
 * Manages up to maxCount country dropdown rows, one for each entry in selected; the row at
 * position 0 has no remove button. The list starts with one blank DfCountry so an empty form still
 * shows a row. addCountry appends rows, the remove button deletes them, and updateCountry writes a
 * name into an existing row. Tapping a row's field sends its position to the DropdownListener.
 * updateCountry and removals rebuild selectedNames through refreshSelection, which reports the
 * full list back to the listener. allCountries and allNames hold the full choice list, built once
 * in the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.util.onBoarding.DfCountryUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.constants.ViewUtils;

public class CountryDropdownAdapter extends RecyclerView.Adapter<CountryDropdownAdapter.DropdownViewHolder> {

    /**
     * Default limit of three rows; addCountry and isFull compare against it, and setMaxCount can
     * change it later without removing rows already past the new limit.
     */
    public int maxCount = 3;
    public Context context;
    public DropdownListener listener;
    public List<DfCountry> allCountries;
    public ArrayList<String> allNames;
    public List<DfCountry> selected = new ArrayList<>();
    public ArrayList<String> selectedNames;
    public DfCountryUtil.Type type;


    public CountryDropdownAdapter(List<DfCountry> allCountriesData, DfCountryUtil.Type type, DropdownListener listener) {
        this.listener = listener;
        this.allCountries = allCountriesData;
        allNames = new ArrayList<>();
        // A null type falls back to ALL.
        this.type = type == null ? DfCountryUtil.Type.ALL : type;
        selectedNames = new ArrayList<>();
        selected.add(new DfCountry()); // to show first section
        // allNames mirrors allCountries by index, one name per country in the same order.
        for (DfCountry country : allCountriesData) {
            allNames.add(country.getCountryName());
        }
    }

    private void onEditClick(int position, View view){
        listener.onEditRequested(position);
    }

    private void onRemoveClick(DropdownViewHolder holder, View removeButton) {
        // The row is removed from selected before the names are rebuilt, so refreshSelection no
        // longer counts the removed country.
        selected.remove(holder.getLayoutPosition());
        holder.dropdownLayout.setText("");
        refreshSelection();
        notifyItemRemoved(holder.getLayoutPosition());
        if (listener != null) listener.onCleared();
    }

    @Override
    public int getItemCount() {
        return selected.size();
    }

    public void addCountry(DfCountry country) {
        // Adds beyond maxCount are dropped silently, and a null country becomes a blank row; e.g.
        // with maxCount 3 and two rows, addCountry(null) inserts a blank row at index 2 and later
        // calls do nothing.
        if (selected.size() < maxCount) {
            selected.add(country == null ? new DfCountry() : country);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public List<DfCountry> getSelected() {
        // Returns the live list, not a copy, so changes made by callers show up in the adapter.
        return selected;
    }

    public boolean hasSelectedNames() {
        // True as soon as any collected name is neither null nor empty; refreshSelection already
        // leaves such entries out, so any entry in the list counts.
        if (selectedNames != null) {
            for (String selectedCountry : selectedNames) {
                if (!StringUtils.isEmpty(selectedCountry)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFull(){
        return selected.size() >= maxCount;
    }

    @Override
    public void onBindViewHolder(@NonNull DropdownViewHolder holder, int position) {
        // The click lambda reads getAdapterPosition at click time rather than the bound position,
        // so a row shifted by a removal still reports its current index.
        ViewUtils.setOnClickListener(holder.dropdownLayout.getEditText(), view -> onEditClick(holder.getAdapterPosition(), view));
        int adapterPosition = holder.getLayoutPosition();
        // Rows whose country has no name show an empty field, which covers the blank placeholder
        // row.
        if (selected != null && selected.size() > adapterPosition && selected.get(adapterPosition).getCountryName() != null) {
            holder.dropdownLayout.setText(selected.get(adapterPosition).getCountryName());
        } else {
            holder.dropdownLayout.setText("");
        }
        // The first row never shows a remove button, so the user cannot delete it; every other row
        // gets a click handler that removes it.
        if (position == 0) {
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
            ViewUtils.setOnClickListener(holder.removeButton, view -> onRemoveClick(holder, view));
        }
    }

    @NonNull
    @Override
    public DropdownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context is captured from the parent when a view is created and stays null until the
        // first row is created.
        context = parent.getContext();
        return new DropdownViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dropdown_layout, parent, false));
    }

    public void reset() {
        // Restores the starting state of one blank row and no names; the listener is not told of
        // this change.
        selected = new ArrayList<>();
        selected.add(new DfCountry()); // to show first section
        selectedNames = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setMaxCount(int max) {
        maxCount = max;
    }

    public void setSelected(List<DfCountry> selected) {
        // Replaces the backing list without calling any notify method and without rebuilding
        // selectedNames.
        this.selected = selected;
    }

    public void updateCountry(int position, String code) {
        // A negative position, such as -1 (NO_POSITION) from getAdapterPosition, is ignored.
        // Otherwise the name is written into the existing DfCountry in place, then broadcast
        // through refreshSelection.
        if (position > -1) {
            selected.get(position).setCountryName(code);
            refreshSelection();
        }
    }

    /**
     * Collects names from every row for which StringUtils.isEmpty is false. The listener still receives the
     * full selected list, empty rows included.
     */
    public final void refreshSelection() {
        selectedNames = new ArrayList<>();

        for (DfCountry country : selected) {
            if (!StringUtils.isEmpty(country.getCountryName())) {
                selectedNames.add(country.getCountryName());
            }
        }

        // At this point hasSelectedNames just reports whether the freshly built list is non-empty.
        if (listener != null) listener.onSelectionChanged(selected, hasSelectedNames());
    }

    /**
     * Holds one row's dropdown field and remove button; its own position field is separate from
     * the RecyclerView's positions, and the adapter does not read it.
     */
    public static class DropdownViewHolder extends RecyclerView.ViewHolder {

        public ActionableTextInputLayout dropdownLayout;
        public TextView removeButton;
        public int position = 0;

        public DropdownViewHolder(@NonNull View itemView) {
            super(itemView);
            dropdownLayout = itemView.findViewById(R.id.dropdown_layout);
            removeButton = itemView.findViewById(R.id.btn_remove);
        }

        public int getRowIndex() {
            return position;
        }

        public void setRowIndex(int position) {
            this.position = position;
        }
    }
}
