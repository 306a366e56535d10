/*
 * Stand-in for the bank's biller adapter, which can't be had here: Biller/getBillersList (the
 * billers by category with the fields each asks for), getAssociations (the customer's saved
 * billers), addBiller and manageBiller (save, delete, rename, favourite), billEnquiry (the amount
 * due and the payments made), getLOV (a field's list of values), billPayment, and the Ministry of
 * Interior's feesInquiry and feesPayments. Answered from the in-memory Bank for the session's
 * customer: a payment is checked against the paying account's balance or card's available amount,
 * lowers it, lowers what the consumer number owes and shows in the account's transactions.
 */
package stubs.bank;

import static stubs.bank.BankServer.user;
import static stubs.bank.BankServer.loginPrompt;
import static stubs.bank.BankServer.object;
import static stubs.bank.BankServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class BillCalls {

    private static final AtomicInteger IDS = new AtomicInteger(5000);

    private BillCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        server.route("Biller/getBillersList", call -> {
            if (user(bank, call) == null) return loginPrompt();
            JsonArray list = new JsonArray();
            for (Bank.Biller b : bank.billers.values()) list.add(json(b));
            JsonObject o = new JsonObject();
            o.add("BillersList", list);
            o.addProperty("VATPercen", bank.vatPercent);
            return Reply.ok(o);
        });

        server.route("Biller/getAssociations", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            JsonArray list = new JsonArray();
            for (Bank.SavedBill s : saved(bank, user)) {
                Bank.Biller b = bank.billers.get(s.billerId);
                JsonObject o = new JsonObject();
                o.addProperty("billingAccount", s.billingAccount);
                o.addProperty("billerID", s.billerId);
                o.addProperty("billerName", b == null ? s.billerId : b.nameEn);
                o.addProperty("BillerType", b == null ? "" : b.category);
                o.addProperty("alias", s.alias);
                o.addProperty("currency", "AED");
                o.addProperty("favourite", s.favourite);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("associationsList", list);
            return Reply.ok(o);
        });

        // The biller must know the consumer number, and a number is saved once.
        server.route("Biller/addBiller", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            String billerId = string(call.params, "billerID");
            String number = string(call.params, "billingAccount").trim();
            if (!bank.billers.containsKey(billerId)) {
                return Reply.error(400, "Biller not found", "لم يتم العثور على الجهة");
            }
            if (!bank.billsDue.containsKey(billerId + "/" + number)) {
                return Reply.error(400, "Invalid consumer number", "رقم المستهلك غير صحيح");
            }
            for (Bank.SavedBill s : saved(bank, user)) {
                if (s.billerId.equals(billerId) && s.billingAccount.equals(number)) {
                    return Reply.error(400, "This biller is already added", "تمت إضافة هذه الجهة مسبقاً");
                }
            }
            Bank.SavedBill s = new Bank.SavedBill();
            s.billerId = billerId;
            s.billingAccount = number;
            s.alias = string(call.params, "shortName");
            bank.savedBills.computeIfAbsent(user, k -> new ArrayList<>()).add(s);
            JsonObject o = new JsonObject();
            o.addProperty("billerID", billerId);
            o.addProperty("billingAccount", number);
            return Reply.ok(o);
        });

        // DLT deletes, EDT renames, MFA and MUF add to and remove from the favourites.
        server.route("Biller/manageBiller", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            Bank.SavedBill found = null;
            for (Bank.SavedBill s : saved(bank, user)) {
                if (s.billerId.equals(string(call.params, "billerID"))
                        && s.billingAccount.equals(string(call.params, "billingAccount"))) {
                    found = s;
                }
            }
            if (found == null) return Reply.error(400, "Biller not found", "لم يتم العثور على الجهة");
            switch (string(call.params, "operationType")) {
                case "DLT":
                    saved(bank, user).remove(found);
                    break;
                case "EDT":
                    found.alias = string(call.params, "displayLabel");
                    break;
                case "MFA":
                    found.favourite = true;
                    break;
                case "MUF":
                    found.favourite = false;
                    break;
                default:
                    return Reply.error(400, "Unknown operation", "عملية غير معروفة");
            }
            return Reply.ok(new JsonObject());
        });

        server.route("Biller/billEnquiry", call -> {
            if (user(bank, call) == null) return loginPrompt();
            String billerId = string(call.params, "billerID");
            String number = string(call.params, "billingAccount");
            Bank.Biller biller = bank.billers.get(billerId);
            Double due = bank.billsDue.get(billerId + "/" + number);
            if (biller == null || due == null) {
                return Reply.error(400, "No bill found for this consumer number", "لا توجد فاتورة لرقم المستهلك هذا");
            }
            Bank.BillerService service = biller.services.get(0);
            JsonObject info = new JsonObject();
            info.addProperty("SvcType", service.type);
            info.addProperty("SvcEnDesc", service.nameEn);
            info.addProperty("SvcArDesc", service.nameAr);
            info.addProperty("AmtLOVType", "");
            info.addProperty("AmtDue", due);
            info.addProperty("ExactPmtRq", service.exact ? "Y" : "N");
            info.addProperty("DueDt", LocalDate.now().withDayOfMonth(1).plusMonths(1) + "T12:00:00");
            JsonObject bill = new JsonObject();
            bill.addProperty("BillStatusCode", due > 0 ? "BillUnpaid" : "BillPaid");
            bill.add("BillInfo", info);
            JsonArray history = new JsonArray();
            if ("Y".equals(string(call.params, "historyReq"))) {
                for (Bank.BillPayment p : bank.billPayments.getOrDefault(billerId + "/" + number, new ArrayList<>())) {
                    JsonObject h = new JsonObject();
                    h.addProperty("Amt", p.amount);
                    h.addProperty("EffDt", p.date);
                    history.add(h);
                }
            }
            bill.add("BillPmtStatus", history);
            JsonArray array = new JsonArray();
            array.add(bill);
            return Reply.ok(array);
        });

        // No biller here pays from a list of values: every list is empty.
        server.route("Biller/getLOV", call -> {
            if (user(bank, call) == null) return loginPrompt();
            return Reply.ok(new JsonArray());
        });

        server.route("Biller/billPayment", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            JsonObject info = object(call.params, "PmtInfo");
            JsonObject account = object(info, "SADADAcctId");
            String billerId = string(account, "BillerId");
            String number = string(account, "BillingAcct");
            if (!bank.billsDue.containsKey(billerId + "/" + number)) {
                return Reply.error(400, "Invalid consumer number", "رقم المستهلك غير صحيح");
            }
            Reply refused = pay(bank, user, string(call.params, "cardID"), number(info, "Amt"),
                    "BILL PAYMENT " + billerId + " " + number);
            if (refused != null) return refused;
            double amount = number(info, "Amt");
            bank.billsDue.merge(billerId + "/" + number, -amount, (a, b) -> Math.max(0, a + b));
            Bank.BillPayment p = new Bank.BillPayment();
            p.billerId = billerId;
            p.billingAccount = number;
            p.amount = amount;
            p.date = LocalDateTime.now().withNano(0) + ".000Z";
            bank.billPayments.computeIfAbsent(billerId + "/" + number, k -> new ArrayList<>()).add(p);
            JsonObject o = new JsonObject();
            o.addProperty("PmtId", "BP" + IDS.incrementAndGet());
            return Reply.ok(o);
        });

        // The fee due on the traffic file named in the inputs.
        server.route("Biller/feesInquiry", call -> {
            if (user(bank, call) == null) return loginPrompt();
            String file = trafficFile(object(call.params, "InputList"));
            Double fee = bank.moiFees.get(file);
            if (fee == null) {
                return Reply.error(400, "No fees found for this traffic file", "لا توجد رسوم لهذا الملف المروري");
            }
            JsonObject o = new JsonObject();
            o.addProperty("BenName", bank.moiFileHolders.getOrDefault(file, ""));
            o.addProperty("PrevBal", 0);
            o.addProperty("FeeAmt", fee);
            return Reply.ok(o);
        });

        server.route("Biller/feesPayments", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            JsonObject request = object(call.params, "MOIFeePmtRq");
            String file = trafficFile(object(request, "InputList"));
            Double fee = bank.moiFees.get(file);
            if (fee == null || fee <= 0) {
                return Reply.error(400, "No fees found for this traffic file", "لا توجد رسوم لهذا الملف المروري");
            }
            double amount = number(object(request, "PmtInfo"), "Amt");
            Reply refused = pay(bank, user, string(call.params, "cardID"), amount, "MOI FEES " + file);
            if (refused != null) return refused;
            bank.moiFees.put(file, Math.max(0, fee - amount));
            JsonObject o = new JsonObject();
            o.addProperty("PmtId", "MOI" + IDS.incrementAndGet());
            return Reply.ok(o);
        });
    }

    /**
     * Debits the customer's account or card with that number (a card also by its card account's
     * id, as the app lists card accounts); the refusal when there is no such
     * account or card, the amount is not positive or is more than its balance, else null.
     */
    private static Reply pay(Bank bank, String user, String from, double amount, String description) {
        if (amount <= 0) return Reply.error(400, "Invalid amount", "المبلغ غير صحيح");
        Bank.Customer customer = bank.customers.get(user);
        String date = LocalDate.now().toString();
        String id = "T" + IDS.incrementAndGet();
        for (Bank.Account a : customer.accounts) {
            if (a.number.equals(from)) {
                if (amount > a.balance) return insufficient();
                a.balance -= amount;
                a.transactions.add(0, new Bank.Transaction(id, date, -amount, description, "Bills"));
                return null;
            }
        }
        for (Bank.Card c : customer.cards) {
            if (c.number.equals(from) || from.equals(c.accountId)) {
                if (amount > c.available) return insufficient();
                c.available -= amount;
                if ("CREDIT".equals(c.type)) c.outstanding += amount;
                c.transactions.add(0, new Bank.Transaction(id, date, -amount, description, "Bills"));
                return null;
            }
        }
        return Reply.error(400, "Account not found", "الحساب غير موجود");
    }

    private static Reply insufficient() {
        return Reply.error(400, "Insufficient balance", "الرصيد غير كاف");
    }

    /** The first input's value: the traffic file number the MOI service asks for. */
    private static String trafficFile(JsonObject inputList) {
        JsonElement info = inputList.get("InputInfo");
        if (info == null || !info.isJsonArray()) return "";
        for (JsonElement e : info.getAsJsonArray()) {
            if (e.isJsonObject()) return string(e.getAsJsonObject(), "INTTagValue").trim();
        }
        return "";
    }

    private static JsonObject json(Bank.Biller b) {
        JsonObject o = new JsonObject();
        o.addProperty("BillerId", b.id);
        o.addProperty("BillerEnCode", b.code);
        o.addProperty("BillerType", b.category);
        o.addProperty("BillerEnDesc", b.nameEn);
        o.addProperty("BillerArDesc", b.nameAr);
        o.addProperty("Alias", b.nameEn);
        JsonArray details = new JsonArray();
        for (Bank.BillerService s : b.services) {
            JsonObject d = new JsonObject();
            d.addProperty("SvcId", s.id);
            d.addProperty("SvcType", s.type);
            d.addProperty("SvcEnDesc", s.nameEn);
            d.addProperty("SvcArDesc", s.nameAr);
            d.addProperty("PmtTypeDesc", s.paymentType);
            d.addProperty("AmtLOVType", "");
            d.addProperty("ApplyVAT", "N");
            d.addProperty("ExactPmtRq", s.exact ? "Y" : "N");
            JsonArray inputs = new JsonArray();
            int index = 1;
            for (Bank.BillerField f : s.fields) {
                JsonObject i = new JsonObject();
                i.addProperty("INTTagName", f.tag);
                i.addProperty("InputIndex", index++);
                i.addProperty("PreferEnLabel", f.labelEn);
                i.addProperty("PreferArLabel", f.labelAr);
                i.addProperty("IsReq", "Y");
                i.addProperty("InputDataType", f.dataType);
                i.addProperty("MinWidth", f.minWidth);
                i.addProperty("MaxWidth", f.maxWidth);
                inputs.add(i);
            }
            d.add("BillIdDtls", inputs);
            details.add(d);
        }
        o.add("BillerDtls", details);
        return o;
    }

    private static List<Bank.SavedBill> saved(Bank bank, String user) {
        return bank.savedBills.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static double number(JsonObject o, String name) {
        try {
            return Double.parseDouble(string(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
