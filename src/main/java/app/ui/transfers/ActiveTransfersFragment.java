/*
 * Fragment listing transfer plans in a RecyclerView and opening a details screen when one is
 * tapped. The list and transfer type come from the two-argument constructor on first creation;
 * when the system rebuilds the fragment through the empty constructor, onCreate restores them from
 * the activity's TransferHistoryViewModel and the saved bundle. onViewCreated builds the adapter
 * from these values, so onCreate must have run first.
 */
package app.ui.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.RecyclerItemClickHelper;
import app.instalments.TransferPlan;
import app.instalments.TransferPlanAdapter;
import app.obsavex.transferhistory.TransferHistoryViewModel;

import com.selmelor.dralerel.ui.obsavex.transfer.activetransfers.activetransferdetails.ActiveTransferDetailsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

import androidx.annotation.Nullable;

public class ActiveTransfersFragment extends Fragment {

    public RecyclerView recyclerView;
    public TransferPlanAdapter adapter;
    public List<TransferPlan> transfers;
    public String transferType;

    /**
     * Used for a fresh screen; the values live only in fields, so only transferType survives
     * recreation, via the saved bundle.
     */
    public ActiveTransfersFragment(List<TransferPlan> transfers, String transferType) {
        this.transfers = transfers;
        this.transferType = transferType;
    }

    public ActiveTransfersFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system (rotation, restore): the plans are the history screen's, which
        // outlive the screen, and the type is the one saved.
        if (savedInstanceState != null) {
            transfers = new ViewModelProvider(requireActivity()).get(TransferHistoryViewModel.class).getActiveTransactions();
            transferType = savedInstanceState.getString("transferType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreate, or the type comes back null after
        // recreation.
        outState.putString("transferType", transferType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_active_transfers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_transfers);
        adapter = new TransferPlanAdapter(requireContext(), transfers, transferType, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Taps are wired only when there are plans; an empty list gets no click listener.
        if (!transfers.isEmpty()) {
            RecyclerItemClickHelper.attach(recyclerView)
                    .setItemClickListener(this::openTransferDetails);
        }
    }

    private void openTransferDetails(RecyclerView parent, int position, View v) {
        // Looks up the tapped plan by adapter position and sends its name and the transfer type as
        // extras to the details activity.
        TransferPlan model = adapter.getItem(position);
        Intent intent = new Intent(requireContext(), ActiveTransferDetailsActivity.class);
        intent.putExtra("tag.transfer", model.getPlanName());
        intent.putExtra("tag.transfer.type", transferType);
        startActivity(intent);
    }
}
