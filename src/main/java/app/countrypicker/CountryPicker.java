/*
 * Builds and shows the full-screen country selection dialog, wiring a search field, a letter index
 * strip and the country list to a CountryAdapter. Country data lives in static fields shared
 * across dialogs: each showCountryPicker call reloads allCountries and filteredCountries and
 * resets searchActive, and indexOfPrefix reads allCountries afterwards. Typing in the search view
 * rebuilds filteredCountries and hands it to the adapter. Touching the index strip scrolls the
 * list to the first country with that letter. The back button or back key first leaves search mode
 * and only then closes the dialog.
 */
package app.countrypicker;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.IndexAdapter;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.bridenix.ui.countrylist.CountryListViewModel;

import countrypicker.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

public class CountryPicker {

    /**
     * Starts as the same list object as allCountries and is replaced by a new list on each query
     * change.
     */
    public static List<CountryViewModel> filteredCountries;
    public static List<CountryViewModel> allCountries;
    public static boolean searchActive;

    public static List getFilteredCountries() {
        return filteredCountries;
    }

    /**
     * Returns the list it was given.
     */
    public static List setFilteredCountries(List x) {
        filteredCountries = x;
        return filteredCountries;
    }

    public static List getAllCountries() {
        return allCountries;
    }

    public static void showCountryPicker(CountryCodePicker countryCodePicker) {

        Context context = countryCodePicker.getContext();
        Dialog dialog = new Dialog(context, R.style.FullScreenDialogTheme);
        dialog.setContentView(R.layout.layout_picker_dialog);
        // The dialog is not cancelable, so the back key is handled only by the key listener below,
        // which chooses between leaving search and dismissing.
        dialog.setCancelable(false);

        // Reset here because the flag is static and may still be true from an earlier dialog.
        searchActive = false;

        CountryListViewModel countryListViewModel = new CountryListViewModel((Application) context.getApplicationContext());
        countryListViewModel.loadCountries();

        allCountries = countryListViewModel.getAllCountries();
        filteredCountries = allCountries;

        // The adapter starts on the full list.
        final CountryAdapter countryAdapter = new CountryAdapter(allCountries, countryCodePicker, dialog);

        ImageButton backButton = dialog.findViewById(R.id.btn_back);
        TextView emptyMessageLabel = dialog.findViewById(R.id.lbl_empty_message);
        View separator = dialog.findViewById(R.id.v_countries);
        TextView titleLabel = dialog.findViewById(R.id.lbl_title);
        ImageButton searchButton = dialog.findViewById(R.id.btn_search);
        SearchView m_searchView = dialog.findViewById(R.id.v_search);
        m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // A fresh list each time, so the filtered list the adapter held before is not
                // changed in place.
                filteredCountries = new ArrayList<>();

                if (allCountries != null) {

                    // Records whether a header has already been flagged in this pass.
                    boolean m_group = false;

                    for (int i = 0; i < allCountries.size(); i++) {

                        String countryName = allCountries.get(i).getName().toLowerCase();
                        String countryDialCode = allCountries.get(i).getDialCode().toLowerCase();

                        // Name matching ignores the case and surrounding spaces of the query,
                        // while dial codes match on the trimmed query. An empty query matches
                        // every country, which is how clearing the search refills the full list.
                        if (countryName.contains(query.toLowerCase().trim()) || countryDialCode.contains(query.trim())) {

                            // Only the first matching item that is not selected gets
                            // setHeader(true), and every other match is reset to false. These
                            // flags are written on the shared items in allCountries, so they stay
                            // set after the search ends.
                            if (!allCountries.get(i).isSelected() && !m_group) {
                                allCountries.get(i).setHeader(true);
                                m_group = true;
                            } else {
                                allCountries.get(i).setHeader(false);
                            }

                            filteredCountries.add(allCountries.get(i));
                        }
                    }

                    countryAdapter.setCountries(filteredCountries);

                    // With no matches, the empty message takes the place of the separator.
                    if (filteredCountries.size() == 0) {
                        emptyMessageLabel.setVisibility(View.VISIBLE);
                        separator.setVisibility(View.GONE);
                    } else {
                        emptyMessageLabel.setVisibility(View.GONE);
                        separator.setVisibility(View.VISIBLE);
                    }
                }

                return false;
            }
        });

        // Returning true consumes the close action, so the search view does not collapse itself.
        // Leaving search is handled by the back paths.
        m_searchView.setOnCloseListener(() -> true);

        RecyclerView indexList = dialog.findViewById(R.id.lst_indexer);
        final IndexAdapter indexAdapter = new IndexAdapter(context);
        indexList.setLayoutManager(new LinearLayoutManager(context));
        indexList.setAdapter(indexAdapter);

        ViewUtils.setOnClickListener(backButton, view -> {

            if (searchActive) {

                titleLabel.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                m_searchView.setVisibility(View.GONE);
                // Clearing the query runs the filter again with an empty string, which restores
                // the full list before the index strip reappears.
                m_searchView.setQuery("", true);
                searchActive = false;
                indexList.setVisibility(View.VISIBLE);

            } else {
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {

            // Only ACTION_UP is handled, so one press of back runs this branch once rather than on
            // both key down and key up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                if (searchActive) {

                    titleLabel.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    m_searchView.setVisibility(View.GONE);
                    m_searchView.setQuery("", true);
                    searchActive = false;
                    indexList.setVisibility(View.VISIBLE);

                } else {
                    dialog.dismiss();
                }
            }

            return false;
        });

        RecyclerView countriesList = dialog.findViewById(R.id.lst_countries);
        countriesList.setLayoutManager(new LinearLayoutManager(context));
        countriesList.setAdapter(countryAdapter);

        // Both callbacks forward to onIndexTouch. The intercept returns false, so the index strip
        // keeps its normal touch handling while the forwarded events still scroll the country
        // list.
        indexList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                onIndexTouch(recyclerView, motionEvent, indexAdapter, countriesList);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                onIndexTouch(recyclerView, motionEvent, indexAdapter, countriesList);
            }
        });

        ViewUtils.setOnClickListener(searchButton, view -> {

            searchActive = true;

            titleLabel.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            m_searchView.setVisibility(View.VISIBLE);
            m_searchView.setFocusable(true);
            m_searchView.setIconified(false);
            m_searchView.setQueryHint(context.getString(R.string.search));
            // The index strip is hidden during search because indexOfPrefix returns positions in
            // allCountries, which do not line up with a filtered list.
            indexList.setVisibility(View.GONE);
        });

        dialog.show();
    }

    /**
     * Maps the touch point to the index row under it and takes that row's letter. If some country
     * starts with that letter, it scrolls that country to the top of the list with zero offset.
     * Touches that land between rows find no child and are ignored.
     */
    public static void onIndexTouch(RecyclerView list, MotionEvent motionEvent, IndexAdapter adapter, RecyclerView countriesList) {

        View child = list.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        if (child != null) {

            int position = list.getChildLayoutPosition(child);
            adapter.getLetter(position);

            if (indexOfPrefix(adapter.getLetter(position)) != -1) {

                LinearLayoutManager manager = (LinearLayoutManager) countriesList.getLayoutManager();
                int index = indexOfPrefix(adapter.getLetter(position));
                manager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

    /**
     * Returns the position in allCountries of the first item that is not selected and whose name
     * starts with prefix, case-sensitively, or -1 when none does. For example, prefix C gives the
     * first non-selected country beginning with C. Relies on allCountries having been set by
     * showCountryPicker.
     */
    public static int indexOfPrefix(String prefix) {

        for (CountryViewModel item : allCountries) {

            if (!item.isSelected() && item.getName().startsWith(prefix)) {
                return allCountries.indexOf(item);
            }
        }

        return -1;
    }
}
