/*
 * Stand-in for the bank's back-end data: the state the MobileFirst adapters, the maintenance file
 * and the country lookup gateway answer from. A small bank kept in memory for runs and tests;
 * each feature adds its own part of the state. Not the bank's data: written here from what the
 * app reads.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The in-memory bank. Fields are public so that a run or a test can set the scene. */
public class Bank {

    /** Shared secrets the app also holds in its resources (AES key and IV, Base64). */
    public final String secretKey;
    public final String iv;

    // Application versions (Help/getApplicationVer, Login/v1/appUpdateInfo)
    public String latestVersion = "17.31.0";
    public String minimumVersion = "17.0.0";
    /** Store version name to its update priority, "Force" or "Flexible". */
    public final Map<String, String> updatePriorities = new HashMap<>();

    // Maintenance window (maintenance.JSON)
    public boolean maintenanceActive;
    public String maintenanceDate = "";
    public String maintenanceStart = "";
    public String maintenanceEnd = "";

    /** Feature toggles answered before login (Help/toggleOptionsPreLogin). */
    public final Map<String, Object> preLoginToggles = new LinkedHashMap<>();

    // Country gate: the lookup gateway's key, the caller's country, and the blocked countries
    public String countryLookupKey = "country-lookup-key";
    public String callerCountry = "AE";
    public final Set<String> blockedCountries = new HashSet<>();

    // area: cyrizo. The Cyrizo gateway's data (CyrizoCalls): the push messages it sent to this
    // device (their FCM data, oldest first) and the pushRequestIds of those opened; the context
    // data uploaded (/context/ctxdata, each item as sent) and the number of uploads; each
    // customer's user preferences (/kernel/userpref: key to JSON value, "favourites" an array).
    public final List<Map<String, String>> cyrizoPushes = new ArrayList<>();
    public final Set<String> cyrizoPushesRead = new HashSet<>();
    public final List<JsonObject> cyrizoContextData = new ArrayList<>();
    public int cyrizoContextUploads;
    public final Map<String, JsonObject> cyrizoPreferences = new HashMap<>();
    // The concierge's content: the instances the gateway serves by id (as it sends them, the
    // card's data under "content"), each customer's feed of content ids, and the categories the
    // concierge's tabs filter by label (project settings "sdk-categories").
    public final Map<String, JsonObject> cyrizoContents = new LinkedHashMap<>();
    public final Map<String, List<String>> cyrizoFeeds = new HashMap<>();
    public final JsonObject cyrizoCategories = new JsonObject();
    // The client the bank's sign-on (mga/sps/oauth/oauth20) knows the app's Cyrizo login by; the
    // login's startSession hands it to the app (cyrizoClientID, cyrizoClientSecret).
    public String cyrizoClientId = "cyrizo-concierge";
    public String cyrizoClientSecret = "c0nc1erge-s3cret";

    {
        JsonArray categories = new JsonArray();
        categories.add(cyrizoCategory("All"));
        categories.add(cyrizoCategory("Offers", "offers"));
        cyrizoCategories.add("categories", categories);
        JsonObject offer = cyrizoContent("content-1", "Double cashback weekend",
                "Earn 10% cashback on dining with your credit card this weekend.", "offers");
        // the offer's card links to its details (the link's action and its text, per language)
        JsonObject link = new JsonObject();
        link.addProperty("actionType", "OPEN_DETAIL");
        JsonObject linkText = new JsonObject();
        linkText.addProperty("text", "View offer");
        linkText.addProperty("actionValue", "content-1");
        JsonObject linkLocalizations = new JsonObject();
        linkLocalizations.add("en", linkText);
        link.add("localizations", linkLocalizations);
        offer.getAsJsonObject("content").add("link", link);
        cyrizoContent("content-2", "Pay bills on time",
                "Set up reminders for your monthly bills in the app.", "tips");
        cyrizoFeeds.put("SYN-0001", new ArrayList<>(List.of("content-1", "content-2")));
    }

    /** A category named name, showing content with all the labels given. */
    public static JsonObject cyrizoCategory(String name, String... labels) {
        JsonObject category = new JsonObject();
        category.addProperty("name", name);
        JsonArray labelArray = new JsonArray();
        for (String label : labels) labelArray.add(label);
        category.add("labels", labelArray);
        JsonObject en = new JsonObject();
        en.addProperty("name", name);
        JsonObject localizations = new JsonObject();
        localizations.add("en", en);
        category.add("localizations", localizations);
        return category;
    }

    /** Adds a card of the concierge's link-card template (title and description, in English). */
    public JsonObject cyrizoContent(String id, String title, String description, String... labels) {
        JsonObject content = new JsonObject();
        content.addProperty("id", id);
        content.addProperty("templateId", "template-card-link");
        content.addProperty("templateType", "concierge-card-link");
        content.addProperty("createdAt", 1700000000L);
        content.addProperty("modifiedAt", 1700000000L);
        JsonArray labelArray = new JsonArray();
        for (String label : labels) labelArray.add(label);
        content.add("labels", labelArray);
        JsonObject name = new JsonObject();
        name.addProperty("name", title);
        name.addProperty("description", description);
        JsonObject localizations = new JsonObject();
        localizations.add("en", name);
        content.add("localizations", localizations);
        JsonObject text = new JsonObject();
        text.addProperty("title", title);
        text.addProperty("description", description);
        JsonObject dataLocalizations = new JsonObject();
        dataLocalizations.add("en", text);
        JsonObject data = new JsonObject();
        data.add("localizations", dataLocalizations);
        content.add("content", data);
        cyrizoContents.put(id, content);
        return content;
    }
    // end: cyrizo

    // Initial properties (Login/v1/loadinitialproperties)
    public int keepAliveInterval = 53;
    public final JsonArray reissueReasons = new JsonArray();
    public final JsonArray offers = new JsonArray();
    public final JsonObject categories = new JsonObject();
    public final JsonObject cashBack = new JsonObject();

    /** Card products on offer (Login/v1/getProductInfo) and the cities with their areas. */
    public final JsonArray products = new JsonArray();
    public final JsonArray cities = new JsonArray();

    /** A customer who can log in (pkmslogin.form) and take one-time passwords. */
    public static class Customer {
        public String password;
        public String mobile;
        public String syntheticId;
        public boolean locked;
        public boolean passwordExpired;
        public boolean efrFlowRequired;
        public boolean cashbackCustomer;
        /** area: cyrizo. The bank offers this customer the Cyrizo concierge (isCyrizoEnabled). */
        public boolean cyrizoEnabled;
        public int failedLogins;
        public int failedOtps;
        /** The customer's accounts and cards (see Account, Card); each area reads and changes them. */
        public final List<Account> accounts = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
        /* area: help */
        /** The service requests the customer raised (HelpCalls), each with its number, oldest first. */
        public final List<com.google.gson.JsonObject> serviceRequests = new ArrayList<>();
        /** The bank has news of the app for the customer (the login's whatsNewApplicable). */
        public boolean whatsNewApplicable;
        /* end: help */

        public Customer(String password, String mobile, String syntheticId) {
            this.password = password;
            this.mobile = mobile;
            this.syntheticId = syntheticId;
        }
    }

    /** An account of a customer; its transactions newest first. */
    public static class Account {
        public String number;
        public String iban;
        public String currency = "AED";
        public String type;
        public double balance;
        public final List<Transaction> transactions = new ArrayList<>();

        public Account(String number, String iban, String type, double balance) {
            this.number = number;
            this.iban = iban;
            this.type = type;
            this.balance = balance;
        }
    }

    /**
     * A card of a customer: "CREDIT" or "PREPAID"; status "ACTIVE", "INACTIVE", "FROZEN" (blocked by
     * the customer, who can unblock it) or "BLOCKED".
     */
    public static class Card {
        public String number;
        public String pin;
        public String expiry;
        public String type;
        public String productId;
        public String alias;
        public String status = "ACTIVE";
        public String currency = "AED";
        public double creditLimit;
        /** What can still be spent (credit) or the card's balance (prepaid). */
        public double available;
        /** What is owed (credit), and the minimum due of the statement. */
        public double outstanding;
        public double minimumDue;
        public final List<Transaction> transactions = new ArrayList<>();
        // home: the card account's id and statements
        public String accountId;
        public final List<Statement> statements = new ArrayList<>();
        /** The cashback the card account has earned (redeemable) and earned this cycle. */
        public double cashback;
        public double cycleCashback;
        // end: home

        public Card(String number, String pin, String expiry, String type, String productId) {
            this.number = number;
            this.pin = pin;
            this.expiry = expiry;
            this.type = type;
            this.productId = productId;
        }
    }

    /** A transaction on an account or card: a debit is negative. */
    public static class Transaction {
        public String id;
        public String date;
        public double amount;
        public String currency = "AED";
        public String description;
        public String category;
        public String comment = "";
        public double latitude;
        public double longitude;
        public String location = "";
        /** The postal code (P.O. Box) of where it was made. */
        public int zipCode;

        public Transaction(String id, String date, double amount, String description, String category) {
            this.id = id;
            this.date = date;
            this.amount = amount;
            this.description = description;
            this.category = category;
        }
    }

    // home: a monthly statement of a card account ("December 2026"), and the past periods asked for
    public static class Statement {
        public String id;
        public String period;
        public String date;

        public Statement(String id, String period, String date) {
            this.id = id;
            this.period = period;
            this.date = date;
        }
    }

    public final List<String> statementRequests = new ArrayList<>();
    // end: home
    // area: transfers
    /** A beneficiary a customer pays to: status "ACTIVE" (or "PENDING", "REJECTED", "BLOCKED"). */
    public static class Beneficiary {
        public String id;
        public String name;
        public String alias = "";
        public boolean favourite;
        public String countryCode;
        public String relationshipId = "";
        public String status = "ACTIVE";
        public String accountNumber = "";
        public String iban = "";
        public String currency = "AED";
        public String bic = "";
        public String bicType = "";
        public String bankAddress = "";
    }

    /** A transfer a customer made, as the beneficiary's history lists it. */
    public static class Transfer {
        public String id;
        public String beneficiaryId;
        public String fromAccount;
        public double amount;
        public double fee;
        public double tax;
        public String currency;
        public String date;
        public String status = "TRANSFER_REQUEST_SUBMITTED";
    }

    /** A government fee the customer paid that can be refunded: status PROCESSING, COMPLETED, REJECTED or OPEN. */
    public static class Refund {
        public String id;
        public String billerId;
        public double amount;
        public String date;
        public String status = "OPEN";
    }

    /** Beneficiaries, transfers and refunds by customer user name. */
    public final Map<String, List<Beneficiary>> beneficiaries = new LinkedHashMap<>();
    public final Map<String, List<Transfer>> transfers = new LinkedHashMap<>();
    public final Map<String, List<Refund>> refunds = new LinkedHashMap<>();
    /** The account an IBAN stands for in this bank, or null. */
    public Account accountByIban(String iban) {
        for (Customer c : customers.values()) {
            for (Account a : c.accounts) {
                if (a.iban.equalsIgnoreCase(iban)) return a;
            }
        }
        return null;
    }
    // end: transfers

    // area: bills
    /** A biller the bank pays to: its category ("1" communications ... "7" Ministry of Interior) and services. */
    public static class Biller {
        public String id;
        public String code;
        public String category;
        public String nameEn;
        public String nameAr;
        public final List<BillerService> services = new ArrayList<>();
    }

    /** A service of a biller: the fields a bill of it asks for; exact when the due amount must be paid in full. */
    public static class BillerService {
        public String id;
        public String type;
        public String nameEn;
        public String nameAr;
        public String paymentType = "Post-Paid";
        public boolean exact;
        public final List<BillerField> fields = new ArrayList<>();
    }

    /** An input a biller asks for: data type "N" numbers, "A" text; its width range. */
    public static class BillerField {
        public String tag;
        public String labelEn;
        public String labelAr;
        public String dataType = "N";
        public int minWidth;
        public int maxWidth;
    }

    /** A biller a customer saved with the consumer number (billing account) to pay. */
    public static class SavedBill {
        public String billerId;
        public String billingAccount;
        public String alias = "";
        public boolean favourite;
    }

    /** A payment made to a biller's consumer number. */
    public static class BillPayment {
        public String billerId;
        public String billingAccount;
        public double amount;
        public String date;
    }

    /** Billers by id; each customer's saved billers by user name. */
    public final Map<String, Biller> billers = new LinkedHashMap<>();
    public final Map<String, List<SavedBill>> savedBills = new LinkedHashMap<>();
    /** What each biller's consumer numbers owe ("billerId/number"); a number not here is unknown to the biller. */
    public final Map<String, Double> billsDue = new HashMap<>();
    /** The payments to each "billerId/number", oldest first. */
    public final Map<String, List<BillPayment>> billPayments = new HashMap<>();
    /** Ministry of Interior fees due on each traffic file number, and the file's holder. */
    public final Map<String, Double> moiFees = new HashMap<>();
    public final Map<String, String> moiFileHolders = new HashMap<>();
    public double vatPercent = 5;

    /** Adds a biller with one service asking for one numeric field. */
    public Biller biller(String id, String category, String nameEn, String nameAr, String serviceId,
                         String serviceEn, String fieldTag, String fieldLabel, int minWidth, int maxWidth) {
        Biller b = new Biller();
        b.id = id;
        b.code = id;
        b.category = category;
        b.nameEn = nameEn;
        b.nameAr = nameAr;
        BillerService s = new BillerService();
        s.id = serviceId;
        s.type = serviceId;
        s.nameEn = serviceEn;
        s.nameAr = serviceEn;
        BillerField f = new BillerField();
        f.tag = fieldTag;
        f.labelEn = fieldLabel;
        f.labelAr = fieldLabel;
        f.minWidth = minWidth;
        f.maxWidth = maxWidth;
        s.fields.add(f);
        b.services.add(s);
        billers.put(id, b);
        return b;
    }

    {
        biller("DEWA", "3", "Dubai Electricity and Water", "هيئة كهرباء ومياه دبي", "DEWA_POST",
                "Electricity and water bill", "ContractAccount", "Contract account number", 10, 12);
        biller("DU", "1", "du", "دو", "DU_POST", "Postpaid mobile", "MobileNo", "Mobile number", 10, 10);
        biller("MOI", "7", "Ministry of Interior", "وزارة الداخلية", "MOI_TRF", "Traffic fines",
                "TrafficFileNo", "Traffic file number", 8, 8).services.get(0).exact = true;
        billsDue.put("DEWA/2001234567", 450.75);
        billsDue.put("DEWA/2007654321", 120.00);
        billsDue.put("DU/0551234567", 299.00);
        moiFees.put("12345678", 600.00);
        moiFileHolders.put("12345678", "AHMED ALI");
        SavedBill mobile = new SavedBill();
        mobile.billerId = "DU";
        mobile.billingAccount = "0551234567";
        mobile.alias = "My mobile";
        savedBills.computeIfAbsent("customer1", k -> new ArrayList<>()).add(mobile);
    }
    // end: bills

    /** The customer who owns a card number, or null. */
    public Customer cardOwner(String cardNumber) {
        for (Customer c : customers.values()) {
            for (Card card : c.cards) {
                if (card.number.equals(cardNumber)) return c;
            }
        }
        return null;
    }

    public Card card(String cardNumber) {
        Customer c = cardOwner(cardNumber);
        if (c == null) return null;
        for (Card card : c.cards) {
            if (card.number.equals(cardNumber)) return card;
        }
        return null;
    }

    // Customers by user name, their sessions (PD-S-SESSION-ID to user name) and the device each
    // device id is bound to (device id to user name)
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    /* area: help */
    /** The last service request number handed out (HelpCalls). */
    public int serviceRequestCount;
    /* end: help */
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, String> deviceOwners = new HashMap<>();
    public int maxFailedLogins = 3;

    // One-time passwords: wrong tries per password, wrong tries before the account locks, and how
    // long a password holds
    public int otpRetryLimit = 3;
    public int maxFailedOtps = 5;
    public long otpValidityMillis = 180_000;
    // area: login
    /** The login id each customer types (the login form asks for an e-mail address) to user name. */
    public final Map<String, String> loginIds = new HashMap<>();
    {
        loginIds.put("customer1@dubaifirst.ae", "customer1");
    }

    /**
     * The access manager's idle timeout: a session not used for this long ends, and its next call
     * gets the login page. When each session (PD-S-SESSION-ID) was last used.
     */
    public long sessionIdleMillis = 15 * 60_000;
    public final Map<String, Long> sessionsUsed = new HashMap<>();
    /** The sessions that ended for idleness: a call still carrying one gets the login page. */
    public final Set<String> sessionsTimedOut = new HashSet<>();

    /** The login id of a user name, or the user name itself when it has none. */
    public String loginId(String user) {
        for (Map.Entry<String, String> e : loginIds.entrySet()) {
            if (e.getValue().equals(user)) return e.getKey();
        }
        return user;
    }
    // end: login
    // area: help
    /** Each customer's profile by user name, as HomePage/getProfile answers it (ProfileCalls). */
    public final Map<String, JsonObject> profiles = new HashMap<>();
    {
        // customer6 (customer6@dubaifirst.ae / Passw0rd!, a credit card): the bank has news of the app for them
        Customer customer6 = new Customer("Passw0rd!", "971508889911", "SYN-0006");
        customer6.whatsNewApplicable = true;
        customers.put("customer6", customer6);
        loginIds.put("customer6@dubaifirst.ae", "customer6");
        Card card = new Card("4543210000000076", "1357", "03/30", "CREDIT", "CREDITCARD");
        card.accountId = "0076000006";
        card.creditLimit = card.available = 10_000.00;
        customer6.cards.add(card);
    }
    // end: help

    /**
     * The last one-time password sent to each mobile number: what the customer's SMS would say.
     * The number sent to last comes last.
     */
    public final Map<String, String> sentOtps = new LinkedHashMap<>();

    /** Security notices sent to customers (login, wrong password, account locked, ...). */
    public final List<JsonObject> notifications = new ArrayList<>();

    /** Feature toggles answered after login (Help/toggleOptionsPostLogin). */
    public final Map<String, Boolean> postLoginToggles = new LinkedHashMap<>();

    // cards: reissue requests, wallet connections, and the wallets and merchants that take tokens
    /** Reissue requests: card number, reason and delivery address as the customer gave them. */
    public final List<JsonObject> cardReissues = new ArrayList<>();
    /** Card number to the token requestor ids (wallets, merchants) the card is pushed to. */
    public final Map<String, Set<String>> cardTokens = new HashMap<>();
    /** Wallets and merchants that take card tokens (Payments/tokenRequestorsWithAssets). */
    public final JsonArray tokenRequestors = new JsonArray();
    /** Card number to the name embossed on it and its security code. */
    public final Map<String, String> embossedNames = new HashMap<>();
    public final Map<String, String> cardCvvs = new HashMap<>();
    // end: cards

    // area: plans
    /**
     * An instalment plan booked on a card purchase (the transaction it turned into a plan): its
     * policy's tenor, rate and fee, the fixed monthly instalment and its schedule (due dates,
     * yyyy-MM-dd), the instalments paid so far; status "ACTIVE" or "CLOSED".
     */
    public static class Plan {
        public String id;
        public String cardNumber;
        public String transactionId;
        public String policyId;
        public int months;
        public double amount;
        public double interestRate;
        public double processingFee;
        public double instalment;
        public double total;
        public int paid;
        public String status = "ACTIVE";
        public final List<String> dueDates = new ArrayList<>();
    }

    /** Plans by id, in booking order. */
    public final Map<String, Plan> plans = new LinkedHashMap<>();
    /** A card purchase of at least this much can become an instalment plan. */
    public double planMinimumAmount = 500;
    /** The bank offers a purchase only the tenors whose monthly instalment comes to at least this much. */
    public double planMinimumInstalment = 200;

    /**
     * A balance transfer ("BAL_TRNF": the card pays another bank's card) or quick cash
     * ("QUICK_CASH": the card pays an account by IBAN), booked as a plan on the card: the amount,
     * the policy's tenor, rate and fee, the beneficiary, the booking date; status "ACTIVE" or
     * "CLOSED".
     */
    public static class LopTransfer {
        public String id;
        public String type;
        public String cardNumber;
        public String policyId;
        public double amount;
        public int months;
        public double interestRate;
        public double processingFee;
        public double instalment;
        public double total;
        public String beneficiaryName;
        public String beneficiaryNumber;
        public String bankId;
        public String date;
        public String status = "ACTIVE";
    }

    /** Balance transfers and quick cash, in booking order. */
    public final List<LopTransfer> lopTransfers = new ArrayList<>();
    /** Banks a balance transfer or quick cash can pay to: id, name, code, IBAN bank code. */
    public final List<String[]> lopBanks = new ArrayList<>(List.of(
            new String[]{"B00", "Dubai First", "DFB", "033"},
            new String[]{"B01", "Emirates NBD", "ENBD", "026"},
            new String[]{"B02", "Abu Dhabi Commercial Bank", "ADCB", "030"}));
    /** The least and most one balance transfer or quick cash can move. */
    public double lopMinimum = 1_000;
    public double lopMaximum = 15_000;
    /** Buy-now-pay-later plans: purchases on a BNPL card account split into monthly instalments. */
    public final Map<String, Plan> bnplPlans = new LinkedHashMap<>();
    /** The BNPL card accounts' product (their accounts' logo). */
    public static final String BNPL_PRODUCT = "704";
    {
        // customer3 holds a BNPL card account with one purchase on a plan of 4 instalments
        Customer customer3 = new Customer("Passw0rd!", "971502223344", "SYN-0003");
        customers.put("customer3", customer3);
        loginIds.put("customer3@dubaifirst.ae", "customer3");
        Card bnpl = new Card("4543210000000043", "2468", "09/29", "CREDIT", BNPL_PRODUCT);
        bnpl.alias = "Buy Now Pay Later";
        bnpl.accountId = "0043000003";
        bnpl.creditLimit = 5_000.00;
        bnpl.outstanding = 900.00;
        bnpl.available = bnpl.creditLimit - bnpl.outstanding;
        bnpl.transactions.add(new Transaction("T3001", "2026-11-20", -1_200.00, "NOON.COM", "Shopping"));
        customer3.cards.add(bnpl);
        Plan plan = new Plan();
        plan.id = "BNPL5001";
        plan.cardNumber = bnpl.number;
        plan.transactionId = "T3001";
        plan.months = 4;
        plan.amount = 1_200.00;
        plan.instalment = 300.00;
        plan.total = 1_200.00;
        plan.paid = 1;
        for (int m = 0; m < plan.months; m++) plan.dueDates.add(java.time.LocalDate.of(2026, 11, 20).plusMonths(m).toString());
        bnplPlans.put(plan.id, plan);
    }
    // end: plans

    public Bank(String secretKey, String iv) {
        this.secretKey = secretKey;
        this.iv = iv;

        preLoginToggles.put("Registration", true);
        preLoginToggles.put("LeadCreation", true);
        preLoginToggles.put("COB", false);
        preLoginToggles.put("KeyFactStatement", true);
        preLoginToggles.put("INAPP_PRELGN", true);
        preLoginToggles.put("GoogleRecaptcha", false);

        blockedCountries.add("KP");

        Customer customer1 = new Customer("Passw0rd!", "971501234567", "SYN-0001");
        customers.put("customer1", customer1);
        customer1.cyrizoEnabled = true; // area: cyrizo
        Account current = new Account("1012345678901", "AE070331234567890123456", "CURRENT", 25_000.00);
        current.transactions.add(new Transaction("T1003", "2026-12-10", -120.50, "CARREFOUR CITY CENTRE", "Groceries"));
        current.transactions.add(new Transaction("T1002", "2026-12-01", 15_000.00, "SALARY DECEMBER", "Income"));
        customer1.accounts.add(current);
        Card credit = new Card("4543210000000019", "1234", "12/29", "CREDIT", "CREDITCARD");
        credit.alias = "My Cashback Card";
        credit.creditLimit = 20_000.00;
        credit.outstanding = 3_250.75;
        credit.available = credit.creditLimit - credit.outstanding;
        credit.minimumDue = 162.54;
        Transaction coffee = new Transaction("T2002", "2026-12-12", -38.00, "STARBUCKS DUBAI MALL", "Dining");
        coffee.latitude = 25.1972;
        coffee.longitude = 55.2796;
        coffee.location = "Dubai Mall, Dubai";
        coffee.zipCode = 191919;
        credit.transactions.add(coffee);
        credit.transactions.add(new Transaction("T2001", "2026-12-05", -2_499.00, "SHARAF DG ELECTRONICS", "Shopping"));
        credit.transactions.add(new Transaction("T2003", "2026-12-03", -540.00, "LULU HYPERMARKET", "Groceries")); // area: plans
        customer1.cards.add(credit);
        Card prepaid = new Card("5412750000000035", "4321", "06/28", "PREPAID", "PREPAIDCARD");
        prepaid.alias = "Travel Card";
        prepaid.available = 800.00;
        customer1.cards.add(prepaid);
        // home: card accounts and their last statements
        credit.accountId = "0019000001";
        credit.statements.add(new Statement("ST-0019-2611", "November 2026", "2026-11-25"));
        credit.statements.add(new Statement("ST-0019-2610", "October 2026", "2026-10-25"));
        credit.cashback = 125.40;
        credit.cycleCashback = 25.37;
        prepaid.accountId = "0035000001";
        prepaid.statements.add(new Statement("ST-0035-2611", "November 2026", "2026-11-25"));
        // end: home
        for (String toggle : new String[]{"TransactionFilter", "CardActivation", "ResetPIN", "FreezeCard",
                "UnfreezeCard", "PayFacility", "ChangeEmailAddress", "HomeAddress", "ChangePassword",
                "InstantCashback", "EPP", "Cyrizo", "BalanceTransfer", "QuickCash", "DeviceDelinking",
                "SubmitServiceRequest", "KeyFactStatementPostLogin", "ETB", "KYC", "SOB", "INAPP_POSTLGN",
                "TokenConnect", "TC_SPAY", "SuppSlicePay"}) {
            postLoginToggles.put(toggle, true);
        }

        // area: identity
        // customer4 has a card but has never registered a device with the Emirates ID: the bank asks
        // for the EFR flow (ID scan, chip, face) at login and at device registration
        Customer customer4 = new Customer("Passw0rd!", "971505556677", "SYN-0004");
        customer4.efrFlowRequired = true;
        customers.put("customer4", customer4);
        loginIds.put("customer4@dubaifirst.ae", "customer4");
        customer4.cards.add(new Card("4543210000000050", "2580", "09/29", "CREDIT", "CREDITCARD"));
        // end: identity

        // area: login
        // customer5's new card has come by post and is not yet activated: after login the cards tab
        // offers to activate it (its last four digits and expiry, then the PIN the customer sets)
        Customer customer5 = new Customer("Passw0rd!", "971508889900", "SYN-0005");
        customers.put("customer5", customer5);
        loginIds.put("customer5@dubaifirst.ae", "customer5");
        Card inactive = new Card("4543210000000068", "1357", "03/30", "CREDIT", "CREDITCARD");
        inactive.status = "INACTIVE";
        inactive.creditLimit = 10_000.00;
        inactive.available = inactive.creditLimit;
        inactive.accountId = "0068000005";
        customer5.cards.add(inactive);
        // end: login

        // area: transfers
        Customer customer2 = new Customer("Passw0rd!", "971507654321", "SYN-0002");
        customers.put("customer2", customer2);
        customer2.accounts.add(new Account("1019876543210", "AE050330000010198765432", "CURRENT", 4_000.00));
        Beneficiary landlord = new Beneficiary();
        landlord.id = "BEN1001";
        landlord.name = "Omar Haddad";
        landlord.alias = "Landlord";
        landlord.countryCode = "AE";
        landlord.relationshipId = "3";
        landlord.accountNumber = "1019876543210";
        landlord.iban = "AE050330000010198765432";
        beneficiaries.computeIfAbsent("customer1", k -> new ArrayList<>()).add(landlord);
        // abroad: paid from the card account (the app pays a beneficiary in the UAE from a prepaid account only)
        Beneficiary abroad = new Beneficiary();
        abroad.id = "BEN1002";
        abroad.name = "Thomas Wright";
        abroad.countryCode = "GB";
        abroad.relationshipId = "2";
        abroad.iban = "GB29NWBK60161331926819";
        abroad.accountNumber = "31926819";
        abroad.currency = "GBP";
        abroad.bic = "NWBKGB2L";
        abroad.bicType = "SWIFT";
        beneficiaries.get("customer1").add(abroad);
        Refund visa = new Refund();
        visa.id = "RF5001";
        visa.billerId = "MOI";
        visa.amount = 310.00;
        visa.date = "2026-11-20";
        refunds.computeIfAbsent("customer1", k -> new ArrayList<>()).add(visa);
        // end: transfers
        embossedNames.put(credit.number, "JANE CUSTOMER");
        embossedNames.put(prepaid.number, "JANE CUSTOMER");
        cardCvvs.put(credit.number, "731");
        cardCvvs.put(prepaid.number, "284");
        tokenRequestors.add(tokenRequestor("40010030273", "SAMSUNGPAY", "Samsung Pay", "wallet", "android", "454321", "541275"));
        tokenRequestors.add(tokenRequestor("40010075001", "CLICKTOPAY", "Click to Pay", "merchant", "web", "454321", "541275"));

        reissueReasons.add(reason("Lost/Stolen/Damaged", "مفقودة/مسروقة/تالفة"));
        reissueReasons.add(reason("Damaged", "تالفة"));

        JsonObject offer = new JsonObject();
        offer.addProperty("offerId", "OFR1");
        offer.addProperty("offerHeaderEn", "Cashback on groceries");
        offer.addProperty("offerSubTextEn", "5% back on supermarket spends");
        offer.addProperty("offerHeaderAr", "استرداد نقدي على البقالة");
        offer.addProperty("offerSubTextAr", "5% على مشتريات السوبرماركت");
        offer.addProperty("offersImage", PNG_1X1);
        offer.addProperty("actionURL", "offers");
        offers.add(offer);

        JsonObject category = new JsonObject();
        category.addProperty("categoryNameEn", "Cards");
        category.addProperty("categoryNameAr", "البطاقات");
        category.addProperty("categoryImage", PNG_1X1);
        categories.add("CARDS", category);
        // home: the transaction categories (the ids the transactions carry), each with its colour
        // and the light shade behind its icon (categoryFColor, categoryBColor: hex without '#')
        for (String[] c : new String[][]{{"Dining", "D84315", "FBE9E7"}, {"Groceries", "2E7D32", "E8F5E9"},
                {"Income", "1565C0", "E3F2FD"}, {"Shopping", "6A1B9A", "F3E5F5"}, {"Travel", "00838F", "E0F7FA"}}) {
            String id = c[0];
            JsonObject transactionCategory = new JsonObject();
            transactionCategory.addProperty("categoryNameEn", id);
            transactionCategory.addProperty("categoryNameAr", id);
            transactionCategory.addProperty("categoryImage", PNG_1X1);
            transactionCategory.addProperty("categoryFColor", c[1]);
            transactionCategory.addProperty("categoryBColor", c[2]);
            categories.add(id, transactionCategory);
        }
        // end: home

        JsonObject tiers = new JsonObject();
        tiers.addProperty("TIER 1", "1.5");
        tiers.addProperty("TIER 2", "3");
        cashBack.add("CREDITCARD", tiers);

        JsonObject card = new JsonObject();
        card.addProperty("Id", "CREDITCARD");
        card.addProperty("Name", "Cashback Credit Card");
        card.addProperty("CardScreenTitle", "Cashback Card");
        card.addProperty("Tagline", "Cashback on every spend");
        card.addProperty("Category", "Credit Cards");
        card.addProperty("AnnualFee", 0.0);
        card.addProperty("AnnualFeeDetails", "AED");
        card.addProperty("InterestRate", 3.25);
        card.addProperty("InterestRateType", "Monthly");
        card.addProperty("RewardsType", "Cashback");
        card.addProperty("Redeemable", true);
        card.addProperty("Payable", true);
        card.addProperty("ApplyFromMobile", true);
        card.addProperty("Benefits", "{\"1\":\"No annual fee\",\"2\":\"Cashback on groceries\"}");
        card.addProperty("Image", "/images/creditcard.png");
        products.add(card);

        cities.add(city("DXB", "Dubai", "DXB-DEI", "Deira", "DXB-MAR", "Dubai Marina"));
        cities.add(city("AUH", "Abu Dhabi", "AUH-REM", "Al Reem Island", "AUH-KHA", "Khalifa City"));
    }

    /** A city with its areas, as the address forms list them. */
    private static JsonObject city(String id, String name, String... areaIdsAndNames) {
        JsonArray areas = new JsonArray();
        for (int i = 0; i + 1 < areaIdsAndNames.length; i += 2) {
            JsonObject area = new JsonObject();
            area.addProperty("id", areaIdsAndNames[i]);
            area.addProperty("name", areaIdsAndNames[i + 1]);
            areas.add(area);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.add("area", areas);
        return c;
    }

    /** A wallet or merchant that takes tokens of the cards in the given ranges (cards). */
    private static JsonObject tokenRequestor(String id, String walletId, String name, String type, String pushMethod,
                                             String... accountRanges) {
        JsonObject info = new JsonObject();
        info.addProperty("tokenRequestorId", id);
        info.addProperty("walletId", walletId);
        info.addProperty("consumerFacingEntityName", name);
        info.addProperty("tokenRequestorType", type);
        JsonArray push = new JsonArray();
        push.add(pushMethod);
        info.add("supportedPushMethods", push);
        JsonArray ranges = new JsonArray();
        for (String range : accountRanges) ranges.add(range);
        info.add("enabledAccountRanges", ranges);
        JsonObject asset = new JsonObject();
        asset.addProperty("data", PNG_1X1);
        JsonObject o = new JsonObject();
        o.add("tokenReqestorInfo", info);
        o.add("assetInfo", asset);
        return o;
    }

    private static JsonObject reason(String en, String ar) {
        JsonObject o = new JsonObject();
        o.addProperty("reasonNameEn", en);
        o.addProperty("reasonNameAr", ar);
        return o;
    }

    /** A one-pixel PNG, Base64, for images the configuration carries. */
    static final String PNG_1X1 = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Compares dotted version strings part by part as numbers; a missing part counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parsePart(x[i]) : 0;
            int q = i < y.length ? parsePart(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parsePart(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
