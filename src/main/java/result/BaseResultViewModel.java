package result;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

/**
 * View model of a result screen: the result text, the text of its button and whether the step
 * succeeded. Holders are created on first getter call.
 */
public class BaseResultViewModel extends BaseViewModel {

    public boolean success;
    public MutableLiveData<String> title;
    public MutableLiveData<String> message;

    public BaseResultViewModel(@NonNull Application application) {
        super(application);
    }

    public void setResult(boolean dataInputSuccessful, boolean success) {
        this.success = success;
    }

    public MutableLiveData<String> getTitle() {
        return title != null ? title : (title = new MutableLiveData<>());
    }

    public MutableLiveData<String> getMessage() {
        return message != null ? message : (message = new MutableLiveData<>());
    }
}
