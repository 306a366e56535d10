package app.pin;

import android.app.Application;
import android.text.Editable;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import app.di.AppRegistry;
import app.ui.viewmodel.ObservableData;
import app.view.CardViews;
import cardactivation.CardVerificationViewModel;

/**
 * Card verification by the card's last four digits: {@link #pin} holds the digits typed so far and
 * pinUseCase receives the entered details. Continue is enabled through the same state as Next.
 */
public abstract class BasePinViewModel extends CardVerificationViewModel implements CardViews.CardEmptyView {

    @Inject
    public app.card.flow.NotificationFlow pinUseCase;

    public String pin = "";
    public ObservableData<String> errorMessage;

    public BasePinViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, android.content.Intent intent) {
        AppRegistry.getReceiptSubcomponent().inject(this);
        repository.dispatch(tag, this);
    }

    public void onCardNumberChanged(Editable s) {
        pin = s.toString();
        getInputValid().postValue(isInputValid());
    }

    public ObservableData<Boolean> getInputValid() {
        return getNextEnabled();
    }

    public ObservableData<Boolean> getContinueEnabled() {
        return getNextEnabled();
    }

    public ObservableData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new ObservableData<>();
        }
        return errorMessage;
    }
}
