/*
 * Shows one editable row per FatcaResidentDetail in a list and writes user edits straight back
 * into those same objects. Each bind copies the model into the row's country dropdown, TIN, reason
 * and comment fields and the no-TIN box, and sets or clears error text. It then attaches fresh
 * watchers and listeners, which look up the row's current position on each event. Every model
 * change, including a removal, ends in a call to dataChangedListener. The list is held by
 * reference, so the caller sees every edit and removal.
 */
package com.selmelor.dralerel.ui.fatca_crs_tnc.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.details.StringListAdapter;
import app.constants.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmelor.dralerel.ui.ViewInflater;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;

import java.util.List;

import lib.ibm.model.FatcaResidentDetail;

public class DfFatcaAdapter extends RecyclerView.Adapter<DfFatcaAdapter.FaqHolder> {

    /**
     * This is the caller's list itself, so changes here reach the caller directly. getItemCount
     * reads its size, so it must not be null.
     */
    public List<FatcaResidentDetail> residents;
    /**
     * Source of the dropdown entries. A selected index is read back from this list, so its order
     * must match the dropdown's.
     */
    public List<String> countries;
    public Activity activity;
    public final OnCountryChangedListener countryListener;
    public final OnReasonChangedListener reasonListener;
    public final OnCommentChangedListener commentListener;
    public final OnTinChangedListener tinListener;
    public final OnTaxCheckedListener taxCheckListener;
    /**
     * Called after every model edit in this adapter.
     */
    public final OnDataChangedListener dataChangedListener;


    public DfFatcaAdapter(Activity activity, List<FatcaResidentDetail> residents, List<String> countries,
                          OnCountryChangedListener countryListener,
                          OnReasonChangedListener reasonListener,
                          OnCommentChangedListener commentListener,
                          OnTinChangedListener tinListener,
                          OnTaxCheckedListener taxCheckListener,
                          OnDataChangedListener dataChangedListener) {
        this.residents = residents;
        this.countries = countries;
        this.activity = activity;

        this.countryListener = countryListener;
        this.reasonListener = reasonListener;
        this.commentListener = commentListener;
        this.tinListener = tinListener;
        this.taxCheckListener = taxCheckListener;
        this.dataChangedListener = dataChangedListener;
    }

    @Override
    public DfFatcaAdapter.FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type, so viewType is ignored.
        View v = ViewInflater.inflateView(parent, R.layout.item_add_residency_fatca, parent, false);
        return new DfFatcaAdapter.FaqHolder(v);
    }

    @Override
    public void onBindViewHolder(final DfFatcaAdapter.FaqHolder holder, final int position) {

        // The box is set from the model with no listener, so binding neither clears the TIN nor
        // writes to the model. A row without a TIN keeps its reason and comment fields shown.
        holder.noTaxCheckBox.setOnCheckedChangeListener(null);
        holder.noTaxCheckBox.setChecked(residents.get(position).isNoTin());
        if (residents.get(position).isNoTin()) {
            holder.whyOutline.setVisibility(View.VISIBLE);
            holder.reasonOutline.setVisibility(View.VISIBLE);
        }
        // Attached only after setChecked, so only later taps reach onNoTaxChecked.
        holder.noTaxCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onNoTaxChecked(holder, buttonView, isChecked));

        // Holders are recycled, so each error is set or cleared on every bind. Without the else
        // branches, a row could show another row's error. Each is judged on the row's model,
        // whose text the fields are given below.
        if (residents.get(position).isUsPerson() && TextUtils.isEmpty(residents.get(position).getTin()))
            holder.taxOutline.setError(activity.getString(R.string.onboarding_err_tax));
        else
            holder.taxOutline.setError(null);

        // An error shows only when the flag is set and the text is empty. A confirmed row with
        // description "" shows the comment error, and one with any text shows none.
        if (residents.get(position).isConfirmed() && TextUtils.isEmpty(residents.get(position).getReasonDescription()))
            holder.whyOutline.setError(activity.getString(R.string.onboarding_err_comment));
        else
            holder.whyOutline.setError(null);

        if (residents.get(position).isCertified() && TextUtils.isEmpty(residents.get(position).getReason()))
            holder.reasonOutline.setError(activity.getString(R.string.onboarding_err_reason));
        else
            holder.reasonOutline.setError(null);


        // An empty TIN is stored as "", never left at its old value. The row index is read when
        // the user edits, so it follows rows that have moved since binding. Each field gets its
        // row's text while no watcher is attached.
        if (holder.taxWatcher != null)
            holder.taxOutline.getEditText().removeTextChangedListener(holder.taxWatcher);
        holder.taxOutline.setText(residents.get(position).getTin());
        // The watcher is kept on the holder so the next bind of this holder can detach it. Without
        // that, watchers would pile up and each edit would write and notify once per watcher.
        holder.taxWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Example: deleting the last character of "12" leaves length 0, so the error shows
                // and the TIN becomes "". Typing "1" into an empty field clears the error and
                // stores "1".
                if (holder.taxOutline.getEditText().length() < 1) {
                    holder.taxOutline.setError(activity.getString(R.string.onboarding_err_tax));
                    residents.get(holder.getLayoutPosition()).setTin("");

                } else {
                    holder.taxOutline.setError(null);
                    residents.get(holder.getLayoutPosition()).setTin(s.toString());
                }
                // Also fires when the text is cleared by onNoTaxChecked or onRemoveClicked.
                dataChangedListener.onDataChanged(true);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        holder.taxOutline.getEditText().addTextChangedListener(holder.taxWatcher);

        if (holder.reasonWatcher != null)
            holder.reasonOutline.getEditText().removeTextChangedListener(holder.reasonWatcher);
        holder.reasonOutline.setText(residents.get(position).getReason());
        holder.reasonWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                residents.get(holder.getLayoutPosition()).setReason(s.toString());
                dataChangedListener.onDataChanged(true);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error at once. The text itself is stored only after the
                // change, in afterTextChanged.
                holder.reasonOutline.setError(null);
            }
        };
        holder.reasonOutline.getEditText().addTextChangedListener(holder.reasonWatcher);

        if (holder.whyWatcher != null)
            holder.whyOutline.getEditText().removeTextChangedListener(holder.whyWatcher);
        holder.whyOutline.setText(residents.get(position).getReasonDescription());
        holder.whyWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                residents.get(holder.getLayoutPosition()).setReasonDescription(s.toString());
                dataChangedListener.onDataChanged(true);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the reason field, the error clears as soon as the text changes.
                holder.whyOutline.setError(null);
            }
        };
        holder.whyOutline.getEditText().addTextChangedListener(holder.whyWatcher);
        // Row 0 gets no remove control, so the first residency cannot be deleted. With three rows,
        // only rows 1 and 2 show it. Visibility is set both ways because a recycled holder may
        // have been hidden by an earlier bind.
        if (position == 0) {
            holder.remove.setVisibility(View.GONE);
        } else {
            holder.remove.setVisibility(View.VISIBLE);
        }
        // The bound position goes stale once earlier rows are removed, so read the current one on click
        ViewUtils.setClickListener(holder.remove, v -> onRemoveClicked(holder.getAdapterPosition(), holder, v));

        // A new adapter over the countries list is built on each bind.
        StringListAdapter countryAdapter = new StringListAdapter(activity,
                R.layout.layout_spinner_material, countries);
        holder.dropDownCountry.setAdapter(countryAdapter);
        holder.dropDownCountry.getDropDown().setText(residents.get(position).getTaxCountry(), false);
        // position1 is the index in the dropdown list, not the row. The row is resolved in
        // onCountrySelected.
        holder.dropDownCountry.getDropDown().setOnItemClickListener((parent, view, position1, id) -> onCountrySelected(holder, parent, view, position1, id));

    }


    @Override
    public int getItemCount() {
        // The count follows the list, so a removal must be applied to the list before
        // notifyItemRemoved.
        return residents.size();
    }


    /**
     * Runs only for user toggles, since binding detaches it first. Checking shows the reason and
     * comment fields and clears the TIN. Unchecking hides them but keeps their text and the
     * model's reason and comment.
     */
    private void onNoTaxChecked(DfFatcaAdapter.FaqHolder holder, CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            holder.whyOutline.setVisibility(View.VISIBLE);
            holder.reasonOutline.setVisibility(View.VISIBLE);
            holder.taxOutline.setText(null);
            // Cleared after the text, so the error that the TIN watcher sets on emptying the field
            // does not stay on screen.
            holder.taxOutline.setError(null);
        } else {
            holder.whyOutline.setVisibility(View.GONE);
            holder.reasonOutline.setVisibility(View.GONE);
        }
        // getLayoutPosition finds the row where it is now laid out, since the holder may have
        // moved since bind.
        residents.get(holder.getLayoutPosition()).setNoTin(isChecked);
        dataChangedListener.onDataChanged(true);

    }

    private void onRemoveClicked(int position, DfFatcaAdapter.FaqHolder holder, View view) {
        // A holder that is detached or being removed has no position. A click then does nothing
        // instead of removing the wrong row.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Clearing the TIN fires its watcher, so it runs while the row is still in the list.
        holder.taxOutline.setText("");
        // The list is changed before notifyItemRemoved, so the new size matches getItemCount when
        // the view updates.
        residents.remove(position);
        notifyItemRemoved(position);
        // Closes any open country list of the removed row so it does not stay on screen.
        holder.dropDownCountry.dismissDropDown();
        dataChangedListener.onDataChanged(true);
    }

    /**
     * i indexes the dropdown's items. Example: picking the third entry stores countries.get(2) as
     * that row's tax country.
     */
    private void onCountrySelected(DfFatcaAdapter.FaqHolder holder, AdapterView<?> adapterView, View view, int i, long l) {
        residents.get(holder.getLayoutPosition()).setTaxCountry(countries.get(i));
        dataChangedListener.onDataChanged(true);
    }


    public static class FaqHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spn_country)
        public DropDownLayout dropDownCountry;
        @BindView(R.id.ti_tax)
        public ActionableTextInputLayout taxOutline;
        @BindView(R.id.ti_reason)
        public ActionableTextInputLayout reasonOutline;
        @BindView(R.id.ti_why)
        public ActionableTextInputLayout whyOutline;
        @BindView(R.id.check_no_tax)
        public CheckBox noTaxCheckBox;
        @BindView(R.id.tv_remove)
        public TextView remove;

        /**
         * One watcher per text field. Each is kept across binds so it can be removed before its
         * field is refilled.
         */
        private TextWatcher taxWatcher;
        private TextWatcher reasonWatcher;
        private TextWatcher whyWatcher;


        public FaqHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }

    }


    /**
     * Per-row callback that takes the row index and the new country.
     */
    public interface OnCountryChangedListener {
        void onCountryChanged(int position, String country);

    }

    public interface OnReasonChangedListener {
        void onReasonChanged(int position, String reason);

    }

    public interface OnCommentChangedListener {
        void onCommentChanged(int position, String comment);

    }

    public interface OnTinChangedListener {
        void onTinChanged(int position, String tin);

    }

    public interface OnTaxCheckedListener {
        void onTaxChecked(int position, boolean isChecked);

    }

    /**
     * isDataChanged is true at every call site in this adapter.
     */
    public interface OnDataChangedListener {
        void onDataChanged(boolean isDataChanged);

    }
}
