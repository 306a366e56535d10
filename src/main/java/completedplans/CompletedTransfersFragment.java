package completedplans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.instalments.TransferPlan;
import app.instalments.TransferPlanAdapter;
import app.obsavex.transferhistory.TransferHistoryViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

/**
 * Lists the finished transfer plans of one type, with the completed wording; a row opens nothing.
 */
public class CompletedTransfersFragment extends Fragment {

    public RecyclerView recyclerView;
    public TransferPlanAdapter adapter;
    public List<TransferPlan> transfers;
    public String transferType;

    public CompletedTransfersFragment(List<TransferPlan> transfers, String transferType) {
        this.transfers = transfers;
        this.transferType = transferType;
    }

    public CompletedTransfersFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system (rotation, restore): the plans are the history screen's, which
        // outlive the screen, and the type is the one saved.
        if (savedInstanceState != null) {
            transfers = new ViewModelProvider(requireActivity()).get(TransferHistoryViewModel.class).getCompletedTransactions();
            transferType = savedInstanceState.getString("transferType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("transferType", transferType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_transfers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_transfers);
        adapter = new TransferPlanAdapter(requireContext(), transfers, transferType, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }
}
