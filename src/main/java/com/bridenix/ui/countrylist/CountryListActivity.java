/*
 * Lets the user pick a country and returns it to the caller. setupViews reads the purpose and code
 * lists from the launching intent, asks CountryListViewModel to load countries, and observes its
 * empty state and country list; search text goes to filterCountries, and a side index scrolls the
 * list to the first unselected country whose name starts with the touched entry. A row tap puts
 * the tapped CountryViewModel into the result intent under "country" and finishes. The index shows
 * only once scrolling passes the first unselected entry while search is closed.
 */
package com.bridenix.ui.countrylist;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core2.RecyclerItemClickHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.basebeneficiaries.IndexerAdapter;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;

import java.util.ArrayList;
import java.util.List;

public class CountryListActivity extends BaseActivity<CountryListViewModel> {

    /**
     * Intent extra keys and the two values of the purpose extra; the purpose string is handed
     * unchanged to the view model's load methods.
     */
    public static final String PURPOSE_PHONE = "purpose.phone";
    public static final String PURPOSE_TERRITORY = "purpose.territory";
    public static final String PURPOSE_EXTRA = "purpose";
    public static final String INCLUDED_CODES_EXTRA = "included.codes";
    public static final String EXCLUDED_CODES_EXTRA = "excluded.codes";

    @BindView(6180)
    public View countriesView;
    @BindView(5517)
    public RecyclerView countries;
    @BindView(5518)
    public RecyclerView indexer;
    @BindView(5452)
    public View emptyMessage;
    @BindView(6203)
    public View header;

    /**
     * Created on the first country list and reused afterwards; onCountryClicked reads the tapped
     * row from it.
     */
    public CountryCodeAdapter adapter;

    private void setEmptyState(final Boolean emptyState) {
        // The message and the list are always in opposite visibility states.
        emptyMessage.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        countriesView.setVisibility(emptyState ? View.GONE : View.VISIBLE);
    }

    private void showCountries(List<CountryViewModel> countryViewModels) {
        if (adapter == null) {
            adapter = new CountryCodeAdapter(countryViewModels);
        } else {
            adapter.setCountries(countryViewModels);
        }
        // A new layout manager and the adapter are set on every emission, not only when the
        // adapter is created.
        countries.setLayoutManager(new LinearLayoutManager(this));
        countries.setAdapter(adapter);
    }

    private void onCountryClicked(RecyclerView recyclerView, int position, View v) {
        // Reuses the launching intent, so the caller's extras come back alongside "country"; the
        // CountryViewModel travels as a Serializable extra.
        Intent data = getIntent();
        data.putExtra("country", adapter.getCountries().get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    private void openSearch2(View view) {
        // searchOpen keeps the scroll listener from showing the indexer again while search is
        // open.
        searchOpen = true;
        titleText.setVisibility(View.GONE);
        searchContainer.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        // setIconified(false) expands the search field so it is ready for input.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(AppResources.StringRes.search_country_hint));
        indexer.setVisibility(View.GONE);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.select_country_title);
    }

    public final int findFirstUnselectedIndex() {
        // Returns the position in the filtered list of the first entry that is not selected, or -1
        // if every entry is selected or the list is empty; for [selected, selected, unselected] it
        // returns 2.
        for (CountryViewModel country : viewModel.getFilteredCountries()) {
            if (!country.isSelected()) {
                return viewModel.getFilteredCountries().indexOf(country);
            }
        }
        return -1;
    }

    public final int findPrefixIndex(String text) {
        // Searches the full list, not the filtered one, for the first unselected entry whose name
        // starts with text, compared case-sensitively, and returns its index there or -1; with
        // text "B" and the first such name at index 5 it returns 5.
        for (CountryViewModel country : viewModel.getAllCountries()) {
            if (!country.isSelected() && country.getName().startsWith(text)) {
                return viewModel.getAllCountries().indexOf(country);
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Makes the indexer visible again before the default back handling runs; searchOpen itself
        // is not reset here.
        if (searchOpen) {
            indexer.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    @Override
    public CountryListViewModel createViewModel() {
        return new ViewModelProvider(this).get(CountryListViewModel.class);
    }

    @Override
    public void setupViews() {
        setContentView(AppResources.Layout.activity_country_list);
        ButterKnife.bind(this);
        searchContainer.setVisibility(View.VISIBLE);
        // includedCodes takes priority: excludedCodes is used only when no included list was
        // passed, and may itself be null.
        String purpose = getIntent().getStringExtra(PURPOSE_EXTRA);
        ArrayList<String> includedCodes = getIntent().getStringArrayListExtra(INCLUDED_CODES_EXTRA);
        ArrayList<String> excludedCodes = getIntent().getStringArrayListExtra(EXCLUDED_CODES_EXTRA);
        if (includedCodes != null) {
            viewModel.loadCountriesByCodes(includedCodes, purpose);
        } else {
            viewModel.loadCountriesByCodeArray(excludedCodes, purpose);
        }
        viewModel.getEmptyState().observeNonNull(this, this::setEmptyState);
        viewModel.getCountries().observeNonNull(this, this::showCountries);
        // Each change of the query text refilters through the view model; returning false keeps
        // the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.filterCountries(newText);
                return false;
            }
        });
        // Returning true overrides the SearchView's default close behaviour of clearing and
        // collapsing the field.
        searchView.setOnCloseListener(() -> true);
        // The touches on the indexer are handled below, so the adapter needs no listener of its
        // own. Mode 1: the top entry and the letters A-Z.
        IndexerAdapter indexerAdapter = new IndexerAdapter(null, 1);
        indexer.setLayoutManager(new LinearLayoutManager(this));
        indexer.setAdapter(indexerAdapter);
        countries.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Example: with the first unselected entry at 3, first visible 4 shows the index
                // unless search is open, while first visible 1 hides it; with no unselected entry
                // (-1) the second test fails and the index is hidden. The header is hidden in both
                // branches.
                if (firstVisibleItemPosition >= findFirstUnselectedIndex() && findFirstUnselectedIndex() != -1) {
                    header.setVisibility(View.GONE);
                    if (!searchOpen) {
                        indexer.setVisibility(View.VISIBLE);
                    }
                } else {
                    header.setVisibility(View.GONE);
                    indexer.setVisibility(View.GONE);
                }
            }
        });
        // Row taps go to onCountryClicked with the tapped position.
        RecyclerItemClickHelper.attach(countries).setItemClickListener(this::onCountryClicked);
        indexer.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false below means the gesture is never claimed, so this method sees
                // each following event too and the country list follows the finger across index
                // entries.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = rv.getChildLayoutPosition(child);
                    indexerAdapter.getIndex(position);
                    if (findPrefixIndex(indexerAdapter.getIndex(position)) != -1) {
                        countries.getLayoutManager().
                                scrollToPosition(findPrefixIndex(indexerAdapter.getIndex(position)));
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = rv.getChildLayoutPosition(child);
                    indexerAdapter.getIndex(position);
                    if (findPrefixIndex(indexerAdapter.getIndex(position)) != -1) {
                        countries.getLayoutManager().
                                scrollToPosition(findPrefixIndex(indexerAdapter.getIndex(position)));
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Tapping the search container opens the search field through openSearch2.
        ViewUtils.setOnClickListener(searchContainer, this::openSearch2);
    }
}
