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

import app.instalments.TransferPlan;
import app.instalments.TransferPlanAdapter;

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
