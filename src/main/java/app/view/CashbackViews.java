package app.view;

import app.navigation.NavigationTarget;

import com.bridenix.model.FabDigitalAccount;

public interface CashbackViews {
    /**
     * The cashback summary screen: the amount to redeem and the account it is credited to.
     */
    interface CashbackSummaryView extends AccountViews.AccountView {
        double getRedeemAmount();

        FabDigitalAccount getAccount();

        void onError(Exception e);
    }

    interface BelreRaSuccessView extends AccountViews.AccountCallback {
    }
}
