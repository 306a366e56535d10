package app.faq;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.bridenix.ui.base.BaseViewModel;

public class TextViewModel extends BaseViewModel {

    public d0_2<String> messageData;
    public d0_2<String> titleData;

    public TextViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each holder is created on first get with no initial value, unlike the FAQ list holders,
     * which start with an empty list.
     */
    public d0_2<String> getMessageData() {
        if (messageData == null) {
            messageData = new d0_2<>();
        }
        return messageData;
    }

    public d0_2<String> getTitleData() {
        if (titleData == null) {
            titleData = new d0_2<>();
        }
        return titleData;
    }
}
