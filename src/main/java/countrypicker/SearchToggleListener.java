/*
 * Click listener for the picker dialog's close button. It holds the dialog and the views that
 * search mode toggles, captured once in the constructor, and on each click passes them to
 * CountryPickerHelper.closeSearchOrDismiss. That call leaves search mode if it is active and
 * otherwise dismisses the dialog.
 */
package countrypicker;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

/*
 * Handles the close button click (search toggle).
 */
public final class SearchToggleListener implements View.OnClickListener {
    public final TextView titleView;
    public final ImageButton searchButton;
    public final SearchView searchView;
    public final View stickyHeader;
    public final RecyclerView resultsList;
    public final Dialog dialog;

    public SearchToggleListener(TextView titleView, ImageButton searchButton, SearchView searchView,
                         View stickyHeader, RecyclerView resultsList, Dialog dialog) {
        this.titleView = titleView;
        this.searchButton = searchButton;
        this.searchView = searchView;
        this.stickyHeader = stickyHeader;
        this.resultsList = resultsList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CountryPickerHelper.closeSearchOrDismiss(titleView, searchButton, searchView, stickyHeader,
                resultsList, dialog, view);
    }
}
