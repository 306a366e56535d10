/*
 * Backs the scan screen, taking a scan presenter through attachPresenter and passing cancel
 * requests on to it.
 */
package app.etb.scan;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import app.scan.ScanContracts;

import com.bridenix.ui.base.BaseViewModel;

/**
 * VM for the scan screen.
 */
public class EtbScanViewModel extends BaseViewModel implements ScanContracts.ScanView {

    public ScanContracts.ScanView.ScanPresenter presenter;

    public EtbScanViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent second) {
        // Injection through the app component runs before the result is dispatched.
        AppStores.appComponent.injectEtbScanViewModel(this);
        repository.dispatch(result, this);
    }

    public void cancelScan() {
        // Requires attachPresenter to have run first; otherwise presenter is null and this throws.
        presenter.cancel();
    }

    @Override
    public ScanContracts.ScanView attachPresenter(ScanContracts.ScanView.ScanPresenter presenter) {
        this.presenter = presenter;
        return this;
    }
}
