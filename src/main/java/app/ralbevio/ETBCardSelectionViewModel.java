/*
 * Card-selection step of the existing-customer application: onFirstResult injects flow4 and
 * registers with repository, and a tap on a card forwards the matching card offer to the flow.
 */
package app.ralbevio;

import android.app.Application;

import androidx.annotation.NonNull;

import app.di3.AppStores;
import com.selmelor.dralerel.ui.selfonboarding.CardListViewModel;

import javax.inject.Inject;

import contracts.ViewContracts;

public class ETBCardSelectionViewModel extends CardListViewModel implements ViewContracts.CardSelectionView {

    @Inject
    public ViewContracts.ApplyCardFlowController flow4;

    public ETBCardSelectionViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, android.content.Intent intent) {
        AppStores.observable.inject(this);
        repository.dispatch(result, this);
    }

    @Override
    public void cancelPending() {
        flow4.cancelStep(this);
    }

    @Override
    public void onCardSelected(int position) { flow4.selectCardOffer(cards.get(position)); }
}
