/*
 * Shows a list of plan items in a RecyclerView. onCreateView inflates the layout, and once the
 * view exists a PlanAdapter over the fragment's list is attached with a vertical linear layout.
 */
package app.plans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transactions.PlanItem;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class AvailablePlansFragment extends Fragment {
    public PlanAdapter adapter;

    public List<PlanItem> plans;
    public RecyclerView recyclerView;

    public AvailablePlansFragment(List<PlanItem> plan) {
        this.plans = plan;
    }

    /**
     * Starts with an empty list; when Android recreates the fragment through this constructor, the
     * list passed to the other constructor is lost.
     */
    public AvailablePlansFragment() {
        this.plans = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_avaiable_plans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_transactions);

        adapter = new PlanAdapter(plans);
        recyclerView.setAdapter(adapter);
        // requireContext cannot throw here, because the fragment is attached while onViewCreated
        // runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

}
