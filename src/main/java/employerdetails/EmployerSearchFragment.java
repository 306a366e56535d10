package employerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EmployerAdapter;

import com.selmelor.dralerel.model.NamedCode;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;

/**
 * Employer search shown over the employer details screen: typing three letters or more searches
 * the employers, and the chosen row goes to the activity's view model before the search closes.
 */
public class EmployerSearchFragment extends Fragment implements EmployerAdapter.OnEmployerClickListener {

    public SearchView searchView;
    public RecyclerView recyclerView;
    public TextView emptyHintView;
    public ArrayList<NamedCode> results = new ArrayList<>();
    public EmployerAdapter adapter;
    public EmployerDetailsViewModel employerViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employer_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchView = view.findViewById(R.id.search_employer);
        recyclerView = view.findViewById(R.id.list_employers);
        emptyHintView = view.findViewById(R.id.txt_employer_search_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EmployerAdapter(results, this);
        recyclerView.setAdapter(adapter);
        setupSearchListener();
        observeResults();
    }

    public void setupSearchListener() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (query.length() >= 3) {
                    getEmployerViewModel().searchEmployer(query);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyHintView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    public void observeResults() {
        getEmployerViewModel().getEmployerListLiveData().observe(getViewLifecycleOwner(), this::showResults);
    }

    public final EmployerDetailsViewModel getEmployerViewModel() {
        if (employerViewModel == null) {
            employerViewModel = new ViewModelProvider(requireActivity()).get(EmployerDetailsViewModel.class);
        }
        return employerViewModel;
    }

    private void showResults(ArrayList<NamedCode> found) {
        boolean none = found == null || found.isEmpty();
        recyclerView.setVisibility(none ? View.GONE : View.VISIBLE);
        emptyHintView.setVisibility(none ? View.VISIBLE : View.GONE);
        results = found == null ? new ArrayList<>() : found;
        adapter = new EmployerAdapter(results, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onEmployerClick(View rootView, NamedCode item) {
        getEmployerViewModel().onEmployerChosen(item.getName(), item.getCategory(), item.getCode());
        closeSearch();
    }

    /**
     * Removes this search and hides the container it was shown in.
     */
    public void closeSearch() {
        View container = getView() != null ? (View) getView().getParent() : null;
        getParentFragmentManager().beginTransaction().remove(this).commit();
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
