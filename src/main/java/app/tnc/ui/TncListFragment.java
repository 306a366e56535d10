/*
 * Employer search screen that reuses EmployerSearchFragment's search view, list and hint, with
 * results coming from an ETBEmployerDetailsViewModel shared through the activity. Typing three or
 * more characters asks the view model to search. Its employer list LiveData feeds updateList,
 * which switches between list and hint and installs a new adapter. Picking a row passes the
 * employer's name, category and code back to the view model and closes the search.
 */
package app.tnc.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;

import app.ui.adapter.EmployerAdapter;

import androidx.annotation.Nullable;

import app.ralbevio.ETBEmployerDetailsViewModel;

import com.selmelor.dralerel.model.NamedCode;

import java.util.ArrayList;

import employerdetails.EmployerSearchFragment;

public class TncListFragment extends EmployerSearchFragment implements EmployerAdapter.OnEmployerClickListener {
    public ETBEmployerDetailsViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments in the same activity get the same instance.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ETBEmployerDetailsViewModel.class);
    }

    @Override
    public void setupSearchListener() {
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default behaviour;
                // searching is driven by text changes alone.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Search only starts once at least three characters are typed
                if (query.length() >= 3) {
                    TncListFragment.this.viewModel.searchEmployer(query);
                    return false;
                }
                // A short query hides the earlier results
                // and shows the hint, but leaves the adapter as it is.
                TncListFragment.this.recyclerView.setVisibility(View.GONE);
                TncListFragment.this.emptyHintView.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    @Override
    public void observeResults() {
        // The fragment is the lifecycle owner, so updates arrive only while it is started, and the
        // observer is removed when it is destroyed.
        this.viewModel.getEmployerListLiveData().observe(this, list -> updateList(list));
    }

    private void updateList(ArrayList<NamedCode> newResults) {
        // An empty list shows the hint instead of the list; either way the new adapter below
        // replaces the old one.
        if (newResults.size() != 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyHintView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyHintView.setVisibility(View.VISIBLE);
        }
        this.results = newResults;
        this.adapter = new EmployerAdapter(newResults, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onEmployerClick(View rootView, NamedCode item) {
        this.viewModel.onEmployerChosen(item.getName(), item.getCategory(), item.getCode());
        closeSearch();
    }
}
