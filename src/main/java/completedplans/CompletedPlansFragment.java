package completedplans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.PlanItem;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import obsavex.PlansAdapter;

/**
 * Lists the instalment plans already paid off. Unlike the active tab, a row opens nothing.
 */
public class CompletedPlansFragment extends Fragment {
    public RecyclerView recyclerView;
    public PlansAdapter adapter;
    public List<PlanItem> plans;

    public CompletedPlansFragment(List<PlanItem> plans) {
        this.plans = plans;
    }

    public CompletedPlansFragment() {
        this.plans = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_plans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_transactions);
        adapter = new PlansAdapter(plans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }
}
