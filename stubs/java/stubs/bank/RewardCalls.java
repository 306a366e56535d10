/*
 * Stand-in for the bank's rewards adapters, which can't be had here: Help/getActiveServiceRequest
 * (the customer's open service requests of one type; the app lets a cashback redemption go ahead
 * only when none of type 113 is open) and Help/cashbackRedemption (redeems cashback: the card
 * account's cashback falls by the amount and the amount is credited to the card), and the
 * cashback programme's texts among the initial properties (how cashback is earned, its benefits,
 * rewards and terms). Answered from the in-memory Bank for the session's customer.
 */
package stubs.bank;

import static stubs.bank.BankServer.customer;
import static stubs.bank.BankServer.loginPrompt;
import static stubs.bank.BankServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.bank.BankServer.Reply;

final class RewardCalls {

    private RewardCalls() {
    }

    /** How cashback is earned: the rate on each kind of spend, in English and Arabic. */
    static final String[][] EARN = {
            {"5%", "on dining and groceries", "على المطاعم والبقالة"},
            {"2%", "on online shopping", "على التسوق عبر الإنترنت"},
            {"1%", "on every other purchase", "على جميع المشتريات الأخرى"}};

    /** The cashback programme's texts, added to the initial properties (Login/v1/loadinitialproperties). */
    static void cashbackContent(JsonObject o) {
        JsonArray earn = new JsonArray();
        for (String[] e : EARN) {
            JsonObject item = new JsonObject();
            item.addProperty("cashBackPer", e[0]);
            item.addProperty("description", e[1]);
            item.addProperty("descriptionAr", e[2]);
            earn.add(item);
        }
        o.add("knowYourCashBack", earn);
        JsonObject benefits = new JsonObject();
        benefits.addProperty("1", "Cashback never expires");
        benefits.addProperty("2", "Redeem to your card at any time");
        o.addProperty("knowYourCashBackBenefits", benefits.toString());
        JsonObject benefitsAr = new JsonObject();
        benefitsAr.addProperty("1", "الاسترداد النقدي لا تنتهي صلاحيته");
        benefitsAr.addProperty("2", "استرد إلى بطاقتك في أي وقت");
        o.addProperty("knowYourCashBackBenefitsAr", benefitsAr.toString());
        o.addProperty("knowYourCashBackRewardsDescription", "Cashback is credited to your cashback balance when a purchase posts.");
        o.addProperty("knowYourCashBackRewardsDescriptionAr", "يضاف الاسترداد النقدي إلى رصيدك عند تسجيل عملية الشراء.");
        o.addProperty("knowYourCashBackRewardsTnC", "<b>Terms apply</b>: cashback is not earned on cash withdrawals or fees.");
        o.addProperty("knowYourCashBackRewardsTnCAr", "<b>تطبق الشروط</b>: لا يكتسب الاسترداد النقدي على السحب النقدي أو الرسوم.");
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        server.route("Help/getActiveServiceRequest", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            String type = string(call.params, "srTypecode");
            JsonArray open = new JsonArray();
            synchronized (customer.serviceRequests) {
                for (JsonObject r : customer.serviceRequests) {
                    if (type.equals(string(r, "srTypecode")) && "Open".equals(string(r, "status"))) open.add(r);
                }
            }
            JsonObject o = new JsonObject();
            o.add("array", open);
            return Reply.ok(o);
        });

        server.route("Help/cashbackRedemption", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = CardCalls.card(customer, string(call.params, "accountID"));
            if (card == null) return Reply.error(404, "Account not found", "الحساب غير موجود");
            // the code reads 403 as a card that may not redeem
            if (!"ACTIVE".equals(card.status)) {
                return Reply.error(403, "This card can not redeem cashback", "لا يمكن لهذه البطاقة استرداد المبلغ");
            }
            double amount = call.params.has("numberOfPoints") ? call.params.get("numberOfPoints").getAsDouble() : 0;
            if (amount <= 0 || amount > card.cashback) {
                return Reply.error(400, "The amount is more than your cashback", "المبلغ أكبر من رصيد الاسترداد");
            }
            card.cashback = PlansCalls.round(card.cashback - amount);
            card.outstanding = PlansCalls.round(card.outstanding - amount);
            card.available = PlansCalls.round(card.available + amount);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            return Reply.ok(o);
        });
    }
}
