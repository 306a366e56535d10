package receipt;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Receipt details screen's view model, injected through ReceiptSubcomponent.
 */
public class ReceiptDetailsViewModel extends BaseViewModel {

    public ReceiptDetailsViewModel(@NonNull Application application) {
        super(application);
    }
}
