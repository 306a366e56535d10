/*
 * Redeems an account's rewards after an eligibility check. execute reads the account and the
 * redeemable amount from the view and asks the manager whether the account can redeem. Only on
 * true does it show the amount and send the redemption; in every case it then finishes the view
 * and completes. Exceptions lead to two outcomes: a manager failure or a blocked-redemption error
 * shows the error and retries, while no balance, a pending request or ineligibility shows the
 * error and aborts.
 */
package app.usecase;

import com.bridenix.uc.HasProcessingRequestException;
import com.bridenix.uc.NoRewardsBalanceException;
import com.bridenix.uc.NotEligibileForRedemptionBlockedException;
import com.bridenix.uc.NotEligibileForRedemptionException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.di.AppRegistry;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.VoidUseCase;

public class RedeemRewards extends VoidUseCase<Void> {

    @Inject
    public RedeemRewards.View2 ui;

    @Inject
    public AccountsManager accountsManager;

    @Override
    public void injectComponent() {
        super.injectComponent();
        AppRegistry.redeemRewardsComponent.inject(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(ui);
    }

    @Override
    public void collectActions(Set<SecondaryActor> actions) {
        actions.add(accountsManager);
    }

    @Override
    public void execute()
            throws InterruptedException, UndoException {

        try {

            OwnAccount account = ui.getOwnAccount();
            double amount = ui.getRedeemableAmount();

            // A false result is not an error: the if block is skipped, and the flow still finishes
            // and completes without redeeming.
            boolean canRedeem = accountsManager.canRedeem(account);

            if (canRedeem) {
                // The amount is displayed before redeemRewards is called; if that call throws, the
                // retry branch runs after the amount has already been shown.
                ui.showRedeemedAmount(amount);
                accountsManager.redeemRewards(account, amount);
            }

            ui.finish();

            complete();

        } catch (ManagerException | NotEligibileForRedemptionBlockedException e) {
            ui.showError(e);
            retry();
        } catch (NoRewardsBalanceException
                | HasProcessingRequestException
                | NotEligibileForRedemptionException e) {
            // Unlike the branch above, these eligibility failures from canRedeem abort instead of
            // retrying.
            ui.showError(e);
            abort();
        }

    }

    public interface View2<E> extends PrimaryActor<E> {
        OwnAccount getOwnAccount();
        double getRedeemableAmount() throws UndoException, InterruptedException;
        void showRedeemedAmount(double redeemedAmount) throws UndoException, InterruptedException;
        void finish() throws UndoException, InterruptedException;
        void showError(Exception e);
    }

    public interface AccountsManager<E> extends SecondaryActor<E> {

        boolean canRedeem(OwnAccount account)
                throws InterruptedException, NoRewardsBalanceException,
                NotEligibileForRedemptionException, HasProcessingRequestException,
                ManagerException, UndoException;

        void redeemRewards(OwnAccount account, double amount)
                throws InterruptedException, ManagerException,
                UndoException,  NotEligibileForRedemptionBlockedException;

    }

}
