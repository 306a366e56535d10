/*
 * Spinner adapter that shows each territory's name in an item_spinner row and paints the row at
 * the selected position light red and every other row transparent.
 */
package com.selmelor.dralerel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.List;

import lib.ibm.model.Territory;

import androidx.annotation.Nullable;

public class TerritoryArrayAdapter<T extends Territory> extends ArrayAdapter<T> {
    public LayoutInflater inflater;
    public List<T> territories;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public TerritoryArrayAdapter(@NonNull BaseActivity activity, int resource, @NonNull List<T> objects) {
        super(activity, resource, objects);
        this.inflater = LayoutInflater.from(activity);
        this.territories = objects;
    }

    /**
     * Only stores the index; rows repaint when the list next calls getView.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return territories.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled views are reused so a row is not inflated for every position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner, parent, false);
        }

        TextView label = convertView.findViewById(R.id.label);
        T territory = territories.get(position);

        // Both branches set a background because a recycled row may still carry the highlight from
        // an earlier position.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightRed));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        label.setText(territory.getName());

        return convertView;
    }
}
