/*
 * Fragment that lists buy-now-pay-later plans in a RecyclerView through BnplPlansAdapter. The list
 * and status string are fixed at construction and handed to the adapter once the view exists. When
 * the list is non-empty and the status is active, tapping a row opens
 * BnplActivePlanDetailsActivity. It passes the plan's name under "tag.transaction", the same key
 * BnplPlanViewModel.onFirstResult reads.
 */
package app.bnpl.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.RecyclerItemClickHelper;

import com.selmelor.dralerel.model.DfLineItem;
import com.selmelor.dralerel.ui.bnpl.activeplandetails.BnplActivePlanDetailsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class BnplPlansFragment extends Fragment {

    public final List<DfLineItem> plans;
    public final String planStatus;

    public RecyclerView recyclerView;
    public BnplPlansAdapter adapter;

    /**
     * The no-arg form uses an empty list and a null status. Because plans.isEmpty() is checked
     * first in onViewCreated, planStatus.equals is then never reached.
     */
    public BnplPlansFragment() {
        this(new ArrayList<>(), null);
    }

    public BnplPlansFragment(List<DfLineItem> plans, String planStatus) {
        this.plans = plans;
        this.planStatus = planStatus;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bnpl_plans, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rv_bnpl_transactions);
        // The adapter is created here rather than in the constructor because requireContext()
        // needs the fragment to be attached.
        adapter = new BnplPlansAdapter(requireContext(), plans, planStatus);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Only active plans open a detail screen.
        if (!plans.isEmpty() && planStatus.equals("BNPL_ACTIVE_PLANS")) {
            RecyclerItemClickHelper.attach(recyclerView).setItemClickListener(
                    (recyclerView, position, v) -> onPlanClicked(recyclerView, position, v));
        }
    }

    private void onPlanClicked(RecyclerView recyclerView, int position, View v) {
        // The clicked position is used directly as the adapter index. The name is then looked up
        // again by id on the details screen.
        DfLineItem plan = adapter.getPlan(position);
        Intent intent = new Intent(requireContext(), BnplActivePlanDetailsActivity.class);
        intent.putExtra("tag.transaction", plan.getName());
        startActivity(intent);
    }
}
