/*
 * Stand-in for the bank's instalment plan adapters, which can't be had here: Payments/getUserEPP
 * (a customer's card purchases that can become plans, the active and the closed plans),
 * Payments/getEPP (the plans offered for one purchase, rate and fee computed from its amount and
 * tenor; a tenor only where its monthly instalment reaches the bank's minimum, so a small purchase
 * may have none) and Payments/submitInstantEPP (books a plan: the purchase leaves the card's list of
 * eligible purchases and the plan with its monthly schedule stands in the bank), and
 * Payments/getBNPLTransactions (the buy-now-pay-later plans of the customer's BNPL card), and the BNPL
 * product's features and repayment plan among the onboarding static content. Answered from the
 * in-memory Bank for the session's customer.
 */
package stubs.bank;

import static stubs.bank.BankServer.customer;
import static stubs.bank.BankServer.loginPrompt;
import static stubs.bank.BankServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.bank.BankServer.Reply;

final class PlansCalls {

    private static final AtomicInteger IDS = new AtomicInteger(7000);

    /** The tenors on offer (months) and their flat yearly interest rate, percent. */
    static final int[] TENORS = {3, 6, 12};
    static final double[] RATES = {0, 4.99, 5.99};

    private PlansCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        registerTransfers(server);

        // The customer's buy-now-pay-later plans (the BNPL card accounts' split purchases)
        server.route("Payments/getBNPLTransactions", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonArray active = new JsonArray();
            JsonArray completed = new JsonArray();
            for (Bank.Plan plan : bank.bnplPlans.values()) {
                Bank.Card card = CardCalls.card(customer, plan.cardNumber);
                if (card == null || !card.number.equals(plan.cardNumber)) continue;
                JsonObject o = purchase(transaction(card, plan.transactionId), plan.status);
                o.addProperty("creditPlanID", plan.id);
                o.addProperty("tenure", plan.months);
                String last = plan.dueDates.get(plan.months - 1);
                String next = plan.dueDates.get(Math.min(plan.paid, plan.months - 1));
                o.addProperty("paymentDate", next + "T00:00:00.000Z");
                o.addProperty("closureDate", last + "T00:00:00.000Z");
                o.add("installments", instalments(plan));
                ("ACTIVE".equals(plan.status) ? active : completed).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("activeBNPLTransactions", active);
            o.add("completedBNPLTransactions", completed);
            o.add("delinquentBNPLTransactions", new JsonArray());
            return Reply.ok(o);
        });

        server.route("Payments/getUserEPP", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonArray eligible = new JsonArray();
            JsonArray active = new JsonArray();
            JsonArray completed = new JsonArray();
            for (Bank.Card card : customer.cards) {
                // a BNPL card's purchases are split by BNPL plans, not instalment plans
                if (!"CREDIT".equals(card.type) || Bank.BNPL_PRODUCT.equals(card.productId)) continue;
                for (Bank.Transaction t : card.transactions) {
                    if (eligible(bank, t)) eligible.add(purchase(t, "ELIGIBLE"));
                }
            }
            for (Bank.Plan plan : bank.plans.values()) {
                Bank.Card card = CardCalls.card(customer, plan.cardNumber);
                if (card == null || !card.number.equals(plan.cardNumber)) continue;
                Bank.Transaction t = transaction(card, plan.transactionId);
                JsonObject o = purchase(t, plan.status);
                o.addProperty("creditPlanID", plan.id);
                o.addProperty("tenure", plan.months);
                o.addProperty("totalLoanAmount", plan.total);
                o.addProperty("remainingBalance", round(plan.total - plan.paid * plan.instalment));
                o.addProperty("fixedInstallmentAmount", plan.instalment);
                o.addProperty("nextInstallmentNo", Math.min(plan.paid + 1, plan.months));
                o.addProperty("nextInstallmentDate", plan.dueDates.get(Math.min(plan.paid, plan.months - 1)));
                o.add("installments", instalments(plan));
                ("ACTIVE".equals(plan.status) ? active : completed).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("eligibleEPPTransactions", eligible);
            o.add("activeEPPTransactions", active);
            o.add("completedEPPTransactions", completed);
            o.add("delinquentEPPTransactions", new JsonArray());
            return Reply.ok(o);
        });

        server.route("Payments/getEPP", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Transaction t = purchase(customer, string(call.params, "transactionId"));
            JsonArray plans = new JsonArray();
            if (t != null && eligible(bank, t)) {
                for (int i = 0; i < TENORS.length; i++) {
                    Bank.Plan offer = offer(t, i);
                    if (offer.instalment < bank.planMinimumInstalment) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("creditPlanPolicyID", offer.policyId);
                    o.addProperty("numberOfMonths", offer.months);
                    o.addProperty("interestRate", offer.interestRate);
                    o.addProperty("processingFee", feePercent(offer.processingFee, offer.amount));
                    o.addProperty("monthlyInstallment", offer.instalment);
                    o.addProperty("totalAmount", offer.total);
                    o.addProperty("planAvailable", true);
                    plans.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("array", plans);
            return Reply.ok(o);
        });

        server.route("Payments/submitInstantEPP", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            String transactionId = string(call.params, "transactionId");
            Bank.Transaction t = purchase(customer, transactionId);
            if (t == null || !eligible(bank, t)) {
                return Reply.error(400, "This transaction can not be converted to an instalment plan",
                        "لا يمكن تحويل هذه المعاملة إلى خطة أقساط");
            }
            String policy = string(call.params, "reference");
            for (int i = 0; i < TENORS.length; i++) {
                Bank.Plan plan = offer(t, i);
                if (!plan.policyId.equals(policy) || plan.instalment < bank.planMinimumInstalment) continue;
                plan.id = "EPP" + IDS.incrementAndGet();
                for (Bank.Card card : customer.cards) {
                    if (transaction(card, transactionId) != null) plan.cardNumber = card.number;
                }
                LocalDate due = LocalDate.now().plusMonths(1).withDayOfMonth(5);
                for (int m = 0; m < plan.months; m++) plan.dueDates.add(due.plusMonths(m).toString());
                // the fee is charged to the card when the plan is booked
                Bank.Card card = CardCalls.card(customer, plan.cardNumber);
                card.outstanding = round(card.outstanding + plan.processingFee);
                card.available = round(card.creditLimit - card.outstanding);
                bank.plans.put(plan.id, plan);
                JsonObject o = new JsonObject();
                o.addProperty("isSuccessful", true);
                o.addProperty("creditPlanID", plan.id);
                return Reply.ok(o);
            }
            return Reply.error(400, "Please choose a plan", "يرجى اختيار خطة");
        });
    }

    /**
     * Balance transfer and quick cash (Payments/getLopTransactions, getLopCards, getBankDetails,
     * getSegPlans, getLopPlans; submitQuickCash and the gateway's transfer/btqc booking): the
     * credit cards that can pay, their plans, and the booking, which moves the amount (and the fee)
     * onto the card and, for quick cash to an account this bank holds, into that account.
     */
    /** The BNPL product's instalments (months) and the purchase its repayment plan illustrates. */
    static final int BNPL_MONTHS = 4;
    static final double BNPL_EXAMPLE = 1_000.00;

    /**
     * The buy-now-pay-later product's content sections, which the onboarding static content adds
     * for its bin: the product features (one opens the repayment plan) and the repayment plan of
     * an example purchase split into equal monthly instalments from today, without interest.
     */
    static void bnplContent(JsonArray out) {
        JsonArray features = new JsonArray();
        features.add(feature("Split your purchases", "Pay in " + BNPL_MONTHS + " monthly instalments", true));
        features.add(feature("No interest", "0% interest and no fees when you pay on time", false));
        JsonObject table = new JsonObject();
        table.add("table", features);
        JsonObject featureSection = new JsonObject();
        featureSection.addProperty("staticContentTag", "SLICE_PAY_PRODUCT_FEATURES");
        featureSection.add("staticContentDesc", table);
        out.add(featureSection);

        double instalment = round(BNPL_EXAMPLE / BNPL_MONTHS);
        JsonArray rows = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int m = 0; m < BNPL_MONTHS; m++) {
            JsonObject row = new JsonObject();
            row.addProperty("heading", "Instalment " + (m + 1));
            row.addProperty("text", String.format(java.util.Locale.ENGLISH, "AED %,.2f", instalment));
            row.addProperty("sub_text", today.plusMonths(m).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)));
            rows.add(row);
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("header", String.format(java.util.Locale.ENGLISH, "A purchase of AED %,.2f paid in %d monthly instalments", BNPL_EXAMPLE, BNPL_MONTHS));
        plan.add("table", rows);
        plan.addProperty("footer", String.format(java.util.Locale.ENGLISH, "<b>Total AED %,.2f</b>, no interest", round(instalment * BNPL_MONTHS)));
        JsonObject planSection = new JsonObject();
        planSection.addProperty("staticContentTag", "REPAYMENT_PLAN");
        planSection.add("staticContentDesc", plan);
        out.add(planSection);
    }

    private static JsonObject feature(String heading, String description, boolean repaymentPlan) {
        JsonObject o = new JsonObject();
        o.addProperty("heading", heading);
        o.addProperty("description", description);
        o.addProperty("repayment_plan", repaymentPlan);
        if (repaymentPlan) o.addProperty("repayment_plan_title", "See the repayment plan");
        return o;
    }

    static void registerTransfers(BankServer server) {
        Bank bank = server.bank;

        server.route("Payments/getLopTransactions", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            String type = string(call.params, "lopType");
            JsonArray active = new JsonArray();
            JsonArray completed = new JsonArray();
            for (Bank.LopTransfer t : bank.lopTransfers) {
                if (!t.type.equals(type) || CardCalls.card(customer, t.cardNumber) == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("transactionID", t.id);
                o.addProperty("creditPlanID", t.policyId);
                o.addProperty("planBookingamount", t.amount);
                o.addProperty("planRemainingBalance", t.total);
                o.addProperty("totalPaymentReceived", 0);
                o.addProperty("currency", "AED");
                o.addProperty("statementDate", t.date);
                o.addProperty("planExpiryDate", LocalDate.parse(t.date).plusMonths(t.months).toString());
                o.addProperty("tenure", t.months);
                o.addProperty("processingFee", feePercent(t.processingFee, t.amount));
                o.addProperty("interestRate", t.interestRate);
                o.addProperty("beneficiaryName", t.beneficiaryName);
                ("ACTIVE".equals(t.status) ? active : completed).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("activeTermPlanTransactions", active);
            o.add("completedTermPlanTransactions", completed);
            return Reply.ok(o);
        });

        server.route("Payments/getLopCards", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonArray cards = new JsonArray();
            for (Bank.Card card : customer.cards) {
                if (!"CREDIT".equals(card.type) || !"ACTIVE".equals(card.status)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("cardId", card.number);
                o.addProperty("cardNumber", card.number);
                o.addProperty("minBTLimit", bank.lopMinimum);
                o.addProperty("maxBTLimit", Math.min(bank.lopMaximum, card.available));
                o.addProperty("accountID", card.number);
                o.addProperty("accountName", card.alias);
                cards.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("array", cards);
            return Reply.ok(o);
        });

        server.route("Payments/getBankDetails", call -> {
            JsonArray banks = new JsonArray();
            for (String[] b : bank.lopBanks) {
                JsonObject o = new JsonObject();
                o.addProperty("bankID", b[0]);
                o.addProperty("bankName", b[1]);
                o.addProperty("bankCode", b[2]);
                o.addProperty("ibanBankCode", b[3]);
                o.addProperty("bankSwiftCode", b[2] + "AEAD");
                banks.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("array", banks);
            return Reply.ok(o);
        });

        server.route("Payments/getSegPlans", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            String type = string(call.params, "lopType");
            JsonArray accounts = new JsonArray();
            for (Bank.Card card : customer.cards) {
                if (!"CREDIT".equals(card.type)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("accountID", card.number);
                o.addProperty("accountType", type);
                o.add("eligiblePlans", lopPlans(type, bank.lopMinimum));
                o.add("overridePlans", new JsonArray());
                accounts.add(o);
            }
            return Reply.ok(accounts);
        });

        server.route("Payments/getLopPlans", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            String type = string(call.params, "lopType");
            double amount = Double.parseDouble(string(call.params, "amountToTransfer").isEmpty() ? "0" : string(call.params, "amountToTransfer"));
            Bank.Card card = CardCalls.card(customer, string(call.params, "accountID"));
            if (card == null || amount < bank.lopMinimum || amount > Math.min(bank.lopMaximum, card.available)) {
                return Reply.error(400, "The amount is outside what this card can transfer",
                        "المبلغ خارج حدود التحويل لهذه البطاقة");
            }
            JsonObject o = new JsonObject();
            o.add("BAL_TRNF".equals(type) ? "array" : "eligiblePlans", lopPlans(type, amount));
            String iban = string(call.params, "beneficiaryIBAN");
            Bank.Account to = iban.isEmpty() ? null : bank.accountByIban(iban);
            if (to != null) o.addProperty("maskedBeneficiaryName", "XXXX" + to.number.substring(to.number.length() - 4));
            return Reply.ok(o);
        });

        server.route("financial/transactions/transfer/btqc", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            return book(bank, customer, "BAL_TRNF", string(call.params, "cardID"),
                    string(call.params, "lopCreditPlanPolicyID"), string(call.params, "amount"),
                    string(call.params, "beneficiaryName"), string(call.params, "beneficiaryMaskedCardNumber"),
                    string(call.params, "bankID"));
        });

        server.route("Payments/submitQuickCash", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            String iban = string(call.params, "beneficiaryIBAN");
            Reply r = book(bank, customer, "QUICK_CASH", string(call.params, "cardID"),
                    string(call.params, "lopCreditPlanPolicyID"), string(call.params, "amount"),
                    string(call.params, "beneficiaryName"), iban, string(call.params, "bankID"));
            Bank.Account to = bank.accountByIban(iban);
            if (r.status == 200 && to != null) {
                to.balance = round(to.balance + bank.lopTransfers.get(bank.lopTransfers.size() - 1).amount);
            }
            return r;
        });
    }

    /** The plans of a balance transfer or quick cash of amount, by tenor. */
    /** A plan's instalments: each due date with the instalment amount. */
    private static JsonArray instalments(Bank.Plan plan) {
        JsonArray instalments = new JsonArray();
        for (String date : plan.dueDates) {
            JsonObject i = new JsonObject();
            i.addProperty("date", date);
            i.addProperty("amount", plan.instalment);
            instalments.add(i);
        }
        return instalments;
    }

    static JsonArray lopPlans(String type, double amount) {
        JsonArray plans = new JsonArray();
        for (int i = 0; i < TENORS.length; i++) {
            Bank.LopTransfer t = lopOffer(type, amount, i);
            JsonObject o = new JsonObject();
            o.addProperty("lopCreditPlanPolicyID", t.policyId);
            o.addProperty("numberOfMonths", t.months);
            o.addProperty("interestRate", t.interestRate);
            o.addProperty("processingFee", feePercent(t.processingFee, t.amount));
            o.addProperty("monthlyInstallment", t.instalment);
            o.addProperty("totalAmount", t.total);
            o.addProperty("planAvailable", true);
            plans.add(o);
        }
        return plans;
    }

    /** A balance transfer or quick cash offer at tenor index i: flat interest as the plans, fee 1% (at least 49). */
    static Bank.LopTransfer lopOffer(String type, double amount, int i) {
        Bank.LopTransfer t = new Bank.LopTransfer();
        t.type = type;
        t.months = TENORS[i];
        t.policyId = ("QUICK_CASH".equals(type) ? "QC-" : "BT-") + t.months + "M";
        t.amount = amount;
        t.interestRate = RATES[i];
        double interest = amount * t.interestRate / 100 * t.months / 12;
        t.processingFee = round(Math.max(49, amount / 100));
        t.instalment = round((amount + interest) / t.months);
        t.total = round(t.instalment * t.months);
        return t;
    }

    /** Books a balance transfer or quick cash: the amount and fee go onto the card. */
    private static Reply book(Bank bank, Bank.Customer customer, String type, String cardId, String policy,
                              String amountText, String name, String number, String bankId) {
        Bank.Card card = CardCalls.card(customer, cardId);
        double amount = amountText.isEmpty() ? 0 : Double.parseDouble(amountText);
        if (card == null || amount < bank.lopMinimum || amount > Math.min(bank.lopMaximum, card.available)) {
            return Reply.error(400, "The amount is outside what this card can transfer",
                    "المبلغ خارج حدود التحويل لهذه البطاقة");
        }
        for (int i = 0; i < TENORS.length; i++) {
            Bank.LopTransfer t = lopOffer(type, amount, i);
            if (!t.policyId.equals(policy)) continue;
            t.id = ("QUICK_CASH".equals(type) ? "QC" : "BT") + IDS.incrementAndGet();
            t.cardNumber = card.number;
            t.beneficiaryName = name;
            t.beneficiaryNumber = number;
            t.bankId = bankId;
            t.date = LocalDate.now().toString();
            card.outstanding = round(card.outstanding + amount + t.processingFee);
            card.available = round(card.creditLimit - card.outstanding);
            bank.lopTransfers.add(t);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            o.addProperty("transactionID", t.id);
            return Reply.ok(o);
        }
        return Reply.error(400, "Please choose a plan", "يرجى اختيار خطة");
    }

    /** The plan offered for purchase t at tenor index i: flat interest over the tenor, fee 1% (at least 49). */
    static Bank.Plan offer(Bank.Transaction t, int i) {
        Bank.Plan plan = new Bank.Plan();
        plan.transactionId = t.id;
        plan.months = TENORS[i];
        plan.policyId = "EPP-" + plan.months + "M";
        plan.amount = Math.abs(t.amount);
        plan.interestRate = RATES[i];
        double interest = plan.amount * plan.interestRate / 100 * plan.months / 12;
        plan.processingFee = round(Math.max(49, plan.amount / 100));
        plan.instalment = round((plan.amount + interest) / plan.months);
        plan.total = round(plan.instalment * plan.months);
        return plan;
    }

    /** A debit large enough, not yet on a plan. */
    static boolean eligible(Bank bank, Bank.Transaction t) {
        if (t.amount >= 0 || -t.amount < bank.planMinimumAmount) return false;
        for (Bank.Plan plan : bank.plans.values()) {
            if (plan.transactionId.equals(t.id)) return false;
        }
        return true;
    }

    private static Bank.Transaction purchase(Bank.Customer customer, String id) {
        for (Bank.Card card : customer.cards) {
            Bank.Transaction t = transaction(card, id);
            if (t != null) return t;
        }
        return null;
    }

    private static Bank.Transaction transaction(Bank.Card card, String id) {
        for (Bank.Transaction t : card.transactions) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    /** A purchase as the plans list shows it; paymentDueDate is the card statement's due date. */
    private static JsonObject purchase(Bank.Transaction t, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionID", t.id);
        o.addProperty("amount", t.amount);
        o.addProperty("currency", t.currency);
        o.addProperty("narrative", t.description);
        o.addProperty("category", t.category);
        o.addProperty("transactionDate", t.date);
        o.addProperty("creditPlanStatus", status);
        o.addProperty("paymentDueDate", LocalDate.now().plusMonths(1).withDayOfMonth(5).toString());
        return o;
    }

    /** A fee as the percentage of the amount it is: the app shows a plan's processingFee as a rate. */
    static double feePercent(double fee, double amount) {
        return amount == 0 ? 0 : round(fee / amount * 100);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
