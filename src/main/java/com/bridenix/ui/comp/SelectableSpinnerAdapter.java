/*
 * Spinner adapter that reserves position 0 as a prompt row. getCount adds one to the subclass's
 * item count; row 0 is disabled and drawn as a blank tagged View in the drop-down, while the
 * closed spinner shows the selected item's label for it. Spinner positions are item indices plus
 * one, and getSelectedPosition, getSpinnerSelectedItem and setSelectedPosition convert between the
 * two.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmelor.dralerel.ui.ViewInflater;
import com.bridenix.AppResources;

import androidx.core.content.ContextCompat;

public abstract class SelectableSpinnerAdapter<T> extends BaseAdapter {
    /**
     * Tag that marks blank placeholder views so that getItemView never reuses them as rows.
     */
    public static final int DUMMY_VIEW_TAG = 1;

    public final Spinner spinner;
    public Context context;
    public int selectedIndex;
    public T selectedItem;
    private ColorStateList defaultTextColors;

    public abstract int getItemCount();

    public abstract T getItemAt(int position);

    public abstract String getItemLabel(int position);

    public String getLabel(T item) {
        return null;
    }

    public String getEmptyLabel() {
        return null;
    }

    public SelectableSpinnerAdapter(Context context, Spinner spinner, int itemLayoutId) {
        this.context = context;
        this.spinner = spinner;
        // The third argument is stored in selectedIndex and later used as the layout resource for
        // drop-down rows.
        this.selectedIndex = itemLayoutId;
    }

    public final View getItemView(int resId, int position, View convertView, ViewGroup parent) {

        // Placeholder views are plain Views without a text1 child, so they are discarded and a
        // fresh row is inflated.
        if ((convertView != null)
                && ((convertView.getTag() != null && (Integer) convertView.getTag() == DUMMY_VIEW_TAG))) {
            convertView = null;
        }

        if (convertView == null) {
            convertView = ViewInflater.inflateView(parent, resId, parent, false);
            View fresh = convertView.findViewById(android.R.id.text1);
            // The first inflated CheckedTextView's colours are kept so that a row recoloured as
            // selected can later be restored to them.
            if (defaultTextColors == null && fresh instanceof CheckedTextView) {
                defaultTextColors = ((TextView) fresh).getTextColors();
            }
        }

        TextView view = (TextView) convertView.findViewById(android.R.id.text1);
        String item = null;
        // -1 marks the closed-spinner prompt, which shows the selected item's label, then
        // getEmptyLabel, and finally the first item's label as a fallback.
        if (position == -1) {
            item = toDisplayText(selectedItem);
            item = item == null ? getItemLabel(0) : item;
        } else {
            item = getItemLabel(position);
        }

        if (view != null) {

            view.setText(item);
            if (view instanceof CheckedTextView) {
                View indicator = convertView.findViewById(AppResources.Id.checkMarkIcon);
                // Both sides are item indices, since getDropDownView has already subtracted one.
                if (position == getSelectedPosition()) {
                    ((CheckedTextView) view).setCheckMarkDrawable(AppResources.Drawable2.checkMark);
                    view.setTextColor(ContextCompat.getColor(context,
                            AppResources.Color.selectedText));
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    ((CheckedTextView) view).setCheckMarkDrawable(null);
                    if (defaultTextColors != null) {
                        view.setTextColor(defaultTextColors);
                    }
                    indicator.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    public final View getSelectedItemView(int position, View convertView, ViewGroup parent) {
        return getItemView(this.selectedIndex, position, convertView, parent);
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        int count = getItemCount();
        // With no items even the prompt row is left out, so an empty list yields 0 rather than 1.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Position 0 is the prompt row and gets an empty, tagged placeholder view
        if (position == 0) {
            View view = new View(spinner.getContext());
            view.setTag(DUMMY_VIEW_TAG);
            return view;
        }

        return getSelectedItemView(position - 1, convertView, parent);
    }

    @Override
    public final Object getItem(int position) {
        // Items are reached through getItemAt; this method always returns null.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Row 0 renders the selection text, and every other row renders the item one index lower.
        convertView = getSimpleItemView(position == 0 ? -1 : position - 1, convertView, parent);
        return convertView;
    }

    public final String toDisplayText(T item) {
        return item == null ? getEmptyLabel() : getLabel(item);
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    public T getSpinnerSelectedItem() {
        int i = spinner.getSelectedItemPosition();
        // Both the prompt row 0 and no selection (-1) map to null.
        return i == 0 || i == -1 ? null : getItemAt(i - 1);
    }

    public int getSelectedPosition() {
        int i = spinner.getSelectedItemPosition();
        return i == 0 || i == -1 ? -1 : i - 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return position == 0 ? false : true;
    }

    public final View getSimpleItemView(int position, View convertView, ViewGroup parent) {
        return getItemView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    public void setSelectedItem(T item) {
           this.selectedItem = item;
    }

    public void setSelectedPosition(int position) {
        // Adds one to skip the prompt row, so passing -1 selects the prompt itself.
        spinner.setSelection(position + 1);
    }
}
