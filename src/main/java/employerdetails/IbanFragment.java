package employerdetails;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;
import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel;
import com.selmelor.pbg.ae.dubaifirst.R;

/**
 * The IBAN page of the employer details pager: the IBAN the salary is paid into, handed to the
 * activity's view model as it is typed.
 */
public class IbanFragment extends Fragment {

    public ActionableTextInputLayout ibanLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employer_iban, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmployerDetailsViewModel viewModel = new ViewModelProvider(requireActivity()).get(EmployerDetailsViewModel.class);
        ibanLayout = view.findViewById(R.id.til_employer_iban);
        ibanLayout.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onIbanChanged(s.toString());
            }
        });
    }
}
