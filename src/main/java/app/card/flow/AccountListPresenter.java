/*
 * Routes account and card data to two views that are created on first use, choosing the view from
 * the flow state's code. Codes 3 and 6, and also 106 in showAccounts, drive the account view;
 * codes 2 and 5 drive the card view; any other code is ignored. showAccounts splits the incoming
 * accounts into all their cards and the reward-type accounts, then hands the matching list to the
 * view. The listLoaded flag is set once the account list has been shown. Before that, onFailed and
 * onLoaded start or stop the account view; after it, they show or hide its rewards.
 */
package app.card.flow;

import app.core2.AppUtils;
import app.flow2.FlowState;
import app.payment.TransactionsUseCase;
import app.view.OwnCardViews.OwnAccountView;
import app.view.OwnCardViews.OwnCardListView;

import com.bridenix.model.FabDigitalAccount;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.DataIncomplete;
import app.navigation.Injector;

public class AccountListPresenter extends TransactionsUseCase {

    /**
     * Set by code 106 and never cleared in this class, so later code 3 and 6 calls also show the
     * rewards notice.
     */
    public boolean forceRefresh = false;
    public boolean listLoaded;
    public boolean hasRewards;

    public AccountListPresenter(Injector injector) {
        super(injector);
    }

    @Override
    public void onFailed(FlowState model) {
        if (model.getCode() == 3 || model.getCode() == 6) {
            if (accountStep == null) {
                accountStep = repository.create(OwnAccountView.class);
            }

            if (listLoaded) {
                accountStep.showRewards();
            } else {
                accountStep.onStart2();
            }
        } else if (model.getCode() == 2 || model.getCode() == 5) {
            if (cardStep == null) {
                cardStep = repository.create(OwnCardListView.class);
            }

            cardStep.onStart2();
        }
    }

    @Override
    public void onLoaded(FlowState model) {
        if (model.getCode() == 3 || model.getCode() == 6) {
            if (accountStep == null) {
                accountStep = repository.create(OwnAccountView.class);
            }

            if (listLoaded) {
                accountStep.hideRewards();
            } else {
                accountStep.onStop2();
            }
        } else if (model.getCode() == 2 || model.getCode() == 5) {
            if (cardStep == null) {
                cardStep = repository.create(OwnCardListView.class);
            }

            cardStep.onStop2();
        }
    }

    @Override
    public void showAccounts(List<OwnAccount> accountSet) throws DataIncomplete {
        List<OwnAccount> rewardAccounts = new ArrayList<>();
        List<OwnCard> ownCards = new ArrayList<>();
        // Cards from every account go into ownCards, but only FabDigitalAccount instances go into
        // rewardAccounts. An empty input leaves both lists empty.
        for (OwnAccount account : accountSet) {
            Iterable<OwnCard> cardList = account.getCards();
            for (OwnCard ownCard : cardList) {
                ownCards.add(ownCard);
            }

            if (account instanceof FabDigitalAccount) {
                rewardAccounts.add(account);
            }
        }

        switch (state.getCode()) {
            default: {
                return;
            }
            case 2:
            case 5: {
                if (cardStep == null) {
                    cardStep = repository.create(OwnCardListView.class);
                }

                cardStep.showCards(ownCards);
                return;
            }
            // Cases fall through: 106 sets forceRefresh, then 6 clears listLoaded, then 3 runs. So
            // code 106 reloads the list and ends with the rewards notice, while code 6 reloads it
            // without the notice.
            case 106:
                forceRefresh = true;
                // falls through
            case 6:
                listLoaded = false;
                // falls through
            case 3:
                //first load
                if (!listLoaded) {
                    if (accountStep == null) {
                        accountStep = repository.create(OwnAccountView.class);
                    }
                    accountStep.showAccounts(rewardAccounts);
                    listLoaded = true;
                }

                // hasRewards only ever changes to true here; nothing in this class sets it back to
                // false.
                for (OwnAccount ownAccount : rewardAccounts) {
                    if (ownAccount.getRewards() != null) {
                        hasRewards = true;
                        break;
                    }
                }

                // Example: every reward account has null rewards, hasRewards is still false and
                // AppUtils.enabled is false. Then DataIncomplete is thrown, after a first load has
                // already shown the list.
                if (!hasRewards && !AppUtils.enabled) {
                    throw new DataIncomplete();
                }
                accountStep.showAccounts(rewardAccounts);
                if (forceRefresh) {
                    accountStep.showRewardsNotice();
                }
                return;
        }
    }
}
