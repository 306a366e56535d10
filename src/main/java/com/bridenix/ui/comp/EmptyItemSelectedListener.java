/*
 * Selection listener whose two callbacks do nothing, for use wherever an OnItemSelectedListener
 * must be supplied but selection needs no reaction.
 */
package com.bridenix.ui.comp;

import android.view.View;
import android.widget.AdapterView;

public class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
