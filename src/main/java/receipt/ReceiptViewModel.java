package receipt;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Receipt screen's view model, injected through ReceiptSubcomponent.
 */
public class ReceiptViewModel extends BaseViewModel {

    public ReceiptViewModel(@NonNull Application application) {
        super(application);
    }
}
