package employerdetails;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.selmelor.dralerel.model.BankInfo;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.List;

/**
 * The account number page of the employer details pager: the account number as it is typed, and
 * the bank it is held at, picked from the banks the view model loaded.
 */
public class EmployerAccountFragment extends Fragment {

    public ActionableTextInputLayout accountNumberLayout;
    public ActionableTextInputLayout bankNameLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employer_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmployerDetailsViewModel viewModel = new ViewModelProvider(requireActivity()).get(EmployerDetailsViewModel.class);
        accountNumberLayout = view.findViewById(R.id.til_employer_account_no);
        bankNameLayout = view.findViewById(R.id.til_employer_bank_name);
        // The account number goes where the view model keeps the non-IBAN number.
        accountNumberLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onMobileChanged(s.toString());
            }
        });
        bankNameLayout.getEditText().setFocusable(false);
        bankNameLayout.getEditText().setOnClickListener(v -> pickBank(viewModel));
    }

    private void pickBank(EmployerDetailsViewModel viewModel) {
        List<BankInfo> banks = viewModel.getItemsLiveData().getValue();
        if (banks == null || banks.isEmpty()) {
            return;
        }
        String[] names = new String[banks.size()];
        for (int i = 0; i < banks.size(); i++) {
            names[i] = banks.get(i).getBankName();
        }
        new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> {
                    bankNameLayout.setText(names[which]);
                    viewModel.onEmployerSelected(which);
                })
                .show();
    }
}
