/*
 * Receives CountryDropdownAdapter events: a row removed, a row tapped for editing at a position,
 * and the selection rebuilt.
 */
package app.ui.adapter;

import com.selmelor.dralerel.model.DfCountry;

import java.util.List;

public interface DropdownListener {

    public void onCleared();

    public void onEditRequested(int position);

    public void onSelectionChanged(List<DfCountry> selected, boolean hasSelectedNames);
}
