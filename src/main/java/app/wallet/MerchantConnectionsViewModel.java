/*
 * On its first result, this view model injects its dependencies and looks up the card whose number
 * arrives in the "tag.card" intent extra. It hands that card to onCardSelected, which does nothing
 * here.
 */
package app.wallet;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import app.di3.AppStores;
import lib.ibm.model.OwnCreditCard;

public class MerchantConnectionsViewModel extends BaseViewModel {

    @Inject
    public AccountsManager accountsManager;

    public MerchantConnectionsViewModel(@NonNull Application app) {
        super(app);

    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection runs here rather than in the constructor, so accountsManager is null until
        // onFirstResult runs.
        AppStores.appComponent.injectMerchantConnectionsViewModel(this);

        String number = intent.getStringExtra("tag.card");
        OwnCreditCard ownCard = (OwnCreditCard) accountsManager.getCardByNumber(number);
        onCardSelected(ownCard);
    }

    public void onCardSelected(OwnCreditCard ownCard) {
    }

}
