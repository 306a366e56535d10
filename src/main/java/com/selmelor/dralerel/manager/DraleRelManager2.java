/*
 * Loads and changes account data for the banking flows on top of AccountsRepository: rewards, card
 * redemption, bank payees, cards and payment plans for balance transfers, and the submission of
 * those plans. Each blocking public method passes a private fetch method to callbacks.runOperation
 * under a task id. That fetch sends one request, and its listener parses the JSON reply and
 * answers under the same id with a value, a completion or an exception. Callers turn the
 * ExecutionException cause into specific checked exceptions, and they wrap each call in
 * progressTracker.onFailed and onLoaded. The parsing overrides fill account, card and transaction
 * models and set flags on the shared CardProductManager singleton. Many branches depend on which
 * FlowState the customer field holds.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import app.context.DefaultPayee;
import app.context.Payee;
import app.context.Rewards;
import app.context.Transfer;
import app.core.CardProductManager;
import app.core2.AppUtils;
import app.flow2.FlowState;
import app.flow2.InstanceIdStore;
import app.json.JsonFields;
import app.bank.BankPayee;
import app.credit.CreditPlan;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase2.CardPayment;
import app.usecase2.RequestTransfer;

import com.selmelor.dralerel.mfp.BalanceTransferRequest;
import com.selmelor.dralerel.mfp.GetBankDetailsRequest;
import com.selmelor.dralerel.mfp.GetLopCardsRequest;
import com.selmelor.dralerel.mfp.GetLopPlansRequest;
import com.selmelor.dralerel.mfp.GetOpenRequests;
import com.selmelor.dralerel.mfp.GetRewardsRequest;
import com.selmelor.dralerel.mfp.GetSegmentsPlanRequest;
import com.selmelor.dralerel.mfp.QuickCashRequest;
import com.selmelor.dralerel.mfp.RedeemRewardsRequest;
import com.selmelor.dralerel.model.DfGlobalDigitalAccount;
import com.selmelor.dralerel.model.TransferAmount;
import com.selmelor.dralerel.uc.BalanceTransferException;
import com.selmelor.dralerel.uc.InvalidStaffIdException;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
import com.bridenix.exceptions.NoPayingCardsException;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.banking.ResponseListener;
import com.bridenix.mfp.epp.GetPaymentPlansRequest;
import com.bridenix.model.FabDigitalAccount;
import com.bridenix.model.FabPriteRix;
import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.model.FabTorlaNixCard;
import com.bridenix.uc.HasProcessingRequestException;
import com.bridenix.uc.NoRewardsBalanceException;
import com.bridenix.uc.NotEligibileForRedemptionBlockedException;
import com.bridenix.uc.NotEligibileForRedemptionException;
import com.bridenix.uc.SubmittingLopException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Card;
import lib.ibm.model.CreditAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Product;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;
import lib.ibm.model.def.BaseCreditAccount;
import lib.ibm.uc.ApplyPaymentPlanException;
import lib.ibm.uc.LoadRewardsException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.NewCustomerException;
import lib.ibm.uc.NoPaymentPlansException;
import lib.ibm.uc.RetrievePaymentPlansException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DraleRelManager2 extends AccountsRepository implements RequestTransfer.AccountsManager<FlowState>, CardPayment.AccountsManager<FlowState> {

    /**
     * Task ids for runOperation, taken from InstanceIdStore by index 1 to 6 for this class. A
     * listener must reply or complete under the same id its caller passed to runOperation, or that
     * operation never gets its answer.
     */
    public static final UUID REWARDS_TASK = InstanceIdStore.loadOrCreateUuid(1, DraleRelManager2.class);
    public static final UUID REDEEM_TASK = InstanceIdStore.loadOrCreateUuid(2, DraleRelManager2.class);
    public static final UUID OPEN_REQUESTS_TASK = InstanceIdStore.loadOrCreateUuid(3, DraleRelManager2.class);
    public static final UUID BANK_DETAILS_TASK = InstanceIdStore.loadOrCreateUuid(4, DraleRelManager2.class);
    public static final UUID LOP_CARDS_TASK = InstanceIdStore.loadOrCreateUuid(5, DraleRelManager2.class);
    public static final UUID SUBMIT_PLAN_TASK = InstanceIdStore.loadOrCreateUuid(6, DraleRelManager2.class);

    public DraleRelManager2(AccountStore accountStore, Context context, Payee payee, DataCallback<FlowState> callbacks, FeatureFlags flags) {
        super(accountStore, context, payee, callbacks, flags);
    }

    /**
     * True only when rewards are set and their amount is above zero. A negative closing balance
     * stored by normalizeRedeemablePoints, such as -20, also gives false. The cast assumes the
     * rewards object is the TransferAmount that refreshBalances or fetchRewards stores.
     */
    public final boolean hasRewardsBalance(OwnAccount account) {
        return account.getRewards() != null && ((TransferAmount) account.getRewards()).getAmount() > 0;
    }

    @Override
    public void redeemRewards(final OwnAccount account, final double amount) throws InterruptedException, ManagerException, UndoException, NotEligibileForRedemptionBlockedException {
        // Every blocking operation in this class calls onFailed before it starts and onLoaded in
        // finally, so onLoaded runs on success, on an exception and on an interrupt.
        progressTracker.onFailed(customer);
        try {
            // redeemRewards2 sends the request. If the cause is a blocked-redemption exception, it
            // is rethrown as itself so callers can tell it apart; any other failure is wrapped in
            // ManagerException.
            callbacks.runOperation(this, REDEEM_TASK, () -> redeemRewards2(account, amount));
        } catch (ExecutionException e) {
            if (e.getCause() instanceof NotEligibileForRedemptionBlockedException) {
                throw (NotEligibileForRedemptionBlockedException) e.getCause();
            }

            throw new ManagerException(e);
        } finally {
            progressTracker.onLoaded(customer);
        }
    }

    /**
     * Sends one bank-details request, builds a DefaultPayee for each entry of "array" and replies
     * with the list sorted by name. A JSON error while reading an entry replies with that
     * exception instead of a partial list.
     */
    private void fetchBankDetails() {
        GetBankDetailsRequest getAutoBPayeeListRequest = new GetBankDetailsRequest(new ResponseListener() {

            @Override
            public void onSuccess(int requestId, JSONObject response) {
                ArrayList<Payee> items = new ArrayList<>();
                try {

                    // A missing "array" gives an empty JSONArray, so the reply is an empty list
                    // rather than an error.
                    JSONArray bankList = JsonFields.getValue(response, "array", new JSONArray());
                    for (int i = 0; i < bankList.length(); i++) {
                        JSONObject bankDetails = bankList.getJSONObject(i);
                        BankPayee bankDetail = new DefaultPayee();
                        bankDetail.bankId = JsonFields.getValue(bankDetails, "bankID", "");
                        bankDetail.bankName = JsonFields.getValue(bankDetails, "bankName", "");
                        bankDetail.bankCode = JsonFields.getValue(bankDetails, "bankCode", "");
                        // The same ibanBankCode value goes into both accountNumber and
                        // ibanBankCode, and a missing field gives an empty string.
                        bankDetail.accountNumber = bankDetail.ibanBankCode = JsonFields.getValue(bankDetails, "ibanBankCode", "");
                        bankDetail.bankSwiftCode = JsonFields.getValue(bankDetails, "bankSwiftCode", "");
                        items.add(bankDetail);
                    }

                    // String.compareTo orders by character code, so the sort is case-sensitive:
                    // "Zeta" comes before "alpha".
                    Collections.sort(items, (payee, t1) -> payee.getName().compareTo(t1.getName()));

                    callbacks.reply(BANK_DETAILS_TASK, items);
                } catch (JSONException e) {
                    callbacks.reply(BANK_DETAILS_TASK, e);
                }
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(BANK_DETAILS_TASK, e);
            }
        });
        getAutoBPayeeListRequest.execute();
    }

    private void fetchLopCards() {
        // The product type is QUICK_CASH when customer is the FlowState for code 2011 or 2009, and
        // BAL_TRNF otherwise. fetchPaymentPlan and fetchSegmentPlans use the same rule, and
        // submitPaymentPlan chooses its request by the same test.
        GetLopCardsRequest getLopCardsRequest = new GetLopCardsRequest(customer == FlowState.fromCode(2011) || customer == FlowState.fromCode(2009) ? "QUICK_CASH" : "BAL_TRNF", new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                ArrayList<OwnCard> items = new ArrayList<>();

                try {
                    JSONArray lopCards = JsonFields.getValue(response, "array", new JSONArray());
                    // An empty or missing card list becomes NoPayingCardsException, which
                    // loadOwnCards turns into a fresh NoPayingCardsException for its caller.
                    if (lopCards.length() == 0) {
                        callbacks.reply(LOP_CARDS_TASK, new NoPayingCardsException());
                    } else {
                        for (int i = 0; i < lopCards.length(); i++) {
                            JSONObject lopCard = lopCards.getJSONObject(i);
                            FabTorlaNixCard card = new FabTorlaNixCard();
                            card.accountId = JsonFields.getValue(lopCard, "cardId", "");
                            card.number = JsonFields.getValue(lopCard, "cardNumber", "");
                            // The chained assignments copy minBTLimit into both cardLimit and
                            // minBtLimit, and maxBTLimit into both cashbackRate and maxBtLimit. A
                            // missing field gives 0.0.
                            card.cardLimit = card.minBtLimit = JsonFields.getValue(lopCard, "minBTLimit", 0.0);
                            card.cashbackRate = card.maxBtLimit = JsonFields.getValue(lopCard, "maxBTLimit", 0.0);
                            // The currency comes from currencyProvider and not from the response.
                            card.setCurrency(currencyProvider.getCurrency());

                            // The linked account holds accountID and accountName, with accountName
                            // stored through setBranch. fetchPaymentPlan later takes the source
                            // account id from the card's linked account.
                            FabTorlaNixAccount linkedAccount = new FabTorlaNixAccount();
                            linkedAccount.accountId = JsonFields.getValue(lopCard, "accountID", "");
                            linkedAccount.setBranch(JsonFields.getValue(lopCard, "accountName", ""));
                            card.setLinkedAccount(linkedAccount);
                            items.add(card);
                        }
                        callbacks.reply(LOP_CARDS_TASK, items);
                    }
                } catch (JSONException e) {
                    callbacks.reply(LOP_CARDS_TASK, e);
                }

            }

            @Override
            public void onError(Exception e) {
                // Only an OutOfOfficeHoursException cause is rewrapped in a new
                // OutOfOfficeHoursException, so loadOwnCards can rethrow it directly. Every other
                // error is passed on unchanged.
                if (e.getCause() instanceof OutOfOfficeHoursException) {
                    callbacks.reply(LOP_CARDS_TASK, new OutOfOfficeHoursException(e));
                } else {
                    callbacks.reply(LOP_CARDS_TASK, e);
                }
            }
        });
        getLopCardsRequest.execute();
    }

    /**
     * Asks the server for plans that match the transfer and copies the matching plan's figures
     * into basePaymentPlan. It then replies with that same object under paymentPlansRequestId.
     */
    private void fetchPaymentPlan(Transfer transfer, PaymentPlan basePaymentPlan) {
        // The transfer's account must be an OwnCard that has a linked account, or this line or the
        // next throws.
        OwnCard card = (OwnCard) transfer.getAccount();
        final String sourceAccountId = card.getLinkedAccount().getId();

        String beneficiaryCard = null;
        String iban = null;
        String benLimit = null;
        // In the 2010 flow only a masked beneficiary card number is sent, and iban and benLimit
        // stay null. In every other flow the IBAN and limits code are sent, and beneficiaryCard
        // stays null.
        if (customer == FlowState.fromCode(2010)) {
            String cardNumber = transfer.getBeneficiary().getNumber();
            // Keeps the first 6 and the last 4 characters and puts six X between them:
            // "4111112233445566" becomes "411111XXXXXX5566". The number needs at least six
            // characters or substring throws.
            beneficiaryCard = cardNumber.substring(0, 6) + "XXXXXX" + cardNumber.substring(cardNumber.length() - 4);
        } else {
            iban = transfer.getBeneficiary().getIban();
            benLimit = transfer.getBeneficiary().getLimits().getCode();
        }
        GetLopPlansRequest getLopPlansRequest = new GetLopPlansRequest(customer == FlowState.fromCode(2011) || customer == FlowState.fromCode(2009) ? "QUICK_CASH" : "BAL_TRNF", transfer.getAmount(), beneficiaryCard, iban, benLimit, sourceAccountId, transfer.getInternalNote(), new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                // The plan is changed in place rather than copied, so the object the caller passed
                // in is the one returned. The cast requires a CreditPlan.
                CreditPlan paymentPlan = (CreditPlan) basePaymentPlan;
                try {
                    // The plan list sits under "array" in the 2010 flow and under "eligiblePlans"
                    // in the others.
                    JSONArray paymentPlans = JsonFields.getValue(response, customer == FlowState.fromCode(2010) ? "array" : "eligiblePlans", new JSONArray());
                    for (int i = 0; i < paymentPlans.length(); i++) {
                        JSONObject plan = paymentPlans.getJSONObject(i);
                        String policyId = JsonFields.getValue(plan, "lopCreditPlanPolicyID", "");
                        // Only the first plan whose lopCreditPlanPolicyID equals the base plan's
                        // policy id is copied. If none matches, the base plan is replied
                        // unchanged, and planAvailable defaults to true here.
                        if (paymentPlan.getPolicyId().equals(policyId)) {
                            paymentPlan.setMonthlyInstallment(JsonFields.getValue(plan, "monthlyInstallment", 0.0));
                            paymentPlan.setCurrency(currencyProvider.getCurrency());
                            paymentPlan.setProcessingFee(JsonFields.getValue(plan, "processingFee", 0.0));
                            paymentPlan.setInterestRate(JsonFields.getValue(plan, "interestRate", 0.0));
                            paymentPlan.setNumberOfMonths(JsonFields.getValue(plan, "numberOfMonths", 0));
                            paymentPlan.setFrequency(PaymentPlan.Frequency.MONTHLY);
                            paymentPlan.setTotalAmount(JsonFields.getValue(plan, "totalAmount", 0.0));
                            paymentPlan.setPlanAvailable(JsonFields.getValue(plan, "planAvailable", true));
                            break;
                        }
                    }
                    // In the QUICK_CASH flows the beneficiary alias is overwritten with
                    // maskedBeneficiaryName, which is empty when that field is missing.
                    if (customer == FlowState.fromCode(2011) || customer == FlowState.fromCode(2009)) {
                        transfer.getBeneficiary().setAlias(JsonFields.getValue(response, "maskedBeneficiaryName", ""));
                    }
                    // An empty alias in those flows fails the whole call with
                    // RetrievePaymentPlansException, even if a plan matched. createPaymentPlan
                    // wraps that failure in another RetrievePaymentPlansException.
                    if ((customer == FlowState.fromCode(2011) || customer == FlowState.fromCode(2009)) && org.apache.commons.lang3.StringUtils.isEmpty(transfer.getBeneficiary().getAlias())) {
                        callbacks.reply(paymentPlansRequestId, new RetrievePaymentPlansException(new Throwable()));
                    } else {
                        callbacks.reply(paymentPlansRequestId, paymentPlan);
                    }
                } catch (JSONException e) {
                    callbacks.reply(paymentPlansRequestId, e);
                }

            }

            @Override
            public void onError(Exception e) {
                // BalanceTransferException and InvalidStaffIdException causes are replaced by
                // fresh instances of the same type, which createPaymentPlan rethrows as they are.
                // Any other error is replied unchanged.
                if (e.getCause() instanceof BalanceTransferException) {
                    callbacks.reply(paymentPlansRequestId, new BalanceTransferException());
                } else if (e.getCause() instanceof InvalidStaffIdException) {
                    callbacks.reply(paymentPlansRequestId, new InvalidStaffIdException());
                } else {
                    callbacks.reply(paymentPlansRequestId, e);
                }
            }
        });
        getLopPlansRequest.execute();
    }

    @Override
    public FabDigitalAccount createGlobalAccount() {
        // Builds one combined account from every account in accountStore, adding each account and
        // all its transactions. Only CREDIT accounts add to ledgerBalance and to penalty, which
        // sums their overdrafts. For example, credit balances of 100 and 250 give a ledgerBalance
        // of 350. The currency is set from the last credit account visited.
        DfGlobalDigitalAccount globalAccount = new DfGlobalDigitalAccount();
        globalAccount.country = currencyProvider.getCountry();

        for (OwnAccount digitalAccount : accountStore.accounts) {
            globalAccount.addAccount(digitalAccount);
            globalAccount.addAllTransactions(digitalAccount.getTransactions());
            if (digitalAccount.getType() == BankAccount.Type.CREDIT) {
                globalAccount.ledgerBalance += digitalAccount.getBalance();
                // Any account whose type is CREDIT must be a BaseCreditAccount, or this cast
                // throws ClassCastException.
                globalAccount.penalty += ((BaseCreditAccount) digitalAccount).getOverdraft();
                globalAccount.setCurrency(digitalAccount.getCurrency());
            }
        }

        return globalAccount;
    }

    @Override
    public void refreshBalances() throws UndoException, InterruptedException, LoadRewardsException {
        // When AppUtils.enabled is set, rewards are read from the bundled asset
        // accounts/getRewards.json on the calling thread, with no request sent. Otherwise
        // fetchRewards fetches them through runOperation.
        if (AppUtils.enabled) {
            try {
                String rewardsBody = AppUtils.readAssetText("accounts/getRewards.json", context);
                JSONArray rewardsList = new JSONArray(rewardsBody);
                // Each entry is parsed on its own: a malformed entry is skipped and the loop goes
                // on to the rest.
                for (int i = 0; i < rewardsList.length(); i++) {
                    try {
                        JSONObject plan = rewardsList.getJSONObject(i);
                        // The entry is copied by reparsing its text, so the fields below are read
                        // from the copy.
                        JSONObject rewardObj = new JSONObject(plan.toString());

                        TransferAmount reward = new TransferAmount();
                        // Both the asset path and fetchRewards store rewards in the same way, so
                        // hasRewardsBalance sees the same shape whichever path ran.
                        reward.amount = normalizeRedeemablePoints(JsonFields.getValue(rewardObj, "redeemablePointsBalance", 0.0), JsonFields.getValue(rewardObj, "closingPointsBalance", 0.0));
                        reward.rate = JsonFields.getValue(rewardObj, "cyclePointsEarned", 0.0);
                        reward.description = JsonFields.getValue(rewardObj, "rewardType", "");
                        reward.currency = JsonFields.getCurrency(rewardObj, "rewardUnit", null);
                        reward.urgent = JsonFields.getValue(rewardObj, "canViewCashback", false);

                        String accountId = JsonFields.getValue(rewardObj, "accountID", "");

                        // Rewards whose accountID matches no loaded account are dropped. A matched
                        // account gets the reward, with the account's bank name as its reference.
                        OwnAccount account = getAccountById(accountId);
                        if (account != null) {
                            reward.reference = account.getBankName();
                            account.setRewards(reward);
                        }
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }

                // The task is completed directly, even though runOperation was not used on this
                // path.
                callbacks.complete(REWARDS_TASK);
            } catch (JSONException e) {
                // If the whole asset fails to parse, a LoadRewardsException is sent as a reply
                // under REWARDS_TASK instead of being thrown, so this method returns normally.
                callbacks.reply(REWARDS_TASK, new LoadRewardsException(new Exception()));
            }
        } else {
            try {
                // Any failure reply from fetchRewards reaches the caller as a LoadRewardsException
                // that wraps the ExecutionException.
                callbacks.runOperation(this, REWARDS_TASK, this::fetchRewards);
            } catch (ExecutionException e) {
                throw new LoadRewardsException(e);
            }
        }
    }

    /**
     * Sends one rewards request. Its listener reads "data" as a Gson JsonArray and turns each
     * element into an org.json JSONObject through its text, so the same JsonFields mapping as the
     * asset path applies.
     */
    private void fetchRewards() {
        GetRewardsRequest rewardsRequest = new GetRewardsRequest(new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                try {
                    JsonArray items = JsonFields.getValue(response, "data", new JsonArray());
                    // A missing or empty "data" counts as a failure with LoadRewardsException,
                    // unlike the asset path, where an empty list just completes.
                    if (items.size() == 0) {
                        callbacks.reply(REWARDS_TASK, new LoadRewardsException(new Exception()));
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            try {
                                JsonElement element = items.get(i);
                                JsonElement item = element.getAsJsonObject();
                                JSONObject plan = new JSONObject(item.toString());

                                TransferAmount reward = new TransferAmount();
                                reward.amount = normalizeRedeemablePoints(JsonFields.getValue(plan, "redeemablePointsBalance", 0.0), JsonFields.getValue(plan, "closingPointsBalance", 0.0));
                                reward.rate = JsonFields.getValue(plan, "cyclePointsEarned", 0.0);
                                reward.description = JsonFields.getValue(plan, "rewardType", "");
                                reward.currency = JsonFields.getCurrency(plan, "rewardUnit", null);
                                reward.urgent = JsonFields.getValue(plan, "canViewCashback", false);

                                String accountId = JsonFields.getValue(plan, "accountID", "");

                                OwnAccount account = getAccountById(accountId);
                                if (account != null) {
                                    reward.reference = account.getBankName();
                                    account.setRewards(reward);
                                }
                            } catch (JSONException e) {
                                e.getMessage();
                            }
                        }

                        callbacks.complete(REWARDS_TASK);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                    callbacks.reply(REWARDS_TASK, e);
                }
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(REWARDS_TASK, e);
            }
        });
        rewardsRequest.execute();
    }

    /**
     * Returns the id of the first card that is not virtual, in the order getCards gives, or null
     * when the account has no cards or only virtual ones.
     */
    public final String findUnlockedCardId(OwnAccount account) {
        for (OwnCard card : account.getCards()) {
            if (!card.isVirtual()) {
                return card.getId();
            }
        }

        return null;
    }

    private void redeemRewards2(OwnAccount account, double amount) {
        // Sends the account id, the first non-virtual card id, which may be null, and the amount.
        // Success completes REDEEM_TASK with no value and ignores the response body.
        RedeemRewardsRequest getAutoBPayeeListRequest = new RedeemRewardsRequest(account.getId(), findUnlockedCardId(account), amount, new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                callbacks.complete(REDEEM_TASK);
            }

            @Override
            public void onError(Exception e) {
                // A blocked-redemption cause is replaced by a fresh
                // NotEligibileForRedemptionBlockedException, which redeemRewards rethrows as it
                // is.
                if (e.getCause() instanceof NotEligibileForRedemptionBlockedException) {
                    callbacks.reply(REDEEM_TASK, new NotEligibileForRedemptionBlockedException());

                } else {
                    callbacks.reply(REDEEM_TASK, e);
                }
            }
        });
        getAutoBPayeeListRequest.execute();
    }

    /**
     * Prefers a positive redeemable amount, then a negative closing balance, and otherwise returns
     * 0. For example, (500, -20) gives 500, (0, -20) gives -20 and (0, 30) gives 0.
     */
    public final double normalizeRedeemablePoints(double amount, double closing) {
        if (amount > 0) {
            return amount;
        } else if (closing < 0) {
            return closing;
        } else {
            return 0;
        }
    }

    @Override
    public PaymentPlan applyPaymentPlan(Transaction transaction, PaymentPlan plan) throws InterruptedException, ApplyPaymentPlanException, UndoException {
        PaymentPlan applyPlan = super.applyPaymentPlan(transaction, plan);
        // After the base class applies the plan, the store's accounts are marked as not loaded,
        // but only for the customer whose code is 2008. The return value is the base result,
        // unchanged.
        if (customer.getCode() == 2008) {
            accountStore.accountsLoaded = false;
        }

        return applyPlan;
    }

    /**
     * Settled transactions use the response's loyaltyTransactionRate when it is present. Pending
     * ones always compute a rate through calculateLoyaltyRate, and any other status gives 0. For
     * example, a settled transaction with a rate of 1.5 gives 1.5, and one without the field gets
     * the computed rate.
     */
    public final double transactionLoyaltyRate(TransactionImpl transaction, JSONObject response) {
        try {
            boolean isECom = JsonFields.getValue(response, "eCom", false);
            String mcc = JsonFields.getValue(response, "mcc", "");
            if (transaction.getStatus() == Transaction.Status.SETTLED) {
                Double basicRate = JsonFields.getValue(response, "loyaltyTransactionRate", Double.POSITIVE_INFINITY);
                // Positive infinity is the default meaning the field is absent, so a missing rate
                // falls back to calculateLoyaltyRate. The boxed Double is unboxed before the
                // compare, so values are compared rather than references.
                if (basicRate == Double.POSITIVE_INFINITY) {
                    return calculateLoyaltyRate(transaction, isECom, mcc);
                } else {
                    return basicRate;
                }
            } else if (transaction.getStatus() == Transaction.Status.PENDING) {
                return calculateLoyaltyRate(transaction, isECom, mcc);
            } else {
                return 0;
            }
        } catch (JSONException e) {
            // A JSONException is swallowed, and the method returns 0.
            e.getMessage();
        }

        return 0;
    }

    public final double calculateLoyaltyRate(TransactionImpl transaction, boolean isECom, String mcc) {
        // A transaction counts as foreign when its base currency differs from the provider's
        // currency. The account's bank name is the product key, and the rate comes from
        // CardProductManager.getRateWithDefault for that key, mcc and foreign flag.
        boolean isForeignCurrency = !transaction.getBaseCurrency().equals(currencyProvider.getCurrency());
        CardProductManager productManager = CardProductManager.getInstance(context);
        String accountId = transaction.getAccount().getBankName();

        return productManager.getRateWithDefault(accountId, mcc, isForeignCurrency);
    }

    @Override
    public void fetchAccounts() {
        // The three product flags that parseDigitalAccount can set to true are cleared before
        // super.fetchAccounts, so flags from an earlier load do not carry over.
        CardProductManager.getInstance(context).setNotEligible(false);
        CardProductManager.getInstance(context).setEnabled(false);
        CardProductManager.getInstance(context).setReady(false);
        super.fetchAccounts();
    }

    @Override
    public boolean canRedeem(OwnAccount account) throws InterruptedException, NoRewardsBalanceException,
            NotEligibileForRedemptionException, HasProcessingRequestException, ManagerException, UndoException {
        // The checks run in this order: a locked physical card, then a rewards balance, then the
        // open-requests check on the network. The network call is made only when both local checks
        // pass, and the method returns true or throws, never false.
        for (OwnCard card : account.getCards()) {
            // Only a card in LOCKED status that is not virtual blocks redemption. parseCardStatus
            // maps "FROZEN" to LOCKED.
            if (card.getStatus3() == Card.Status.LOCKED && !card.isVirtual()) {
                throw new NotEligibileForRedemptionException();
            }
        }

        if (!hasRewardsBalance(account)) {
            throw new NoRewardsBalanceException();
        }

        progressTracker.onFailed(customer);
        try {
            callbacks.runOperation(this, OPEN_REQUESTS_TASK, this::checkOpenRequests);
        } catch (ExecutionException e) {
            // An open request pending on the server surfaces as a fresh
            // HasProcessingRequestException. Every other failure becomes ManagerException.
            if (e.getCause() instanceof HasProcessingRequestException) {
                throw new HasProcessingRequestException();
            }

            throw new ManagerException(e);
        } finally {
            progressTracker.onLoaded(customer);
        }

        return true;
    }

    private void checkOpenRequests() {
        GetOpenRequests getAutoBPayeeListRequest = new GetOpenRequests(new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {

                try {
                    JSONArray items = JsonFields.getValue(response, "array", new JSONArray());

                    // Any entry in "array" means a request is still being processed. An empty or
                    // missing array completes the task with no value.
                    if (items.length() > 0) {
                        callbacks.reply(OPEN_REQUESTS_TASK, new HasProcessingRequestException());
                    } else {
                        callbacks.complete(OPEN_REQUESTS_TASK);
                    }
                } catch (JSONException e) {
                    callbacks.reply(OPEN_REQUESTS_TASK, e);
                }
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(OPEN_REQUESTS_TASK, e);
            }
        });
        getAutoBPayeeListRequest.execute();
    }

    /**
     * Loads the plans offered for one transaction and builds an ELIGIBLE CreditPlan per entry,
     * keyed by creditPlanPolicyID with planAvailable defaulting to false. It replies with the list
     * sorted by term. An empty list becomes NoPaymentPlansException, which retrievePaymentPlans
     * rethrows fresh.
     */
    private void fetchPaymentPlans2(Transaction transaction) {
        GetPaymentPlansRequest getMfpPaymentPlansRequest = new GetPaymentPlansRequest(transaction, new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                ArrayList<PaymentPlan> items = new ArrayList<>();
                try {
                    JSONArray paymentPlans = JsonFields.getValue(response, "array", new JSONArray());
                    if (paymentPlans.length() == 0) {
                        callbacks.reply(paymentPlansRequestId, new NoPaymentPlansException());
                    } else {
                        for (int i = 0; i < paymentPlans.length(); i++) {
                            JSONObject plan = paymentPlans.getJSONObject(i);
                            CreditPlan paymentPlan = new CreditPlan(PaymentPlan.Status.ELIGIBLE);
                            paymentPlan.reference = paymentPlan.policyId = JsonFields.getValue(plan, "creditPlanPolicyID", "");
                            paymentPlan.monthlyInstallment = JsonFields.getValue(plan, "monthlyInstallment", 0.0);
                            paymentPlan.currency = currencyProvider.getCurrency();
                            paymentPlan.processingFee = JsonFields.getValue(plan, "processingFee", 0.0);
                            paymentPlan.interestRate = JsonFields.getValue(plan, "interestRate", 0.0);
                            paymentPlan.numberOfMonths = JsonFields.getValue(plan, "numberOfMonths", 0);
                            paymentPlan.frequency = PaymentPlan.Frequency.MONTHLY;
                            paymentPlan.totalAmount = JsonFields.getValue(plan, "totalAmount", 0.0);
                            paymentPlan.planAvailable = JsonFields.getValue(plan, "planAvailable", false);
                            items.add(paymentPlan);
                        }

                        // Sorts by term in ascending order, so terms 12, 3 and 6 come out as 3, 6
                        // and 12. Subtracting is safe as a comparator for month counts this small.
                        Collections.sort(items, (paymentPlan, t1) -> paymentPlan.getTermMonths() - t1.getTermMonths());

                        callbacks.reply(paymentPlansRequestId, items);
                    }
                } catch (JSONException e) {
                    callbacks.reply(paymentPlansRequestId, e);
                }
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(paymentPlansRequestId, e);
            }
        });
        getMfpPaymentPlansRequest.execute();
    }

    /**
     * Loads the eligible plans of each account for the current product type and replies under
     * defaultRequestId with a map from accountID to that account's plans. An entry without an
     * accountID is filed under the empty-string key.
     */
    private void fetchSegmentPlans() {
        GetSegmentsPlanRequest getSegmentsPlanRequest = new GetSegmentsPlanRequest(customer == FlowState.fromCode(2011) || customer == FlowState.fromCode(2009) ? "QUICK_CASH" : "BAL_TRNF", new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                Map<String, List<PaymentPlan>> items = new HashMap<>();

                try {
                    JsonArray payments = JsonFields.getValue(response, "data", new JsonArray());
                    for (int i = 0; i < payments.size(); i++) {
                        JsonElement element2 = payments.get(i);
                        JsonElement item2 = element2.getAsJsonObject();
                        JSONObject plan2 = new JSONObject(item2.toString());

                        String accountId = JsonFields.getValue(plan2, "accountID", "");
                        String accountType = JsonFields.getValue(plan2, "accountType", "");
                        List<PaymentPlan> planPayments;
                        // Entries that share an accountID add to the same list rather than
                        // replacing it.
                        if (items.containsKey(accountId)) {
                            planPayments = items.get(accountId);
                        } else {
                            planPayments = new ArrayList<>();
                        }

                        JSONArray paymentPlans = JsonFields.getValue(plan2, "eligiblePlans", new JSONArray());
                        JSONArray paymentPlans2;
                        parseEligiblePlans(paymentPlans, accountId, planPayments, accountType, false);
                        // Only the 2010 flow also reads "overridePlans", which are appended after
                        // the eligible plans before the sort.
                        if (customer == FlowState.fromCode(2010)) {
                            paymentPlans2 = JsonFields.getValue(plan2, "overridePlans", new JSONArray());
                            parseEligiblePlans(paymentPlans2, accountId, planPayments, accountType, true);
                        }
                        // The list is sorted again after each entry is added, so the map always
                        // holds plans in ascending order of term months.
                        Collections.sort(planPayments, (paymentPlan, t1) -> paymentPlan.getTermMonths() - t1.getTermMonths());
                        items.put(accountId, planPayments);
                    }

                    callbacks.reply(defaultRequestId, items);
                } catch (JSONException e) {
                    callbacks.reply(defaultRequestId, e);
                }
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(defaultRequestId, e);
            }
        });
        getSegmentsPlanRequest.execute();
    }

    /**
     * Appends one ELIGIBLE CreditPlan to planPayments for each entry, tagged with the given
     * account id and type and keyed by lopCreditPlanPolicyID. planAvailable defaults to true. Only
     * the 2010 flow reads isOverride. If an entry fails, its exception is sent under
     * defaultRequestId and the loop goes on to the next entry.
     */
    public final void parseEligiblePlans(JSONArray paymentPlans, String accountId, List<PaymentPlan> planPayments, String accountType, boolean include) {
        for (int i = 0; i < paymentPlans.length(); i++) {
            try {
                JSONObject plan = paymentPlans.getJSONObject(i);
                CreditPlan paymentPlan = new CreditPlan(PaymentPlan.Status.ELIGIBLE);
                paymentPlan.accountId = accountId;
                paymentPlan.accountType = accountType;
                paymentPlan.reference = paymentPlan.policyId = JsonFields.getValue(plan, "lopCreditPlanPolicyID", "");
                paymentPlan.monthlyInstallment = JsonFields.getValue(plan, "monthlyInstallment", 0.0);
                paymentPlan.currency = currencyProvider.getCurrency();
                paymentPlan.processingFee = JsonFields.getValue(plan, "processingFee", 0.0);
                paymentPlan.interestRate = JsonFields.getValue(plan, "interestRate", 0.0);
                paymentPlan.numberOfMonths = JsonFields.getValue(plan, "numberOfMonths", 0);
                paymentPlan.frequency = PaymentPlan.Frequency.MONTHLY;
                paymentPlan.totalAmount = JsonFields.getValue(plan, "totalAmount", 0.0);
                paymentPlan.planAvailable = JsonFields.getValue(plan, "planAvailable", true);
                if (customer == FlowState.fromCode(2010)) {
                    paymentPlan.override = JsonFields.getValue(plan, "isOverride", false);
                }
                planPayments.add(paymentPlan);
            } catch (JSONException e) {
                callbacks.reply(defaultRequestId, e);
            } catch (Exception e) {
                callbacks.reply(defaultRequestId, e);
            }
        }
    }

    @Override
    public PaymentPlan createPaymentPlan(Transfer transfer, PaymentPlan basePaymentPlan) throws UndoException, InterruptedException, ManagerException, RetrievePaymentPlansException, BalanceTransferException, InvalidStaffIdException {
        progressTracker.onFailed(customer);
        try {
            // The value returned is the basePaymentPlan object that fetchPaymentPlan filled in and
            // replied. BalanceTransferException and InvalidStaffIdException causes are rethrown as
            // they are, and anything else becomes RetrievePaymentPlansException.
            return callbacks.runOperation(this, paymentPlansRequestId, () -> fetchPaymentPlan(transfer, basePaymentPlan));
        } catch (ExecutionException e) {
            if (e.getCause() instanceof BalanceTransferException) {
                throw (BalanceTransferException) e.getCause();
            } else if (e.getCause() instanceof InvalidStaffIdException) {
                throw (InvalidStaffIdException) e.getCause();
            } else {
                throw new RetrievePaymentPlansException(e);
            }
        } finally {
            progressTracker.onLoaded(customer);
        }
    }

    @Override
    public FabDigitalAccount parseDigitalAccount(JSONObject accountData, JSONObject miscData) throws JSONException {
        FabDigitalAccount digitalAccount = super.parseDigitalAccount(accountData, miscData);

        // Each parsed account sets exactly one CardProductManager flag, chosen by its bank name,
        // and none is cleared here. So within one load the flags add up: accounts named "703" and
        // "900" set both the not-eligible flag and the ready flag. fetchAccounts clears them
        // before the next load.
        if (digitalAccount.getBankName().equals("703") || digitalAccount.getBankName().equals("718")) {
            CardProductManager.getInstance(context).setNotEligible(true);
        } else if (digitalAccount.getBankName().equals("704")) {
            CardProductManager.getInstance(context).setEnabled(true);
        } else {
            CardProductManager.getInstance(context).setReady(true);
        }

        return digitalAccount;
    }

    @Override
    public FabTorlaNixAccount parseCreditAccount(FabTorlaNixAccount account, JSONObject accountData, JSONObject miscData) throws JSONException {
        // Each setter takes the field named beside it. A missing date defaults to 0L, several
        // amount fields default to positive infinity, and the others default to 0, 0.0, an empty
        // string or false.
        account.setIssueDate(JsonFields.getDate(accountData, "paymentDueDate", 0L));
        account.setCreditLimit2(JsonFields.getValue(accountData, "currentPaymentTotalDue", 0.0));
        account.setMinimumPayment(JsonFields.getValue(accountData, "currentMinimumPaymentDue", Double.POSITIVE_INFINITY));
        account.setDueDate(JsonFields.getDate(accountData, "nextStatementDate", 0L));
        account.setStatementDate(JsonFields.getDate(accountData, "lastPaymentDate", 0L));
        account.setCashAdvance(JsonFields.getValue(accountData, "lastPaymentAmount", Double.POSITIVE_INFINITY));
        account.setAvailableCash(JsonFields.getValue(accountData, "lastStatementBalance", Double.POSITIVE_INFINITY));
        account.setOutstanding(JsonFields.getValue(accountData, "availableCashCredit", Double.POSITIVE_INFINITY));
        account.setLabel(JsonFields.getValue(accountData, "directDebitAccount", ""));
        account.setRewardPoints(JsonFields.getValue(accountData, "directDebitAmount", Double.POSITIVE_INFINITY));
        account.setInterestRate(JsonFields.getValue(accountData, "directDebitPercentage", Double.POSITIVE_INFINITY));
        account.setTermMonths(JsonFields.getValue(accountData, "billingCycle", 0));
        account.setFee(JsonFields.getValue(accountData, "creditLimit", 0.0));
        // The balance comes from miscData, not accountData, and it has to be set before the next
        // line reads it.
        account.setBalance(JsonFields.getValue(miscData, "currentBalance", 0.0));
        // The penalty is the total spent minus the balance just set. For example, 1000 spent with
        // a balance of 400 gives 600.
        account.setPenalty(account.getTotalSpent() - account.getBalance());
        account.setAutoPay(JsonFields.getValue(accountData, "showCommandPrompt", false));

        return account;
    }

    // The nickname falls back to the product name; the returned value is the name as received.
    @Override
    public String resolveAccountName(FabDigitalAccount digitalAccount, JSONObject digitalAccount1) throws JSONException {
        String nickname = "";
        String accountName = JsonFields.getValue(digitalAccount1, "accountName", "");

        if (org.apache.commons.lang3.StringUtils.isEmpty(accountName)) {
            // The nickname comes from the product whose id matches the account's bank name. If no
            // such product exists, the nickname stays empty.
            Product cardProduct = CardProductManager.getInstance(context).findProductById(digitalAccount.getBankName());
            if (cardProduct != null) {
                nickname = cardProduct.getName();
            }
        } else {
            nickname = accountName;
        }
        digitalAccount.setNickname(nickname);

        return accountName;
    }

    @Override
    public FabPriteRix parsePriteRix(FabDigitalAccount digitalAccount, JSONObject mainData, JSONObject statusData, JSONObject miscData) throws JSONException {
        // After the base class parses the card, the blocked flag, status and primary flag are
        // overwritten from miscData.
        FabPriteRix card = super.parsePriteRix(digitalAccount, mainData, statusData, miscData);
        card.setBlocked(isSoleHolder(JsonFields.getValue(miscData, "type", "")));
        card.setStatus(parseCardStatus(JsonFields.getValue(miscData, "viewCardStatus", "")));
        card.setPrimary(JsonFields.getValue(miscData, "isPriteRix", false));

        return card;
    }

    @Override
    public void enrichTransaction(TransactionImpl transaction, JSONObject digitalTransaction) {
        try {
            // A missing loyaltyPoints field stores positive infinity as the fee. The tax is set
            // from transactionLoyaltyRate, which reads the same transaction JSON.
            transaction.setFee(JsonFields.getValue(digitalTransaction, "loyaltyPoints", Double.POSITIVE_INFINITY));
            transaction.setTax(transactionLoyaltyRate(transaction, digitalTransaction));
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    @NonNull
    public final Card.Status parseCardStatus(String viewCardStatus) {
        if ("INACTIVE".equals(viewCardStatus)) {
            return Card.Status.INACTIVE;
        } else if ("ACTIVE".equals(viewCardStatus)) {
            return Card.Status.ACTIVE;
        } else if ("FROZEN".equals(viewCardStatus)) {
            return Card.Status.LOCKED;
        } else if ("BLOCKED".equals(viewCardStatus)) {
            return Card.Status.BLOCKED;
        } else if ("AUTHBLOCKED".equals(viewCardStatus)) {
            return Card.Status.AUTH_BLOCKED;
        } else {
            return Card.Status.UNKNOWN;
        }
    }

    @Override
    public Rewards parseCashback(FabDigitalAccount account, JSONObject digitalAccount) {
        // Always returns null, so accounts parsed through this class never get cashback from this
        // method.
        return null;
    }

    @Override
    public boolean shouldAddGlobalAccount() {
        // The combined account is added only when the store holds two or more accounts.
        return accountStore.accounts.size() >= 2;
    }

    @Override
    public PaymentPlan submitPaymentPlan(Transfer transfer, PaymentPlan paymentPlan) throws UndoException, InterruptedException, SubmittingLopException {
        if (customer == FlowState.fromCode(2011) || customer == FlowState.fromCode(2009)) {
            progressTracker.onFailed(customer);
            try {
                return callbacks.runOperation(this, SUBMIT_PLAN_TASK, () -> submitQuickCash(transfer, paymentPlan));
            } catch (ExecutionException e) {
                throw new SubmittingLopException(e);
            } finally {
                progressTracker.onLoaded(customer);
            }

        } else {
            progressTracker.onFailed(customer);
            try {
                return callbacks.runOperation(this, SUBMIT_PLAN_TASK, () -> submitBalanceTransfer(transfer, paymentPlan));
            } catch (ExecutionException e) {
                throw new SubmittingLopException(e);
            } finally {
                progressTracker.onLoaded(customer);
            }

        }
    }

    private void submitQuickCash(Transfer transfer, PaymentPlan paymentPlan) {
        QuickCashRequest submitBalanceTransferRequest = new QuickCashRequest(transfer, paymentPlan, new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                // The response body is ignored, and success replies with the caller's plan object
                // unchanged.
                callbacks.reply(SUBMIT_PLAN_TASK, paymentPlan);
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(SUBMIT_PLAN_TASK, e);
            }
        });
        submitBalanceTransferRequest.execute();
    }

    private void submitBalanceTransfer(Transfer transfer, PaymentPlan paymentPlan) {
        BalanceTransferRequest submitBalanceTransferRequest = new BalanceTransferRequest(transfer, paymentPlan, new ResponseListener() {
            @Override
            public void onSuccess(int requestId, JSONObject response) {
                // As with quick cash, the response body is ignored and the plan passed in is
                // replied unchanged.
                callbacks.reply(SUBMIT_PLAN_TASK, paymentPlan);
            }

            @Override
            public void onError(Exception e) {
                callbacks.reply(SUBMIT_PLAN_TASK, e);
            }
        });
        submitBalanceTransferRequest.execute();
    }

    @Override
    public List<PaymentPlan> retrievePaymentPlans(Transaction transaction) throws InterruptedException, UndoException, RetrievePaymentPlansException, NoPaymentPlansException, NewCustomerException {
        // The transaction's account must be a CreditAccount. A due date equal to new Date(0), the
        // epoch, throws NewCustomerException before any request is sent.
        CreditAccount creditAccount = (CreditAccount) transaction.getAccount();
        if (creditAccount.getDueDate().equals(new Date(0))) {
            throw new NewCustomerException();
        }

        progressTracker.onFailed(customer);
        try {
            return callbacks.runOperation(this, paymentPlansRequestId, () -> fetchPaymentPlans2(transaction));
        } catch (ExecutionException e) {
            // An empty plan list surfaces as a fresh NoPaymentPlansException, and every other
            // failure as RetrievePaymentPlansException.
            if (e.getCause() instanceof NoPaymentPlansException) {
                throw new NoPaymentPlansException();
            }

            throw new RetrievePaymentPlansException(e);
        } finally {
            progressTracker.onLoaded(customer);
        }
    }

    @Override
    public List<Payee> loadPaymentAccounts() throws UndoException, InterruptedException, ManagerException {
        progressTracker.onFailed(customer);
        try {
            // The result is the name-sorted payee list replied by fetchBankDetails. Any failure,
            // including a JSON parse error, becomes ManagerException.
            return callbacks.runOperation(this, BANK_DETAILS_TASK, this::fetchBankDetails);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            progressTracker.onLoaded(customer);
        }
    }

    @Override
    public List<OwnCard> loadOwnCards() throws ManagerException, UndoException, InterruptedException, OutOfOfficeHoursException, NoPayingCardsException {
        progressTracker.onFailed(customer);
        try {
            // OutOfOfficeHoursException is rethrown as it is, and NoPayingCardsException is
            // rethrown fresh. Every other failure, including JSON errors, becomes
            // ManagerException.
            return callbacks.runOperation(this, LOP_CARDS_TASK, this::fetchLopCards);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof OutOfOfficeHoursException) {
                throw (OutOfOfficeHoursException) e.getCause();
            } else if (e.getCause() instanceof NoPayingCardsException) {
                throw new NoPayingCardsException();
            } else {
                throw new ManagerException(e);
            }
        } finally {
            progressTracker.onLoaded(customer);
        }
    }

    @Override
    public Map<String, List<PaymentPlan>> loadPaymentPlans() throws UndoException, InterruptedException, ManagerException, RetrievePaymentPlansException, BalanceTransferException, InvalidStaffIdException {
        progressTracker.onFailed(customer);
        try {
            // Returns the accountID-to-plans map from fetchSegmentPlans. Every failure becomes
            // ManagerException, even though the method also declares the plan-specific exceptions.
            return callbacks.runOperation(this, defaultRequestId, this::fetchSegmentPlans);
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            progressTracker.onLoaded(customer);
        }
    }
}
