/*
 * Builds and runs the country picker dialog, keeping its state in static fields. showDialog loads
 * the countries, marks a header row, and wires the search box, the letter index, the close button,
 * the back key and the list's scroll listener. These callbacks share searching, countries and
 * searchResults, so each new dialog resets them for every caller. Typing rebuilds searchResults
 * and pushes it to the adapter, scrolling compares the first visible row with the first unselected
 * result to show or hide the sticky header and index, and touching an index entry scrolls to the
 * first unselected country whose name starts with it. The close button and back key both leave
 * search mode when it is active and otherwise dismiss the dialog.
 */
package countrypicker;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.IndexAdapter;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.bridenix.ui.countrylist.CountryListViewModel;

import java.util.ArrayList;
import java.util.List;

public class CountryPickerHelper {
    /**
     * True between openSearch and the next closeSearch or back press; read by the scroll listener
     * to keep the index hidden while searching.
     */
    public static boolean searching;
    /**
     * countries holds the full list loaded by showDialog; searchResults starts as the same list
     * and is replaced by a new list on each query change. Both are null until showDialog runs, and
     * the index and scroll helpers iterate them.
     */
    public static List<CountryViewModel> countries, searchResults;



    public static List getSearchResults() {
        return searchResults;
    }

    public static List setSearchResults(List searchResults) {
        CountryPickerHelper.searchResults = searchResults;
        return CountryPickerHelper.searchResults;
    }

    public static List getCountries() {
        return countries;
    }

    public static int getFirstUnselectedIndex() {
        return getFirstUnselectedSearchIndex();
    }

    public static boolean isSearching() {
        return searching;
    }

    public static int findFirstIndexByName(String name) {
        return findFirstIndexByNamePrefix(name);
    }

    /**
     * Returns the position of the first unselected entry in searchResults, or -1 when every entry
     * is selected or the list is empty. Example: with entries selected, selected, unselected the
     * result is 2.
     */
    public static int getFirstUnselectedSearchIndex() {
        for (CountryViewModel country : searchResults) {
            if (!country.isSelected()) {
                return searchResults.indexOf(country);
            }
        }
        return -1;
    }

    /**
     * Scans the full countries list, not the search results, skipping selected entries; startsWith
     * is case-sensitive, so a token "a" does not match a name starting with "A". Returns -1 when
     * nothing matches.
     */
    public static int findFirstIndexByNamePrefix(String searchToken) {
        for (CountryViewModel country : countries) {
            if (!country.isSelected() && country.getName().startsWith(searchToken)) {
                return countries.indexOf(country);
            }
        }

        return -1;
    }

    /**
     * Outside search mode this dismisses the dialog; inside it restores the title and search
     * button, hides and clears the search view and clears the flag. The index list comes back only
     * if the sticky header is showing, matching the rule in the scroll listener.
     */
    public static void closeSearch(TextView titleView, ImageButton searchImg, SearchView searchView,
                                   View stickyHeader, RecyclerView resultsList, Dialog dialog, View view) {
        if (searching) {
            titleView.setVisibility(View.VISIBLE);
            searchImg.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            // Setting an empty query fires onQueryTextChange, where every name contains the empty
            // string, so the adapter gets the full list back.
            searchView.setQuery("", true);
            searching = false;
            if (stickyHeader.getVisibility() == View.VISIBLE) {
                resultsList.setVisibility(View.VISIBLE);
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Reacts only to the release of the back key, with the same steps as closeSearch. It always
     * returns false, leaving the event unconsumed; since showDialog makes the dialog
     * non-cancelable, the dialog's own back handling does not close it, so outside search mode it
     * is dismissed here.
     */
    public static boolean onSearchKey(TextView titleView, ImageButton searchImg, SearchView searchView,
                                      View stickyHeader, RecyclerView resultsList, Dialog dialog,
                                      DialogInterface dialogInterface, int keyCode, KeyEvent searchKey) {

        if (keyCode == KeyEvent.KEYCODE_BACK && searchKey.getAction() == KeyEvent.ACTION_UP) {
            if (searching) {
                titleView.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);

                searchView.setQuery("", true);
                searching = false;
                if (stickyHeader.getVisibility() == View.VISIBLE) {
                    resultsList.setVisibility(View.VISIBLE);
                }
            } else {
                dialog.dismiss();
            }
        }
        return false;
    }

    /* Open search view */
    public static void openSearch(TextView titleView, ImageButton searchImg, SearchView searchView,
                                  Context context, RecyclerView resultsList, View view) {
        // The search view replaces the title and search button, and the index list is hidden;
        // setIconified(false) expands the view so a query can be typed at once.
        searching = true;
        titleView.setVisibility(View.GONE);
        searchImg.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setQueryHint(context.getString(AppResources.StringRes.search_hint));
        resultsList.setVisibility(View.GONE);
    }

    /*
     * Open country picker dialog
     */
    public static void showDialog(CountryCodePicker ccp) {

        // Each call builds a new non-cancelable dialog, resets search mode and reloads the list
        // from a new CountryListViewModel, so any earlier filter is dropped.
        Context context = ccp.getContext();
        final Dialog dialog = new Dialog(context, AppResources.Style.country_picker_dialog);
        dialog.setContentView(AppResources.Layout.country_picker_dialog);
        dialog.setCancelable(false);
        searching = false;
        CountryListViewModel model = new CountryListViewModel((Application) context.getApplicationContext());
        model.loadCountries();
        // Both fields point to the same list at first, so the scroll listener's check on
        // searchResults works before any search.
        searchResults = countries = model.getAllCountries();
        // Flags only the first unselected country as header and clears the flag on the others.
        // Example: for selected, selected, unselected, unselected only index 2 becomes the header;
        // if every country is selected none does.
        boolean headerSet = false;
        for (int i = 0; i < countries.size(); i++) {
            if (!countries.get(i).isSelected() && !headerSet) {
                countries.get(i).setHeader(true);
                headerSet = true;
            } else {
                countries.get(i).setHeader(false);
            }
        }

        /* Adapter for the list of countries */
        final CountryListAdapter adapter = new CountryListAdapter(countries, ccp, dialog);

        final ImageButton closeImg = dialog.findViewById(AppResources.Id.close_button);
        final TextView noResultTxt = dialog.findViewById(AppResources.Id.no_result_text);
        final View dialogTransBg = dialog.findViewById(AppResources.Id.list_container);
        final TextView titleTxt = dialog.findViewById(AppResources.Id.title);
        final ImageButton searchImg = dialog.findViewById(AppResources.Id.search_button);
        final SearchView searchView = dialog.findViewById(AppResources.Id.search_view);
        final View stickyHeader = dialog.findViewById(AppResources.Id.header);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // A country matches when its lowercased name contains the trimmed, lowercased
                // query or its lowercased dial code contains the trimmed query; the empty query
                // matches every country. The header flag moves to the first unselected match, and
                // because it is set on the shared view models it also changes in the full
                // countries list.
                searchResults = new ArrayList<>();
                if (countries != null) {
                    boolean foundSelected = false;
                    for (int i = 0; i < countries.size(); ++i) {
                        String name = (countries.get(i)).getName().toLowerCase();
                        String countryCode = (countries.get(i)).getDialCode().toLowerCase();
                        String searchStr = s.toLowerCase();

                        if (name.contains(searchStr.trim()) || countryCode.contains(s.trim())) {
                            if (!countries.get(i).isSelected() && !foundSelected) {
                                countries.get(i).setHeader(true);
                                foundSelected = true;
                            } else {
                                countries.get(i).setHeader(false);
                            }
                            searchResults.add(countries.get(i));
                        }
                    }

                    adapter.updateCountries(searchResults);
                    // An empty result hides the list container and shows the no-result text; any
                    // match does the reverse.
                    if (searchResults.size() == 0) {
                        noResultTxt.setVisibility(View.VISIBLE);
                        dialogTransBg.setVisibility(View.GONE);
                    } else {
                        /* Hide no result text and show the list */
                        noResultTxt.setVisibility(View.GONE);
                        dialogTransBg.setVisibility(View.VISIBLE);
                    }
                }

                return false;
            }
        });

        /* Consume the close event so the search view stays open */
        searchView.setOnCloseListener(() -> true);

        /* RV for the index used to jump through the country list */
        final RecyclerView rvSearchList = dialog.findViewById(AppResources.Id.index_list);
        // The index is a second RecyclerView whose IndexAdapter supplies, through getLetter, the
        // prefix string for each position.
        final IndexAdapter searchAdapter = new IndexAdapter(context);
        rvSearchList.setLayoutManager(new LinearLayoutManager(context));
        rvSearchList.setAdapter(searchAdapter);

        /* Close the search view or the dialog */
        ViewUtils.setClickListener(closeImg, new SearchToggleListener(titleTxt, searchImg, searchView,
                stickyHeader, rvSearchList, dialog));

        /* Close search on back press */
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onSearchKey(titleTxt, searchImg, searchView,
                stickyHeader, rvSearchList, dialog, dialogInterface, keyCode, event));

        /* RV for list of countries */
        final RecyclerView rvCountriesList = dialog.findViewById(AppResources.Id.country_list);
        rvCountriesList.setLayoutManager(new LinearLayoutManager(context));
        rvCountriesList.setAdapter(adapter);
        rvCountriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set above. When the first visible
                // position is at or past the first unselected entry of searchResults, the sticky
                // header appears, and the index list too unless searching; otherwise both are
                // hidden. Example: with that entry at 3, position 5 shows them and 1 hides them;
                // if every entry is selected, -1 keeps them hidden.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (first >= getFirstUnselectedIndex() && getFirstUnselectedSearchIndex() != -1) {
                    stickyHeader.setVisibility(View.VISIBLE);
                    if (!searching) {
                        rvSearchList.setVisibility(View.VISIBLE);
                    }
                } else {
                    stickyHeader.setVisibility(View.GONE);
                    rvSearchList.setVisibility(View.GONE);
                }

            }
        });

        /* Jump to the first country matching the touched index entry */
        rvSearchList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Maps the touch point to an index row, reads its prefix and, when some unselected
                // country in the full list starts with it, scrolls the country list to that
                // position; the prefix search runs once to test and once more for the position.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null) {
                    int position = recyclerView.getChildLayoutPosition(child);
                    searchAdapter.getLetter(position);
                    if (findFirstIndexByName(searchAdapter.getLetter(position)) != -1) {
                        rvCountriesList.getLayoutManager().scrollToPosition(findFirstIndexByNamePrefix(searchAdapter
                                .getLetter(position)));
                    }
                }
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null) {
                    int position = recyclerView.getChildLayoutPosition(child);
                    searchAdapter.getLetter(position);
                    if (findFirstIndexByName(searchAdapter.getLetter(position)) != -1) {
                        rvCountriesList.getLayoutManager().scrollToPosition(findFirstIndexByNamePrefix(searchAdapter
                                .getLetter(position)));
                    }
                }

                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        /* Open search on search button click */
        ViewUtils.setClickListener(searchImg, view -> openSearch(titleTxt, searchImg, searchView, context,
                rvSearchList, view));

        dialog.show();
    }

    /**
     * Entry point used by SearchToggleListener for the close button; it delegates to closeSearch.
     */
    public static void closeSearchOrDismiss(TextView titleView, ImageButton searchImg, SearchView searchView,
                                            View stickyHeader, RecyclerView resultsList, Dialog dialog,
                                            View view) {
        closeSearch(titleView, searchImg, searchView, stickyHeader, resultsList, dialog, view);
    }
    /**
     * Returns true regardless of any dialog state.
     */
    public static boolean isCloseHandled() { return true; }
}
