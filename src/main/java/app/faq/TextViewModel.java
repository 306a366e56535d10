/*
 * Keeps a title and a message string in LiveData holders that are created on first get and hold no
 * value until something sets them.
 */
package app.faq;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

public class TextViewModel extends BaseViewModel {

    public MutableLiveData<String> messageData;
    public MutableLiveData<String> titleData;

    public TextViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call returns the same holder once it exists, so writers and observers share it.
     */
    public MutableLiveData<String> getMessageData() {
        if (messageData == null) {
            messageData = new MutableLiveData<>();
        }
        return messageData;
    }

    public MutableLiveData<String> getTitleData() {
        if (titleData == null) {
            titleData = new MutableLiveData<>();
        }
        return titleData;
    }
}
