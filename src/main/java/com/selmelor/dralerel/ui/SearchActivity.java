/*
 * Full-screen picker for one string out of a list passed in the launching Intent.
 * onRegisterListeners reads the list, an id and a stage that picks the search hint, then sets up
 * the RecyclerView and header; onInitObservers wires the back arrow and a query listener that
 * filters the list case-insensitively. Picking an item and pressing back both end in
 * onBackPressed, which returns RESULT_OK with the picked text, or an empty string, and the id the
 * screen was started with.
 */
package com.selmelor.dralerel.ui;

import android.app.Activity;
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

public class SearchActivity extends BaseActivity implements SearchAdapter.OnItemClickListener {
    /**
     * Intent extra keys; title, list, progress, id and stage are read here, and result and id are
     * written back.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String LIST_EXTRA = "list";
    public static final String PROGRESS_EXTRA = "progress";
    public static final String RESULT_EXTRA = "result";
    public static final String ID_EXTRA = "id";
    public static final String STAGE_EXTRA = "stage";
    public static final String THEME_EXTRA = "theme";

    public static final int REQUEST_TWO = 2;
    public static final int REQUEST_THREE = 3;

    public LinearLayoutManager layoutManager;
    public SearchAdapter adapter;
    public List<String> items;

    public SearchView searchView;
    public View statusBar;
    public ImageView imageBack;
    /**
     * Starts empty so a plain back press still returns an empty result.
     */
    public String resultText = "";
    /**
     * -1 when the launching Intent has no id extra; echoed unchanged in the result.
     */
    public int itemId;
    public String stage = "";

    public interface ClickBinder {
        void accept(String value);
    }

    @Override
    public String getTitleString() {
        return getIntent().getStringExtra(TITLE_EXTRA);
    }

    @Override
    public void onRegisterListeners() {
        searchView = findViewById(R.id.search_view);
        RecyclerView list = findViewById(R.id.list_search_item);
        // The list extra is cast to List<String> unchecked, so it must be a serializable list of
        // strings.
        items = (List<String>) getIntent().getSerializableExtra(LIST_EXTRA);
        itemId = getIntent().getIntExtra(ID_EXTRA, -1);

        // stage stays empty when the extra is absent, so the comparisons below never see null.
        if (getIntent().getStringExtra(STAGE_EXTRA) != null) {
            stage = getIntent().getStringExtra(STAGE_EXTRA);
        }

        // Case is ignored, so RESIDENCY also picks the residency hint; any other stage keeps the
        // layout's hint.
        if (stage.equalsIgnoreCase("Residency")) {
            searchView.setQueryHint(getString(R.string.search_residency));
        } else if (stage.equalsIgnoreCase("Nationality")) {
            searchView.setQueryHint(getString(R.string.search_nation));

        }

        adapter = new SearchAdapter(items, this);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.setNestedScrollingEnabled(true);

        // setupHeader also assigns imageBack, which onInitObservers uses, so this has to run
        // before observers are set up.
        setupHeader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(imageBack, v -> onBackPressed());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // An empty query restores the full list instead of filtering.
                if (newText.length() > 0) {
                    filterItems(newText);
                } else {
                    adapter.setItems(items);
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
    }

    /**
     * Substring match after lower-casing both sides: with items Japan and Jordan, the query PA
     * keeps only Japan.
     */
    public final void filterItems(String text) {
        List<String> filterItems = new ArrayList<>();

        for (String s : items) {
            if (s.toLowerCase().contains(text.toLowerCase())) {
                filterItems.add(s);
            }
        }

        adapter.setItems(filterItems);
    }

    public final void setupHeader() {
        statusBar = findViewById(R.id.status_bar);

        statusBar.setVisibility(View.VISIBLE);

        TextView textHeader = findViewById(R.id.text_header);
        textHeader.setText(getIntent().getStringExtra(TITLE_EXTRA));

        imageBack = findViewById(R.id.image_back);

        RelativeLayout relProgressBar = findViewById(R.id.rel_progress_bar);
        TextView textViewProgress = findViewById(R.id.text_view_progress);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        // A missing extra gives -1; zero or less hides the progress row, while 40 shows 40% with
        // the bar at 40.
        int progress = getIntent().getIntExtra(PROGRESS_EXTRA, -1);
        if (progress <= 0) {
            relProgressBar.setVisibility(View.GONE);
        } else {
            relProgressBar.setVisibility(View.VISIBLE);
            textViewProgress.setText(progress + "%");
            progressBar.setProgress(progress);
        }
    }

    public void setSearchHint(String hint) {
        searchView.setQueryHint(hint);
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // A null resultText is sent as an empty string, so the extra is always a string.
        result.putExtra(RESULT_EXTRA, resultText == null ? "" : resultText);
        result.putExtra(ID_EXTRA, itemId);
        // Back and selection both report RESULT_OK, so callers tell them apart only by an empty
        // result text.
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onItemSelected(String item) {
        // Stores the choice, then reuses the back path to return it.
        resultText = item;
        onBackPressed();
    }
}
