/*
 * Searchable picker screen that gets a serializable list of FlagItems, a title, an optional
 * progress percent, a stage label and an id through Intent extras. onRegisterListeners reads the
 * extras, builds the RecyclerView and calls setupHeader. onInitObservers relies on the search view
 * and back button that those steps assigned. Each query change filters the full list by a
 * case-insensitive name substring, and an empty query restores the full list. Both picking an item
 * and pressing back finish with RESULT_OK, carrying the chosen item and the id that was passed in.
 */
package com.selmelor.dralerel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FlagSearchActivity extends BaseActivity implements FlagSearchAdapter.OnFlagSelectedListener {

    /**
     * Intent extra keys shared with callers that start this screen and read its result.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String LIST_EXTRA = "list";
    public static final String PROGRESS_EXTRA = "progress";
    public static final String RESULT_EXTRA = "result";
    public static final String ID_EXTRA = "id";
    public static final String STAGE_EXTRA = "stage";
    public static final String THEME_EXTRA = "theme";

    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public SearchView searchView2;
    public View statusBar;
    public FlagSearchAdapter adapter;
    public List<FlagItems> flagItems;
    public LinearLayoutManager layoutManager;
    public ImageView backButton3;
    /**
     * Read from ID_EXTRA and sent back unchanged, so the caller can tell which field the result
     * belongs to.
     */
    public int selectedId;

    public String query = "";
    public String stage = "";
    /**
     * Starts as an empty entry, so backing out without a choice returns a blank FlagItems instead
     * of null.
     */
    public FlagItems selectedItem = new FlagItems();

    @Override
    public void onRegisterListeners() {
        searchView2 = findViewById(R.id.search_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_search_item);

        // The extra must be a serializable List of FlagItems, such as an ArrayList; it is kept as
        // the full unfiltered list.
        flagItems = (List<FlagItems>) getIntent().getSerializableExtra(LIST_EXTRA);
        selectedId = getIntent().getIntExtra(ID_EXTRA, -1);
        if ((getIntent().getStringExtra(STAGE_EXTRA) != null)) {
            stage = getIntent().getStringExtra(STAGE_EXTRA);
        }
        // Matching ignores case; any other stage keeps the layout's default hint.
        if (stage.equalsIgnoreCase("Residency")) {
            searchView2.setQueryHint(getString(R.string.search_residency));
        } else if (stage.equalsIgnoreCase("Nationality")) {
            searchView2.setQueryHint(getString(R.string.search_nation));
        }

        adapter = new FlagSearchAdapter(flagItems, this);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        setupHeader();
    }

    private void onBackClicked4(View view) {
        onBackPressed();
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(backButton3, this::onBackClicked4);
        searchView2.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // For example, typing "an" keeps every entry whose name contains "an" in any case;
                // clearing the box shows the whole list again.
                if (newText.length() > 0) {
                    filterItems(newText);
                } else {
                    adapter.setItems(flagItems);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
    }

    @Override
    public String getTitleString() {
        return getIntent().getStringExtra(TITLE_EXTRA);
    }

    public final void filterItems(String query) {
        List<FlagItems> newFlagItems = new ArrayList<FlagItems>();
        for (FlagItems flagItem : flagItems) {
            // Both sides are lowercased with the default locale, so the match ignores case.
            if (flagItem.getName().toLowerCase().contains(query.toLowerCase())) {
                newFlagItems.add(flagItem);
            }
        }
        adapter.setItems(newFlagItems);
    }

    public final void setupHeader() {
        statusBar = findViewById(R.id.status_bar);
        statusBar.setVisibility(View.VISIBLE);
        TextView statusTitle = findViewById(R.id.text_header);
        statusTitle.setText(getIntent().getStringExtra(TITLE_EXTRA));
        backButton3 = findViewById(R.id.image_back);
        RelativeLayout progressLayout = findViewById(R.id.rel_progress_bar);
        TextView progressText = findViewById(R.id.text_view_progress);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        int progress = getIntent().getIntExtra(PROGRESS_EXTRA, -1);
        // A missing extra gives -1 and hides the bar, and so does 0. A value of 45 shows "45%" and
        // sets the bar to 45.
        if (progress <= 0) {
            progressLayout.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(progress+"%");
            progressBar.setProgress(progress);
        }
    }

    public void setSearchHint(String hint) {
        searchView2.setQueryHint(hint);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();

        // The null guard keeps the result extra present even if selectedItem was cleared.
        data.putExtra(RESULT_EXTRA, selectedItem == null ? new FlagItems() : selectedItem);
        data.putExtra(ID_EXTRA, selectedId);
        // Backing out also reports RESULT_OK, so callers tell "no choice" apart by the empty item,
        // not by the result code.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFlagSelected(FlagItems flag) {
        // The selection is stored before onBackPressed, so the result built there carries this
        // entry.
        selectedItem = flag;
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    public interface QueryListener {
        void onQuery(String query);
    }
}
