/*
 * Reuses the shared employer details screen with its own view model. After the parent's observers
 * are set, a tap on the employment spinner reveals a search container and loads a TncListFragment
 * into it.
 */
package com.selmelor.dralerel.ui.ralbevio;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import app.ralbevio.ETBEmployerDetailsViewModel;

import app.constants.ViewUtils;

import app.tnc.ui.TncListFragment;

public class ETBEmployerDetailsActivity extends EmployerDetailsActivity<ETBEmployerDetailsViewModel> {

    @Override
    public ETBEmployerDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBEmployerDetailsViewModel.class);
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        // super runs first, so this listener is applied after any listener the parent sets up.
        ViewUtils.setClickListener(employmentSpinner, this::showEmployerSearch);
    }

    private void showEmployerSearch(View view) {
        searchContainer2.setVisibility(View.VISIBLE);
        TncListFragment fragment = new TncListFragment();
        // replace swaps out whatever fragment is already in search_frag_container, so repeated
        // taps leave one instance rather than stacking them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_frag_container, fragment).commit();
    }
}
