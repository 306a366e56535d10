/*
 * Shows plan items in a RecyclerView and opens a details screen when a row is tapped. The plans
 * list comes from the constructor, or starts empty with the no-argument one. onViewCreated wraps
 * it in a PlansAdapter with a vertical LinearLayoutManager. Taps are wired only when the list is
 * non-empty at that moment.
 */
package obsavex;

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
import app.transactions.DranoLorItem;
import app.transactions.PlanItem;

import com.selmelor.dralerel.ui.obsavex.obsavex.activeplandetails.ActivePlanDetailsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class ActivePlansFragment extends Fragment {
    public RecyclerView recyclerView;
    public PlansAdapter adapter;
    public List<PlanItem> plans;

    /**
     * Android recreates fragments through the no-argument constructor, so plans passed here are
     * lost after such a recreation and the list comes back empty.
     */
    public ActivePlansFragment(List<PlanItem> plans) {
        this.plans = plans;
    }

    public ActivePlansFragment() {
        this.plans = new ArrayList<>();
    }

    /**
     * The row at position must be an DranoLorItem. Its reference travels under
     * "tag.transaction", which the details activity must read under the same key.
     */
    private void openPlanDetails(RecyclerView recyclerView, int position, View view) {
        // The tapped position indexes the plans list directly, because PlansAdapter.getItem
        // returns items.get(position).
        PlanItem item = adapter.getItem(position);
        Intent intent = new Intent(requireContext(), ActivePlanDetailsActivity.class);
        intent.putExtra("tag.transaction", ((DranoLorItem) item).getReference());
        startActivity(intent);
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

        // With no plans there is nothing for openPlanDetails to look up, so no listener is
        // attached. The check runs only here, so plans added to the list later get no click
        // handling until the view is created again.
        if (!plans.isEmpty()) {
            RecyclerItemClickHelper.attach(recyclerView)
                    .setItemClickListener(this::openPlanDetails);
        }

    }
}
