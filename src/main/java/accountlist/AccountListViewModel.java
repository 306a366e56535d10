package accountlist;

import android.app.Application;

import androidx.annotation.NonNull;

import app.flow2.FlowState;
import app.view.AccountViews;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;

/**
 * Account list step; gets the account presenter and the use case from app.di5.SecondaryComponent.
 */
public class AccountListViewModel extends BaseViewModel {

    @Inject
    public AccountViews.AccountPresenter flow;

    @Inject
    public UseCase2<FlowState> useCase;

    public AccountListViewModel(@NonNull Application application) {
        super(application);
    }
}
