/*
 * Shows a searchable list of strings passed in by the launching Intent and returns the chosen one
 * to the caller. onRegisterListeners reads the list, request id and stage, builds the adapter and
 * sets up the header from the Intent extras. onInitObservers then wires the back button and query
 * listener, so it needs backImage and searchView3 from that earlier step. Typing filters the list
 * case-insensitively, and picking an item or pressing back returns the selection and the request
 * id as RESULT_OK.
 */
package com.selmelor.dralerel.ui.kyc;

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

import com.selmelor.dralerel.ui.SearchAdapter;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.constants.ViewUtils;

public class PlSearchActivity extends BaseActivity implements SearchAdapter.OnItemClickListener {

    /**
     * Extra keys shared with the caller: TITLE, LIST, PROGRESS, ID, STAGE and THEME come in, and
     * RESULT and ID go back in the result Intent.
     */
    public static final String TITLE_KEY = "title";

    public static final String LIST_KEY = "list";

    public static final String PROGRESS_KEY = "progress";

    public static final String RESULT_KEY = "result";

    public static final String ID_KEY = "id";

    public static final String STAGE_KEY = "stage";

    public static final String THEME_KEY = "theme";

    /**
     * THEME_LIGHT hides the custom status bar; any other value, including the THEME_DEFAULT
     * fallback, shows it and hides the action bar.
     */
    public static final int THEME_LIGHT = 2;

    public static final int THEME_DEFAULT = 3;

    /**
     * The full list from the Intent; filtering builds new lists and never changes this one, so
     * clearing the query can restore it.
     */
    public List<String> allItems;

    /**
     * Stays "" until an item is picked, so a plain back press returns an empty result.
     */
    public String selectedResult = "";

    /**
     * Echoed back in the result so the caller can tell which request this was; it is -1 when the
     * extra is absent.
     */
    public int requestId;

    public SearchAdapter searchAdapter;
    public LinearLayoutManager layoutManager;


    public SearchView searchView3;
    public ImageView backImage;
    public View statusBarView;
    public String stage = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onRegisterListeners() {
        searchView3  = findViewById(R.id.search_view);
        RecyclerView recyclerView = findViewById(R.id.list_search_item);

        // The extra must be a Serializable List<String>, such as an ArrayList, because the cast is
        // unchecked.
        allItems = (List<String>) getIntent().getSerializableExtra(LIST_KEY);
        requestId = getIntent().getIntExtra(ID_KEY, -1);
        if(getIntent().getStringExtra(STAGE_KEY) != null){
            stage = getIntent().getStringExtra(STAGE_KEY);
        }

        // Only "Residency" and "Nationality" change the hint, compared case-insensitively; any
        // other stage keeps the layout's hint.
        if(stage.equalsIgnoreCase("Residency")){
            searchView3.setQueryHint(getString(R.string.search_residency));
        }
        else if(stage.equalsIgnoreCase("Nationality")){
            searchView3.setQueryHint(getString(R.string.search_nation));
        }

        searchAdapter = new SearchAdapter(allItems, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.setNestedScrollingEnabled(true);

        // setupHeader assigns backImage, which onInitObservers needs for its click listener.
        setupHeader();
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(backImage,(v)->{
            onBackPressed();
        });
        searchView3.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query restores the full list instead of filtering with "".
                if (newText.length() > 0) {
                    filterItems(newText);
                } else {
                    searchAdapter.setItems(allItems);
                }
                return false;
            }
        });
    }

    @Override
    public String getTitleString() {
        return getIntent().getStringExtra(TITLE_KEY);
    }

    public final void filterItems(String query){
        List<String> filteredItems = new ArrayList<>();
        for (String item : allItems) {
            // Case-insensitive substring match: "uae" matches "UAE Resident".
            if (item.toLowerCase().contains(query.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        searchAdapter.setItems(filteredItems);
    }

    public final void setupHeader() {
        // Any exception stops the remaining header steps, so title, back button and progress after
        // the failing step are left unset.
        try {
            statusBarView = findViewById(R.id.status_bar);
            int theme = getIntent().getIntExtra(THEME_KEY, THEME_DEFAULT);
            if (theme == THEME_LIGHT) {
                statusBarView.setVisibility(View.GONE);
            } else {
                statusBarView.setVisibility(View.VISIBLE);
                setTheme(R.style.AppTheme_Transparent_Red);
                getSupportActionBar().hide();
            }
            TextView titleTextView = findViewById(R.id.text_header);
            final String title = getIntent().getStringExtra(TITLE_KEY);
            titleTextView.setText(title);
            backImage = findViewById(R.id.image_back);

            RelativeLayout relativeProgressBar = findViewById(R.id.rel_progress_bar);
            TextView textViewProgress = findViewById(R.id.text_view_progress);
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            int progress = getIntent().getIntExtra(PROGRESS_KEY, -1);
            // The default of -1 and 0 both hide the progress row; 40 shows "40%" with the bar at
            // 40.
            if (progress <= 0) {
                relativeProgressBar.setVisibility(View.GONE);
            } else {
                relativeProgressBar.setVisibility(View.VISIBLE);
                textViewProgress.setText("" + progress + '%');
                progressBar.setProgress(progress);
            }
        } catch (Exception e) {
        }
    }

    public void setQueryHint(String query){
        this.searchView3.setQueryHint(query);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, selectedResult == null ? "" : selectedResult);
        intent.putExtra(ID_KEY, requestId);
        // RESULT_OK is sent even with no selection; the caller tells the cases apart by an empty
        // result string.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemSelected(String item) {
        // Reuses onBackPressed to send the selection and close the screen.
        selectedResult = item;
        onBackPressed();
    }

    public interface SearchQueryListener {
        void onQueryChanged(String query);
    }
}
