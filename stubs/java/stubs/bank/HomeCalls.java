/*
 * Stand-in for the bank's back end behind the home screen, which can't be had here: the
 * AccountsAndCards adapter's account list (each card account with its balance, cards and
 * transactions) and transaction changes (category, comment), and the EStatements adapter
 * (available statements, the statement file as PDF or Excel in the format picked, past statement
 * requests). Answered from the in-memory Bank and the caller's session.
 */
package stubs.bank;

import static stubs.bank.BankServer.customer;
import static stubs.bank.BankServer.loginPrompt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class HomeCalls {


    private HomeCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        // The card accounts of the session's customer, with the transactions between the dates asked.
        server.route("AccountsAndCards/getAccounts", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonObject range = body(call);
            String from = text(range, "fromDate", "0000-00-00");
            String to = text(range, "toDate", "9999-99-99");
            JsonArray accounts = new JsonArray();
            // the app lists credit card accounts (its card pages read every card as a credit card)
            for (Bank.Card card : customer.cards) {
                if ("CREDIT".equals(card.type)) accounts.add(account(bank, card, from, to));
            }
            return Reply.ok(accounts);
        });

        // home: the cashback each card account of the session's customer has earned
        server.route("AccountsAndCards/getRewards", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonArray rewards = new JsonArray();
            for (Bank.Card card : customer.cards) {
                if (!"CREDIT".equals(card.type)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("accountID", card.accountId);
                o.addProperty("redeemablePointsBalance", card.cashback);
                o.addProperty("closingPointsBalance", card.cashback);
                o.addProperty("cyclePointsEarned", card.cycleCashback);
                o.addProperty("rewardType", "Cashback");
                o.addProperty("rewardUnit", card.currency);
                o.addProperty("canViewCashback", true);
                rewards.add(o);
            }
            return Reply.ok(rewards);
        });

        // One field of a transaction of the customer's cards changed: "category" or "notes" (its comment).
        server.route("AccountsAndCards/updateTransactionDetails", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonObject request = body(call);
            Bank.Transaction transaction = null;
            for (Bank.Card card : customer.cards) {
                for (Bank.Transaction t : card.transactions) {
                    if (t.id.equals(text(request, "transactionId", ""))) transaction = t;
                }
            }
            if (transaction == null) return Reply.error(404, "Transaction not found", "المعاملة غير موجودة");
            String param = text(request, "param", "");
            if ("category".equals(param)) transaction.category = text(request, "value", "");
            else if ("notes".equals(param)) transaction.comment = text(request, "value", "");
            else return Reply.error(400, "Unknown field", "حقل غير معروف");
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            return Reply.ok(o);
        });
        // end: home

        // The statements of a card account (the app asks by product as statementCycles, else as
        // getAvailableStatements): period, date and the formats the bank makes of it.
        BankServer.Route statements = call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = cardOfAccount(customer, text(body(call), "accountID", ""));
            if (card == null) return Reply.error(404, "Account not found", "الحساب غير موجود");
            JsonArray list = new JsonArray();
            for (Bank.Statement st : card.statements) {
                JsonObject o = new JsonObject();
                o.addProperty("statementId", st.id);
                o.addProperty("statementDur", st.period);
                o.addProperty("StatementDate", st.date + "T00:00:00.000Z");
                o.addProperty("Pdf", true);
                o.addProperty("Excel", true);
                list.add(o);
            }
            return Reply.ok(list);
        };
        server.route("EStatements/statementCycles", statements);
        server.route("EStatements/getAvailableStatements", statements);

        // A statement's file: documentType "1" a PDF, "2" an Excel workbook, as base64.
        server.route("EStatements/statementDocument", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonObject request = body(call);
            Bank.Card card = cardOfAccount(customer, text(request, "accountID", ""));
            Bank.Statement statement = null;
            for (int i = 0; card != null && i < card.statements.size(); i++) {
                if (card.statements.get(i).id.equals(text(request, "statementId", ""))) statement = card.statements.get(i);
            }
            if (statement == null) return Reply.error(404, "Statement not found", "الكشف غير موجود");
            String type = text(request, "documentType", "1");
            byte[] file;
            if ("1".equals(type)) file = StatementFiles.pdf(statementLines(card, statement));
            else if ("2".equals(type)) file = StatementFiles.xlsx(statementLines(card, statement));
            else return Reply.error(400, "Unknown document type", "نوع المستند غير معروف");
            JsonObject o = new JsonObject();
            o.addProperty("StatementData", Base64.getEncoder().encodeToString(file));
            return Reply.ok(o);
        });

        // A past month's statement asked for: the bank keeps the request and makes the statement.
        server.route("EStatements/getPreviousStatements", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            JsonObject request = body(call);
            Bank.Card card = cardOfAccount(customer, text(request, "accountID", ""));
            if (card == null) return Reply.error(404, "Account not found", "الحساب غير موجود");
            String month = text(request, "month", "");
            String year = text(request, "year", "");
            if (month.isEmpty() || year.isEmpty()) {
                return Reply.error(400, "Select the statement period", "اختر فترة الكشف");
            }
            bank.statementRequests.add(card.accountId + " " + month + " " + year);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            return Reply.ok(o);
        });
    }

    /** A statement's lines: its header, then the card's transactions of its month. */
    static java.util.List<String[]> statementLines(Bank.Card card, Bank.Statement statement) {
        java.util.List<String[]> lines = new java.util.ArrayList<>();
        lines.add(new String[]{"Statement", statement.period});
        lines.add(new String[]{"Card", mask(card.number)});
        lines.add(new String[]{"Statement date", statement.date});
        String month = statement.date.substring(0, 7);
        for (Bank.Transaction t : card.transactions) {
            if (t.date.startsWith(month)) {
                lines.add(new String[]{t.date, t.description, String.format(java.util.Locale.ENGLISH, "%.2f", t.amount)});
            }
        }
        return lines;
    }

    private static JsonObject account(Bank bank, Bank.Card card, String from, String to) {
        JsonObject info = new JsonObject();
        info.addProperty("accountID", card.accountId);
        info.addProperty("accountNumber", card.accountId);
        info.addProperty("accountType", card.type);
        info.addProperty("accountName", card.alias);
        info.addProperty("accountCurrency", card.currency);
        // "-" is the code of an account with no block
        info.addProperty("blockCodeOps", "-");
        info.addProperty("accountLogo", card.productId);
        // the product the account is of (the app names the account by it)
        info.addProperty("IBAN", card.productId);
        info.addProperty("creditLimit", card.creditLimit);
        info.addProperty("currentPaymentTotalDue", card.outstanding);
        info.addProperty("currentMinimumPaymentDue", card.minimumDue);
        info.addProperty("paymentDueDate", "2027-01-05");
        info.addProperty("nextStatementDate", "2026-12-25");
        info.addProperty("lastStatementBalance", card.outstanding);
        // the app reads the outstanding under this name, and the due under directDebitAmount
        info.addProperty("availableCashCredit", card.outstanding);
        info.addProperty("directDebitAmount", card.minimumDue);
        info.addProperty("billingCycle", 25);
        // home: the account's currency code (the app reads the card's currency from it)
        info.addProperty("directDebitAccount", card.currency);
        JsonArray cards = new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("cardID", card.number);
        c.addProperty("cardNumber", mask(card.number));
        // the name embossed on the card
        c.addProperty("embName1", bank.embossedNames.getOrDefault(card.number, ""));
        c.addProperty("expiryDate", "20" + card.expiry.substring(3) + "-" + card.expiry.substring(0, 2) + "-01");
        c.addProperty("viewCardStatus", "LOCKED".equals(card.status) ? "FROZEN" : card.status);
        c.addProperty("type", "P");
        // the card's own block: "O" frozen by the customer, "-" none
        c.addProperty("blockCode", "FROZEN".equals(card.status) || "LOCKED".equals(card.status) ? "O" : "-");
        c.addProperty("isPriteRix", true);
        cards.add(c);
        info.add("cardInfo", cards);

        JsonObject balance = new JsonObject();
        balance.addProperty("currentBalance", card.available);
        JsonArray transactions = new JsonArray();
        double running = card.available;
        for (Bank.Transaction t : card.transactions) {
            if (t.date.compareTo(from) < 0 || t.date.compareTo(to) > 0) continue;
            transactions.add(transaction(t, running));
            running -= t.amount;
        }
        JsonObject account = new JsonObject();
        account.add("accountInfo", info);
        account.add("realTimeBalance", balance);
        account.add("accountTransaction", transactions);
        return account;
    }

    private static JsonObject transaction(Bank.Transaction t, double balanceAfter) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionID", t.id);
        o.addProperty("narrative", t.description);
        o.addProperty("note", t.comment);
        // signed, as the app formats it: a debit negative (its lists sign a positive amount "+")
        o.addProperty("amount", t.amount);
        o.addProperty("type", t.amount < 0 ? "DEBIT" : "CREDIT");
        o.addProperty("status", "SETTLED");
        o.addProperty("paymentDate", t.date + "T10:00:00.000Z");
        o.addProperty("accountBalance", balanceAfter);
        o.addProperty("currency", t.currency);
        o.addProperty("instructedCurrency", t.currency);
        o.addProperty("category", t.category);
        if (!t.location.isEmpty()) {
            String[] place = t.location.split(",\\s*");
            o.addProperty("city", place[place.length - 1]);
            o.addProperty("country", "United Arab Emirates");
            o.addProperty("zipCode", t.zipCode);
            o.addProperty("latitude", t.latitude);
            o.addProperty("longitude", t.longitude);
        }
        return o;
    }

    static Bank.Card cardOfAccount(Bank.Customer customer, String accountId) {
        for (Bank.Card card : customer.cards) {
            if (card.accountId.equals(accountId) || card.number.equals(accountId)) return card;
        }
        return null;
    }

    /** The card number as statements print it: the first six and last four digits shown. */
    static String mask(String number) {
        return number.substring(0, 6) + "*".repeat(number.length() - 10) + number.substring(number.length() - 4);
    }

    /** The MobileFirst parameters, or the JSON body a form-typed call carries. */
    static JsonObject body(Call call) {
        if (call.params.size() > 0) return call.params;
        try {
            return JsonParser.parseString(call.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String text(JsonObject o, String name, String fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : fallback;
    }
}
