/*
 * Stand-in for the bank's rewards adapters, which can't be had here: Help/getActiveServiceRequest
 * (the customer's open service requests of one type; the app lets a cashback redemption go ahead
 * only when none of type 113 is open) and Help/cashbackRedemption (redeems cashback: the card
 * account's cashback falls by the amount and the amount is credited to the card). Answered from
 * the in-memory Bank for the session's customer.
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
