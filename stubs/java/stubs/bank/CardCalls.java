/*
 * Stand-in for the bank's card services, which can't be had here: the AccountsAndCards adapter's
 * card calls (alias, block and unblock, reissue, card number copy), the card details behind the
 * access manager's policy (number, holder, expiry and security code, encrypted to the app's digital
 * card key), the Payments adapter's wallet tokens (wallets and merchants, the card's connections,
 * push to a wallet) and card payments (opened, then taken on the payment gateway's page, and their
 * status), and the gateway's page itself, which takes the payment from the customer's account.
 * Answered from the in-memory Bank; what a call changes (alias, status, dues, prepaid balance,
 * connections) is changed there.
 */
package stubs.bank;

import static stubs.bank.BankServer.customer;
import static stubs.bank.BankServer.loginPrompt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;
import stubs.bank.BankServer.Route;

final class CardCalls {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Where the app keeps its digital card key (the private half; the bank holds the public). */
    private static final String KEY_FILE = "src/main/res/values/strings_appx.xml";

    /** A push of a card to a wallet or merchant, waiting for the wallet to take the receipt. */
    private static final class Push {
        String cardNumber;
        String requestorId;
        String callbackUrl;
    }

    /** A payment started on the gateway's page: the card, the amount and how it ended. */
    private static final class Order {
        String cardNumber;
        double amount;
        String status = "PENDING";
    }

    private CardCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;
        Map<String, Order> orders = new ConcurrentHashMap<>();
        Map<String, Push> pushes = new ConcurrentHashMap<>();

        // The card's details for the card screen: each value under a one-time AES key, the key
        // under the app's RSA key (PKCS#1), the security code under RSA OAEP.
        Route authBefore = server.routes.get("mga/sps/apiauthsvc");
        server.route("mga/sps/apiauthsvc", call -> {
            if (!String.valueOf(call.query.get("PolicyId")).endsWith(":DF_getPriteRixInfoPWD")) {
                return authBefore == null ? Reply.error(404, "Service not found", "الخدمة غير موجودة")
                        : authBefore.answer(call);
            }
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("cardID"));
            // the policy asks for the customer's login password; a wrong one is refused with the
            // access manager's "incorrect password" text, which the app's ISAM layer reads (488)
            if (card == null || !customer.password.equals(call.param("password"))) {
                return Reply.error(488, "Incorrect password", "كلمة المرور غير صحيحة");
            }
            byte[] aesKey = new byte[32];
            RANDOM.nextBytes(aesKey);
            PublicKey key = digitalCardKey();
            JsonObject data = new JsonObject();
            data.addProperty("cardHolderName", aes(aesKey, bank.embossedNames.getOrDefault(card.number, "")));
            data.addProperty("cardNumber", aes(aesKey, card.number));
            // YYMM, as card systems keep it
            String[] expiry = card.expiry.split("/");
            data.addProperty("cardExpiry", aes(aesKey, expiry[1] + expiry[0]));
            data.addProperty("cvv", rsa("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", key,
                    bank.cardCvvs.getOrDefault(card.number, "").getBytes(StandardCharsets.UTF_8)));
            JsonObject area = new JsonObject();
            area.addProperty("sessionKey", rsa("RSA/ECB/PKCS1Padding", key, aesKey));
            JsonObject o = new JsonObject();
            o.add("applicationArea", area);
            o.add("dataArea", data);
            return Reply.ok(o);
        });

        server.route("AccountsAndCards/copyCardNumber", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            if (card(customer, call.param("cardID")) == null) return noCard();
            return success();
        });

        // The alias is the card account's name.
        server.route("AccountsAndCards/updateAccountAlias", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("accountId"));
            if (card == null) return noCard();
            String alias = call.param("aliasName");
            if (alias == null || alias.trim().isEmpty()) {
                return Reply.error(400, "Enter a name for the card", "أدخل اسمًا للبطاقة");
            }
            card.alias = alias.trim();
            return success();
        });

        // A block here is the customer's own (frozen, block code "O"), which the customer can lift.
        // Other card actions (activation, PIN) go to what answered them before.
        Route actionsBefore = server.routes.get("AccountsAndCards/performCardActions");
        server.route("AccountsAndCards/performCardActions", call -> {
            if (!"UPDATE_STATUS".equals(call.param("cardAction"))) {
                return actionsBefore == null ? Reply.error(400, "Unknown card action", "إجراء غير معروف")
                        : actionsBefore.answer(call);
            }
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("cardID"));
            if (card == null) return noCard();
            String blockCode = call.param("blockCode");
            if ("BLOCK".equals(blockCode) && "ACTIVE".equals(card.status)) {
                card.status = "FROZEN";
            } else if ("UNBLOCK".equals(blockCode) && "FROZEN".equals(card.status)) {
                card.status = "ACTIVE";
            } else {
                return Reply.error(400, "The card can't be changed", "لا يمكن تغيير البطاقة");
            }
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            o.addProperty("blockCode", "FROZEN".equals(card.status) ? "O" : "-");
            return Reply.ok(o);
        });

        // The card is blocked for good and a new one is sent to the address given.
        server.route("AccountsAndCards/reissueCard", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("cardID"));
            if (card == null) return noCard();
            String reason = call.param("reissueReason");
            boolean hasAddress = call.params.has("deliveryAddress") || call.params.has("addressDetails");
            if (reason == null || reason.isEmpty() || !hasAddress) {
                return Reply.error(400, "Choose a reason and a delivery address", "اختر السبب وعنوان التوصيل");
            }
            JsonObject request = call.params.deepCopy();
            request.addProperty("cardNumber", card.number);
            card.status = "BLOCKED";
            request.addProperty("referenceNumber", "RI" + (100000 + bank.cardReissues.size()));
            bank.cardReissues.add(request);
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            o.addProperty("referenceNumber", request.get("referenceNumber").getAsString());
            return Reply.ok(o);
        });

        // Wallets and merchants, and the one this app pushes to by the web (its Click to Pay).
        server.route("Payments/tokenRequestorsWithAssets", call -> {
            if (customer(bank, call) == null) return loginPrompt();
            JsonObject c2p = new JsonObject();
            for (int i = 0; i < bank.tokenRequestors.size(); i++) {
                JsonObject info = bank.tokenRequestors.get(i).getAsJsonObject().getAsJsonObject("tokenReqestorInfo");
                if ("merchant".equals(info.get("tokenRequestorType").getAsString())) {
                    c2p.addProperty("tokenRequestorId", info.get("tokenRequestorId").getAsString());
                    c2p.addProperty("walletId", info.get("walletId").getAsString());
                }
            }
            JsonObject o = new JsonObject();
            o.add("tokenRequestors", bank.tokenRequestors);
            o.add("c2pConfig", c2p);
            return Reply.ok(o);
        });

        // The wallets and merchants the card is connected to.
        server.route("Payments/getActiveTokenRequestors", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("cardId"));
            if (card == null) return noCard();
            JsonArray tokens = new JsonArray();
            for (String id : bank.cardTokens.getOrDefault(card.number, new HashSet<>())) {
                JsonObject info = requestor(bank, id);
                if (info == null) continue;
                JsonObject token = new JsonObject();
                token.addProperty("TokenRequestorId", id);
                token.addProperty("WalletId", info.get("walletId").getAsString());
                tokens.add(token);
            }
            JsonObject o = new JsonObject();
            o.add("tokens", tokens);
            return Reply.ok(o);
        });

        // Pushes the card to a wallet or merchant: the answer holds the receipt and where to finish
        // (the wallet app, or the merchant's page); the card is connected once the wallet takes
        // the receipt (wallet/push).
        Route push = call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("cardId"));
            if (card == null) return noCard();
            String id = call.param("tokenRequestorId");
            JsonObject info = id == null ? null : requestor(bank, id);
            if (info == null) {
                return Reply.error(400, "Unknown wallet", "محفظة غير معروفة");
            }
            if (!"ACTIVE".equals(card.status)) {
                return Reply.error(400, "The card is not active", "البطاقة غير مفعلة");
            }
            String receipt = "PAR" + UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase(Locale.ROOT);
            Push pending = new Push();
            pending.cardNumber = card.number;
            pending.requestorId = id;
            pending.callbackUrl = call.param("callbackUrl");
            pushes.put(receipt, pending);
            JsonArray methods = new JsonArray();
            for (int i = 0; i < info.getAsJsonArray("supportedPushMethods").size(); i++) {
                String type = info.getAsJsonArray("supportedPushMethods").get(i).getAsString();
                JsonObject method = new JsonObject();
                method.addProperty("type", type);
                method.addProperty("uri", "android".equals(type)
                        ? "samsungpay://push/" + info.get("walletId").getAsString()
                        : server.address() + "/wallet/push/" + info.get("walletId").getAsString());
                methods.add(method);
            }
            JsonObject r = new JsonObject();
            r.addProperty("pushAccountReceipt", receipt);
            JsonArray receipts = new JsonArray();
            receipts.add(r);
            JsonObject o = new JsonObject();
            o.addProperty("tokenRequestorSignatureSupport", false);
            o.add("pushAccountReceipts", receipts);
            o.add("availablePushMethods", methods);
            return Reply.ok(o);
        };
        server.route("Payments/pushMultipleAccount", push);
        server.route("Payments/pushMultipleAccountOtp", push);

        // The wallet (or the merchant's page) takes a pushed card by its receipt: the card is
        // connected and the wallet sends the customer back to the app's callback with the status.
        server.route("wallet/push/*", call -> {
            String receipt = call.query.get("pushAccountReceipts");
            Push pending = receipt == null ? null : pushes.remove(receipt);
            String status = "APPROVED";
            if (pending == null || !call.path.endsWith("/" + requestor(bank, pending.requestorId).get("walletId").getAsString())) {
                status = "DECLINED";
            } else {
                bank.cardTokens.computeIfAbsent(pending.cardNumber, k -> new HashSet<>()).add(pending.requestorId);
            }
            String callback = pending == null || pending.callbackUrl == null ? "" : pending.callbackUrl;
            Reply r = page(303, "Card " + status.toLowerCase(Locale.ROOT));
            return r.header("Location", callback + "?status=" + status);
        });

        // A card payment is opened: the card and the amount are checked; the money moves when the
        // gateway's page takes the payment (portal/pay).
        server.route("Payments/makePayment", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            if (card(customer, call.param("cardID")) == null) return noCard();
            double amount = call.params.has("amount") ? call.params.get("amount").getAsDouble() : 0;
            if (amount <= 0) {
                return Reply.error(400, "Enter an amount", "أدخل المبلغ");
            }
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            o.addProperty("url", "");
            return Reply.ok(o);
        });

        // A payment by the gateway's page: the order, the page to post to and the page it returns to.
        server.route("Payments/UAEPayments", call -> {
            Bank.Customer customer = customer(bank, call);
            if (customer == null) return loginPrompt();
            Bank.Card card = card(customer, call.param("cardID"));
            if (card == null) return noCard();
            double amount = call.params.has("amount") ? call.params.get("amount").getAsDouble() : 0;
            if (amount <= 0) {
                return Reply.error(400, "Enter an amount", "أدخل المبلغ");
            }
            Order order = new Order();
            order.cardNumber = card.number;
            order.amount = amount;
            String orderId = "ORD" + (100000 + RANDOM.nextInt(900000));
            orders.put(orderId, order);
            JsonObject form = new JsonObject();
            form.addProperty("pp_OrderID", orderId);
            form.addProperty("pp_Amount", String.format(Locale.ROOT, "%.2f", amount));
            form.addProperty("pp_Currency", card.currency);
            form.addProperty("pp_SecureHash", server.sign(orderId + "|" + String.format(Locale.ROOT, "%.2f", amount)));
            JsonObject o = new JsonObject();
            o.addProperty("actionURL", server.address() + "/portal/pay");
            o.addProperty("returnURL", server.address() + "/portal/return/" + orderId);
            o.addProperty("orderID", orderId);
            o.add("formData", form);
            return Reply.ok(o);
        });

        // The gateway's page: checks the signed form, takes the payment and sends the browser back
        // to the return page.
        server.route("portal/pay", call -> {
            String orderId = call.form.get("pp_OrderID");
            Order order = orderId == null ? null : orders.get(orderId);
            String amount = call.form.get("pp_Amount");
            String hash = call.form.get("pp_SecureHash");
            if (order == null || amount == null || hash == null
                    || !hash.equalsIgnoreCase(server.sign(orderId + "|" + amount))) {
                return page(400, "Payment refused");
            }
            if ("PENDING".equals(order.status)) {
                Bank.Customer customer = bank.cardOwner(order.cardNumber);
                Bank.Account account = customer == null || customer.accounts.isEmpty() ? null : customer.accounts.get(0);
                if (account == null || account.balance < order.amount) {
                    order.status = "DECLINED";
                } else {
                    Bank.Card card = bank.card(order.cardNumber);
                    account.balance -= order.amount;
                    pay(card, order.amount);
                    String day = java.time.LocalDate.now().toString();
                    account.transactions.add(0, new Bank.Transaction(orderId, day, -order.amount,
                            "CARD PAYMENT " + card.number.substring(card.number.length() - 4), "Payments"));
                    card.transactions.add(0, new Bank.Transaction(orderId, day, order.amount, "PAYMENT RECEIVED", "Payments"));
                    order.status = "SUCCESS";
                }
            }
            Reply r = page(303, "Payment " + order.status.toLowerCase(Locale.ROOT));
            return r.header("Location", server.address() + "/portal/return/" + orderId);
        });

        server.route("portal/return/*", call -> page(200, "Returning to the app"));

        server.route("Payments/paymentStatus", call -> {
            if (customer(bank, call) == null) return loginPrompt();
            Order order = orders.get(String.valueOf(call.param("orderID")));
            JsonObject o = new JsonObject();
            o.addProperty("status", order == null ? "FAILURE" : order.status);
            return Reply.ok(o);
        });
    }

    /** A payment onto a card: lowers a credit card's dues, raises a prepaid card's balance. */
    static void pay(Bank.Card card, double amount) {
        card.available += amount;
        if ("CREDIT".equals(card.type)) {
            card.outstanding -= amount;
            card.minimumDue = Math.max(0, card.minimumDue - amount);
        }
    }

    /**
     * The session's customer's card named by an id the app sends: the card number or its account's id, or its last
     * digits (the app may hold the card by a masked or shortened number).
     */
    static Bank.Card card(Bank.Customer customer, String id) {
        if (id == null || id.isEmpty()) return null;
        for (Bank.Card card : customer.cards) {
            if (card.number.equals(id) || id.equals(card.accountId)) return card;
        }
        String digits = id.replaceAll("[^0-9]", "");
        if (digits.length() < 4) return null;
        for (Bank.Card card : customer.cards) {
            if (card.number.endsWith(digits.substring(digits.length() - 4))
                    && (digits.length() == 4 || card.number.endsWith(digits) || id.contains(card.number))) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject requestor(Bank bank, String id) {
        for (int i = 0; i < bank.tokenRequestors.size(); i++) {
            JsonObject info = bank.tokenRequestors.get(i).getAsJsonObject().getAsJsonObject("tokenReqestorInfo");
            if (info.get("tokenRequestorId").getAsString().equals(id)) return info;
        }
        return null;
    }

    private static Reply success() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccessful", true);
        return Reply.ok(o);
    }

    private static Reply noCard() {
        return Reply.error(404, "Card not found", "البطاقة غير موجودة");
    }

    private static Reply page(int status, String text) {
        Reply r = new Reply();
        r.status = status;
        r.body = "<!DOCTYPE html><html><body><p>" + text + "</p></body></html>";
        return r.header("Content-Type", "text/html; charset=utf-8");
    }

    /** AES/CBC with a zero IV over a random first block and the text, as the app reads it. */
    private static String aes(byte[] key, String text) throws Exception {
        byte[] first = new byte[16];
        RANDOM.nextBytes(first);
        byte[] plain = new byte[16 + text.getBytes(StandardCharsets.UTF_8).length];
        System.arraycopy(first, 0, plain, 0, 16);
        System.arraycopy(text.getBytes(StandardCharsets.UTF_8), 0, plain, 16, plain.length - 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
    }

    private static String rsa(String transformation, PublicKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(data));
    }

    private static PublicKey cardKey;

    /** The public half of the app's digital card key, read from the app's resources. */
    static synchronized PublicKey digitalCardKey() throws Exception {
        if (cardKey == null) {
            String xml = new String(Files.readAllBytes(Paths.get(KEY_FILE)), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"prod_digital_card_private_rsa_key\"[^>]*>([^<]+)<").matcher(xml);
            if (!m.find()) throw new IllegalStateException("no digital card key in " + KEY_FILE);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPrivateCrtKey priv = (RSAPrivateCrtKey) kf.generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(m.group(1).trim())));
            cardKey = kf.generatePublic(new RSAPublicKeySpec(priv.getModulus(), priv.getPublicExponent()));
        }
        return cardKey;
    }
}
