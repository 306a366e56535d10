/*
 * Shows a drop-down of KYC document types and a submit button that stays disabled until a type is
 * picked. The type strings come from the view model's loadDocumentTypes stream and are bound to
 * the drop-down through an adapter. A selection sends its position back with selectDocumentType
 * and enables submit, and submit calls onNextClicked. setupViews must run before onInitViews and
 * onRegisterListeners, because both use the views it looks up.
 */
package com.selmelor.dralerel.ui.kyc.updatekyc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.kyc.update.UpdateKYCViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;

import java.util.List;

import adapters.CardSpinnerAdapter;

/**
 * Lets the user choose the KYC document type to update.
 */
public class UpdateKYCActivity extends BaseActivity<UpdateKYCViewModel> {

    public DropDownLayout documentTypeSpinner;
    public Button submitButton;

    /**
     * Each emission builds a new adapter and replaces the old one, so the drop-down mirrors only
     * the latest list; an empty list gives nothing to select, so it can never enable submit.
     */
    private void populateDocumentTypes(@NonNull final List<String> values) {
        final CardSpinnerAdapter adapter = new CardSpinnerAdapter(this,
                R.layout.layout_spinner_material, values);
        documentTypeSpinner.setAdapter(adapter);
    }

    private void onSubmitClicked(@NonNull final View view) {
        viewModel.onNextClicked();
    }

    @Override
    public void setupViews() {
        documentTypeSpinner = (DropDownLayout) findViewById(R.id.spn_document_type);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void onInitViews() {
        // Starts disabled; only the selection listener enables it, and nothing here disables it
        // again.
        submitButton.setEnabled(false);

    }

    @Override
    public void onInitData() {
        viewModel.loadDocumentTypes()
                .observe(this, this::populateDocumentTypes);
    }

    @Override
    public void onRegisterListeners() {
        documentTypeSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the index is passed, so the view model has to resolve it against the same
                // list order it emitted.
                viewModel.selectDocumentType(position);
                submitButton.setEnabled(true);
            }
        });

        ViewUtils.setOnClick(submitButton, this::onSubmitClicked);

    }

    @Override
    public String getTitleString() {
        return getString(R.string.upload_kyc_passport_header);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_kyc;
    }

    @Override
    public UpdateKYCViewModel createViewModel() {
        return new ViewModelProvider(this).get(UpdateKYCViewModel.class);
    }
}
