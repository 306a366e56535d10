/*
 * Stand-in for the bank's beneficiary, transfer and refund adapters, which can't be had here:
 * Beneficiary/* (list, add, edit and delete, supported countries, relationships, a beneficiary's
 * transfer history, transfer reasons, fees and rates, the transfer itself) and Biller/refundInquiry,
 * Biller/refundRequest, with Biller/getAssociations (the bills listed beside the refunds). Answered from the in-memory Bank for the session's customer: a transfer
 * debits the customer's account or card account and credits the beneficiary's account when it
 * is held here.
 */
package stubs.bank;

import static stubs.bank.BankServer.user;
import static stubs.bank.BankServer.loginPrompt;
import static stubs.bank.BankServer.object;
import static stubs.bank.BankServer.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class TransferCalls {

    private static final AtomicInteger IDS = new AtomicInteger(2000);

    /** Countries beneficiaries can be added in: IBAN length (0 where there is no IBAN), BIC type, currencies. */
    static final Map<String, Object[]> COUNTRIES = new LinkedHashMap<>();

    static {
        COUNTRIES.put("AE", new Object[]{23, "SWIFT", new String[]{"AED"}});
        COUNTRIES.put("GB", new Object[]{22, "SWIFT", new String[]{"GBP"}});
        COUNTRIES.put("IN", new Object[]{0, "IFSC", new String[]{"INR"}});
        COUNTRIES.put("US", new Object[]{0, "ABA", new String[]{"USD"}});
    }

    /** Units of AED one unit of each currency buys. */
    static final Map<String, Double> AED_RATES = Map.of("AED", 1.0, "USD", 3.6725, "GBP", 4.65, "INR", 0.044);

    private TransferCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        server.route("Beneficiary/getBeneficiariesList", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            JsonArray list = new JsonArray();
            for (Bank.Beneficiary b : beneficiaries(bank, user)) list.add(json(b));
            return Reply.ok(list);
        });

        // The IBAN must have its country's length and pass the ISO 13616 check (mod 97).
        server.route("Beneficiary/addBeneficiary", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            JsonObject p = call.params;
            JsonObject account = object(p, "accountDetails");
            JsonObject bankDetails = object(p, "bankDetails");
            String country = string(p, "countryCode");
            Object[] rules = COUNTRIES.get(country);
            if (rules == null) {
                return Reply.error(400, "Beneficiaries can't be added in this country",
                        "لا يمكن إضافة مستفيدين في هذا البلد");
            }
            String iban = string(account, "IBAN").replace(" ", "").toUpperCase();
            String number = string(account, "accountNumber");
            if ((Integer) rules[0] > 0 && !validIban(iban, country, (Integer) rules[0])) {
                return Reply.error(400, "Invalid IBAN", "رقم الآيبان غير صحيح");
            }
            for (Bank.Beneficiary b : beneficiaries(bank, user)) {
                if (!iban.isEmpty() && iban.equalsIgnoreCase(b.iban)
                        || !number.isEmpty() && number.equals(b.accountNumber)) {
                    return Reply.error(400, "Beneficiary already exists", "المستفيد موجود بالفعل");
                }
            }
            Bank.Beneficiary b = new Bank.Beneficiary();
            b.id = "BEN" + IDS.incrementAndGet();
            b.name = string(p, "name");
            b.alias = string(p, "alias");
            b.countryCode = country;
            b.relationshipId = string(p, "relationshipID");
            b.iban = iban;
            b.accountNumber = number.isEmpty() && iban.length() > 13 ? iban.substring(iban.length() - 13) : number;
            String currency = string(account, "currency");
            b.currency = currency.isEmpty() ? ((String[]) rules[2])[0] : currency;
            b.bic = string(bankDetails, "bic");
            b.bicType = string(bankDetails, "bicType");
            b.bankAddress = string(bankDetails, "address");
            beneficiaries(bank, user).add(b);
            return Reply.ok(json(b));
        });

        // EDT changes the alias and favourite flag, DLT removes the beneficiary.
        server.route("Beneficiary/manageBeneficiary", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            Bank.Beneficiary b = find(bank, user, call.param("beneficiaryID"));
            if (b == null) {
                return Reply.error(404, "Beneficiary not found", "المستفيد غير موجود");
            }
            String operation = call.param("operationType");
            if ("DLT".equals(operation)) {
                beneficiaries(bank, user).remove(b);
            } else if ("EDT".equals(operation)) {
                b.alias = string(call.params, "alias");
                b.favourite = call.params.has("favourite") && call.params.get("favourite").getAsBoolean();
            } else {
                return Reply.error(400, "Unknown operation", "عملية غير معروفة");
            }
            return Reply.ok(json(b));
        });

        server.route("Beneficiary/getBeneficiaryCountryDetails", call -> {
            JsonArray array = new JsonArray();
            for (Map.Entry<String, Object[]> c : COUNTRIES.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("countryCode", c.getKey());
                o.addProperty("isIBANSupported", (Integer) c.getValue()[0] > 0);
                o.addProperty("bicType", (String) c.getValue()[1]);
                o.addProperty("IBANLength", (Integer) c.getValue()[0]);
                JsonArray currencies = new JsonArray();
                for (String currency : (String[]) c.getValue()[2]) currencies.add(currency);
                o.add("currencies", currencies);
                array.add(o);
            }
            return Reply.ok(wrap(array));
        });

        server.route("Beneficiary/getRelationships", call -> {
            String[][] relationships = {{"1", "Family", "العائلة"}, {"2", "Friend", "صديق"}, {"3", "Business", "عمل"}};
            JsonArray array = new JsonArray();
            for (String[] r : relationships) {
                JsonObject o = new JsonObject();
                o.addProperty("beneficiaryRelationshipID", r[0]);
                o.addProperty("relationshipEn", r[1]);
                o.addProperty("relationshipAr", r[2]);
                array.add(o);
            }
            return Reply.ok(wrap(array));
        });

        server.route("Beneficiary/getTransferReasons", call -> {
            String[][] reasons = {{"FAM", "Family support", "دعم الأسرة"}, {"RNT", "Rent", "إيجار"}, {"OTH", "Other", "أخرى"}};
            JsonArray array = new JsonArray();
            for (String[] r : reasons) {
                JsonObject o = new JsonObject();
                o.addProperty("transferReasonID", r[0]);
                o.addProperty("transferReasonEN", r[1]);
                o.addProperty("transferReasonAR", r[2]);
                o.addProperty("isGeneric", "OTH".equals(r[0]));
                array.add(o);
            }
            return Reply.ok(wrap(array));
        });

        // Within the bank a transfer is free; to another bank in the country 5 AED, abroad 25 AED,
        // each with 5% VAT on the charge.
        server.route("Beneficiary/calculateTransferFees", call -> {
            String type = String.valueOf(call.param("transactionType"));
            double charge = "WITHIN_FAB".equals(type) ? 0 : "DOMESTIC".equals(type) ? 5 : 25;
            JsonObject o = new JsonObject();
            o.addProperty("chargeToCustomer", charge);
            o.addProperty("totalTaxAmount", Math.round(charge * 5) / 100.0);
            o.addProperty("chargeCurrency", "AED");
            JsonArray array = new JsonArray();
            array.add(o);
            return Reply.ok(wrap(array));
        });

        server.route("Beneficiary/calculateFxRates", call -> {
            String from = call.param("fromCurrency");
            String to = call.param("toCurrency");
            Double fromAed = AED_RATES.get(from);
            Double toAed = AED_RATES.get(to);
            if (fromAed == null || toAed == null) {
                return Reply.error(400, "Currency not supported", "العملة غير مدعومة");
            }
            double amount = call.params.has("dealtAmount") ? call.params.get("dealtAmount").getAsDouble() : 1;
            double rate = toAed / fromAed;
            JsonObject o = new JsonObject();
            o.addProperty("dealReferenceNumber", "FX" + IDS.incrementAndGet());
            o.addProperty("fromCurrency", from);
            o.addProperty("toCurrency", to);
            o.addProperty("rate", rate);
            o.addProperty("contraAmount", Math.round(amount / rate * 100) / 100.0);
            return Reply.ok(o);
        });

        // Debits amount, charge and tax from the customer's account, credits the beneficiary's
        // account when this bank holds it, and records the transactions on both.
        server.route("Beneficiary/executeTransfer", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            JsonObject p = call.params;
            Bank.Beneficiary b = find(bank, user, string(p, "beneficiaryID"));
            String source = string(p, "fromAccountNumber");
            Bank.Account from = null;
            for (Bank.Account a : bank.customers.get(user).accounts) {
                if (a.number.equals(source)) from = a;
            }
            // the app's accounts are card accounts (AccountsAndCards/getAccounts): one of them pays,
            // named as the app reads it (its accountLogo, the card's product)
            Bank.Card card = null;
            for (Bank.Card c : bank.customers.get(user).cards) {
                if (source.equals(c.accountId) || source.equals(c.number) || source.equals(c.productId)) card = c;
            }
            if (b == null || from == null && card == null) {
                return Reply.error(404, "Account or beneficiary not found", "الحساب أو المستفيد غير موجود");
            }
            if (!"ACTIVE".equals(b.status)) {
                return Reply.error(400, "Beneficiary is not active", "المستفيد غير مفعل");
            }
            double amount = number(p, "amount");
            double fee = number(p, "chargeToCustomer");
            double tax = number(p, "totalTaxAmount");
            if (amount <= 0) {
                return Reply.error(400, "Invalid amount", "المبلغ غير صحيح");
            }
            if (amount + fee + tax > (from != null ? from.balance : card.available)) {
                return Reply.error(400, "Insufficient balance", "الرصيد غير كاف");
            }
            String id = "TR" + IDS.incrementAndGet();
            String today = LocalDate.now().toString();
            Bank.Transaction debit = new Bank.Transaction(id, today, -(amount + fee + tax),
                    "TRANSFER TO " + b.name.toUpperCase(), "Transfers");
            if (from != null) {
                from.balance -= amount + fee + tax;
                from.transactions.add(0, debit);
            } else {
                card.available -= amount + fee + tax;
                if ("CREDIT".equals(card.type)) card.outstanding += amount + fee + tax;
                card.transactions.add(0, debit);
            }
            Bank.Account to = bank.accountByIban(b.iban);
            if (to != null) {
                to.balance += amount;
                to.transactions.add(0, new Bank.Transaction(id, today, amount, "TRANSFER FROM " + user.toUpperCase(), "Transfers"));
            }
            Bank.Transfer t = new Bank.Transfer();
            t.id = id;
            t.beneficiaryId = b.id;
            t.fromAccount = source;
            t.amount = amount;
            t.fee = fee;
            t.tax = tax;
            t.currency = from != null ? from.currency : card.currency;
            t.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            bank.transfers.computeIfAbsent(user, k -> new ArrayList<>()).add(t);
            JsonObject o = new JsonObject();
            o.addProperty("transactionIdentifier", id);
            o.addProperty("status", t.status);
            return Reply.ok(o);
        });

        server.route("Beneficiary/getBeneficiaryDetails", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            String beneficiaryId = call.param("beneficiaryID");
            JsonArray array = new JsonArray();
            for (Bank.Transfer t : bank.transfers.getOrDefault(user, new ArrayList<>())) {
                if (!t.beneficiaryId.equals(beneficiaryId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("amount", t.amount);
                o.addProperty("currency", t.currency);
                o.addProperty("paymentDate", t.date);
                o.addProperty("transactionIdentifier", t.id);
                o.addProperty("status", t.status);
                array.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("transferRequests", array);
            return Reply.ok(o);
        });

        // The bills the customer registered to pay, beside which the refunds are listed: none
        // are registered in this bank.
        server.route("Biller/getAssociations", call -> {
            if (user(bank, call) == null) return loginPrompt();
            JsonObject o = new JsonObject();
            o.add("associationsList", new JsonArray());
            return Reply.ok(o);
        });

        // The refunds of the last year, as the refund list reads them.
        server.route("Biller/refundInquiry", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            String start = string(call.params, "startDate");
            JsonArray array = new JsonArray();
            for (Bank.Refund r : bank.refunds.getOrDefault(user, new ArrayList<>())) {
                if (!start.isEmpty() && r.date.compareTo(start) < 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("RefundId", r.id);
                o.addProperty("BillerId", r.billerId);
                o.addProperty("BillerEnDesc", bank.billers.containsKey(r.billerId) ? bank.billers.get(r.billerId).nameEn : "");
                o.addProperty("Amt", r.amount);
                o.addProperty("PrcDt", r.date);
                JsonObject status = new JsonObject();
                // a refund not yet asked for is still in process; one credited is COMPLETED
                status.addProperty("StatusCode", "OPEN".equals(r.status) ? "PROCESSING" : r.status);
                o.add("DisplayStatus", status);
                array.add(o);
            }
            JsonObject list = new JsonObject();
            list.add("RefundInfo", array);
            JsonObject o = new JsonObject();
            o.add("RefundsList", list);
            return Reply.ok(o);
        });

        // A refund of an open fee of the biller named (BillerId) is credited to the account or card
        // account named (AcctNum) and moves on to COMPLETED.
        server.route("Biller/refundRequest", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            Bank.Refund refund = null;
            for (Bank.Refund r : bank.refunds.getOrDefault(user, new ArrayList<>())) {
                if (refund == null && "OPEN".equals(r.status) && r.billerId.equals(string(call.params, "BillerId"))) {
                    refund = r;
                }
            }
            if (refund == null) {
                return Reply.error(400, "No refund is due", "لا يوجد مبلغ مسترد مستحق");
            }
            String to = string(call.params, "AcctNum");
            String today = LocalDate.now().toString();
            Bank.Transaction credit = new Bank.Transaction(refund.id, today, refund.amount,
                    "REFUND " + refund.billerId, "Refunds");
            Bank.Account account = null;
            Bank.Card card = null;
            for (Bank.Account a : bank.customers.get(user).accounts) {
                if (a.number.equals(to)) account = a;
            }
            for (Bank.Card c : bank.customers.get(user).cards) {
                if (to.equals(c.accountId) || to.equals(c.number)) card = c;
            }
            if (account != null) {
                account.balance += refund.amount;
                account.transactions.add(0, credit);
            } else if (card != null) {
                card.available += refund.amount;
                if ("CREDIT".equals(card.type)) card.outstanding -= refund.amount;
                card.transactions.add(0, credit);
            } else {
                return Reply.error(404, "Account not found", "الحساب غير موجود");
            }
            refund.status = "COMPLETED";
            JsonObject o = new JsonObject();
            o.addProperty("RefundId", refund.id);
            o.addProperty("status", refund.status);
            return Reply.ok(o);
        });
    }

    /** ISO 13616: the country's length, then the check digits: the rearranged number mod 97 is 1. */
    static boolean validIban(String iban, String country, int length) {
        if (iban.length() != length || !iban.startsWith(country) || !iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+")) {
            return false;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.digit(c, 36));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    static List<Bank.Beneficiary> beneficiaries(Bank bank, String user) {
        return bank.beneficiaries.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static Bank.Beneficiary find(Bank bank, String user, String id) {
        for (Bank.Beneficiary b : beneficiaries(bank, user)) {
            if (b.id.equals(id)) return b;
        }
        return null;
    }

    private static JsonObject json(Bank.Beneficiary b) {
        JsonObject account = new JsonObject();
        account.addProperty("accountNumber", b.accountNumber);
        account.addProperty("IBAN", b.iban);
        account.addProperty("currency", b.currency);
        JsonObject bankDetails = new JsonObject();
        bankDetails.addProperty("bic", b.bic);
        bankDetails.addProperty("bicType", b.bicType);
        bankDetails.addProperty("address", b.bankAddress);
        JsonObject o = new JsonObject();
        o.addProperty("beneficiaryID", b.id);
        o.addProperty("name", b.name);
        o.addProperty("alias", b.alias);
        o.addProperty("favourite", b.favourite);
        o.addProperty("countryCode", b.countryCode);
        o.addProperty("relationshipID", b.relationshipId);
        o.addProperty("activationStatus", b.status);
        o.add("accountDetails", account);
        o.add("bankDetails", bankDetails);
        return o;
    }

    private static JsonObject wrap(JsonArray array) {
        JsonObject o = new JsonObject();
        o.add("array", array);
        return o;
    }

    private static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }
}
