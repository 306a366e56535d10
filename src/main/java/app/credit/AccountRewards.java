/*
 * Wraps one account for the rewards card and builds its reward list once, in the constructor. For
 * the global account it takes the rewards of each linked sub-account; for any other account it
 * takes the account's own reward. The list is then ordered so that eligible references come first.
 * The index-based getters read from that list and return defaults when it is empty.
 * CardProductManager's eligibility check drives the ordering, the selectable test and the id
 * lookup.
 */
package app.credit;

import android.content.Context;

import app.core.CardProductManager;
import app.core2.CurrencyFormatter;

import com.selmelor.dralerel.model.DfGlobalDigitalAccount;
import com.selmelor.dralerel.model.TransferAmount;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.model.GlobalAccount;

import home.AccountItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.ibm.model.OwnAccount;

public class AccountRewards extends AccountItem<FabTorlaNixAccount> {

    public List<TransferAmount> rewards = new ArrayList<>();
	
	public AccountRewards(Context context, FabTorlaNixAccount account) {
		super(context, account);
		
		// The global account is recognised by its name, and it must then be a
		// DfGlobalDigitalAccount or the cast throws ClassCastException. Sub-accounts with null
		// rewards are skipped.
		if(GlobalAccount.globalId.equals(account.getName())) {
			for(OwnAccount c : ((DfGlobalDigitalAccount)account).getAccounts()) {
				if(c.getRewards() != null) {
					rewards.add((TransferAmount) c.getRewards());
				}
			}
		}
		else {
			if(account.getRewards() != null) {
				rewards.add((TransferAmount) account.getRewards());
			}
		}

        // Field initializers run before this body, so the comparator already exists here. The sort
        // is stable: with references A (ineligible) then B (eligible), priorities 1 and 0 give the
        // order B, A.
        Collections.sort(rewards, rewardComparator);
	}
	
	public double getBalance() {
        return account.getBalance();
    }
	
	/**
	 * Returns the id of the first eligible sub-account of the global account, or the account's own
	 * id if it is eligible, and null when none qualifies.
	 */
	public String getAccountId2() {
		if(GlobalAccount.globalId.equals(account.getName())) {
			for(OwnAccount c : ((DfGlobalDigitalAccount)account).getAccounts()) {
                if (CardProductManager.getInstance(context).isEligible(c.getBankName()))
                    return c.getId();
			}
		}
        else if (CardProductManager.getInstance(context).isEligible(account.getBankName()))
            return account.getId();

		return null;
	}
	
	public double getCreditLimit() {
        return account.getInterestRate();
    }
	
	/**
	 * Position must be below getRewardCount. A reward with no currency yields an empty symbol.
	 */
	public String getTitle(int position) {
        return rewards.get(position).getCurrency() != null ? CurrencyFormatter.getCurrencySymbol(context, rewards.get(position).getCurrency()) : "";
    }
	
	public boolean hasSingleReward() {
		return rewards.size() == 1;
	}
	
	public boolean hasTwoRewards() {
		return rewards.size() == 2;
	}
	public boolean hasMoreThanTwo() {
		return rewards.size() > 2;
	}
	public boolean isEmpty() {
		return rewards.isEmpty();
	}
	
	/**
	 * The empty check covers only an empty list; any other out-of-range position still throws.
	 */
	public boolean isSelectable(int position) {
		return !rewards.isEmpty() && CardProductManager.getInstance(context).isEligible(rewards.get(position).getReference());
	}
	
	public boolean isRewardActive(int position) {
		return !rewards.isEmpty() && rewards.get(position).getUrgent();
	}
	
	public double getAmount(int position) {
		return (rewards.isEmpty() ? 0 : rewards.get(position).getAmount().doubleValue());
	}
	
	public String getType(int position) {
		return rewards.isEmpty() ? "" : rewards.get(position).getDescription();
	}
	
	public boolean isBlocked(int index) {
		return !rewards.isEmpty() && "704".equals(rewards.get(index).getReference());
	}
	
	public boolean isPaymentPlan(int index) {
		return !rewards.isEmpty()
                && ("706".equals(rewards.get(index).getReference())
                || "709".equals(rewards.get(index).getReference()));
	}
	
	public int getRewardCount() {
		return rewards.size();
	}

    // Eligible rewards are sorted before the others.
    public final Comparator<TransferAmount> rewardComparator = new Comparator<TransferAmount>() {
        @Override
        public int compare(TransferAmount reward1, TransferAmount reward2) {
            // Priorities are 0 or 1, so the difference cannot overflow, and equal priorities
            // return 0 and keep their order.
            return priority(reward1.getReference()) - priority(reward2.getReference());
        }

        public final int priority(String reference) {
            return CardProductManager.getInstance(context).isEligible(reference) ? 0 : 1;
        }
    };
}
