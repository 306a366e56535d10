/*
 * Stand-in for the bank back end's answers to the card and buy-now-pay-later applications (the
 * LeadGeneration adapter): countries, the card products with their static content, and the lead
 * and application calls. Answered from the in-memory Bank, this class's product list and the
 * request.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;
import stubs.bank.BankServer.Route;

public final class ApplicationCalls {

    private ApplicationCalls() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** An application (a lead) as the bank keeps it, from the contact step on. */
    public static final class Application {
        public String id;
        public String sessionId;
        public String product;
        public String mobile;
        public String email;
        public String income;
        /** The existing customer's user name, for an application made after login. */
        public String customer;
        public final JsonObject details = new JsonObject();
    }

    /** A call held back until the applicant gives the password sent to their mobile. */
    static final class Challenge {
        String mobile;
        String otp;
        String hint;
        long issued;
        int attempts;
        Call call;
        Route route;
    }

    /** Applications by id; what the later calls of an application read and change. */
    public static final Map<String, Application> applications = new ConcurrentHashMap<>();

    /** The BNPL product's bin; the card list leaves it out, the BNPL application reads it. */
    static final String BNPL_BIN = "704";

    static JsonObject country(String id, String name, String shortCode, String code, String dial) {
        JsonObject c = new JsonObject();
        c.addProperty("countryId", id);
        c.addProperty("countryName", name);
        c.addProperty("shortCountryCode", shortCode);
        c.addProperty("countryCode", code);
        c.addProperty("dialCode", dial);
        c.addProperty("countryOfBirth", true);
        c.addProperty("jurisdiction", true);
        c.addProperty("nationality", true);
        c.addProperty("residency", true);
        return c;
    }

    static JsonObject card(String bin, int order, String title, String subtitle, String description,
            boolean bnpl, boolean cashback, String fee, String rate) {
        JsonObject c = new JsonObject();
        c.addProperty("bin", bin);
        c.addProperty("orderId", order);
        c.addProperty("title", title);
        c.addProperty("subtitle", subtitle);
        c.addProperty("description", description);
        c.addProperty("imagePath", "/cards/" + bin + ".png");
        c.addProperty("emirati", true);
        c.addProperty("expat", true);
        c.addProperty("bnpl", bnpl);
        c.addProperty("cashback", cashback);
        JsonObject content = new JsonObject();
        content.addProperty("header", title);
        content.addProperty("Subheader", subtitle);
        content.addProperty("footer", "Terms and conditions apply");
        content.addProperty("name", title);
        content.addProperty("rate", rate);
        content.addProperty("annualFee", fee);
        content.add("body", new JsonArray());
        c.add("staticContentDesc", content);
        return c;
    }

    /** A customer's KYC document upload, by its transaction id: the customer's mobile, what and how many files. */
    public static final Map<String, JsonObject> kycUploads = new ConcurrentHashMap<>();

    /** An existing customer's KYC update: the documents' upload, kept under a transaction id. */
    static void kyc(BankServer server) {
        // A KYC update the customer already sent stands as an open request: 409 with its number.
        server.route("LeadGeneration/checkDuplicateSR", call -> {
            Bank.Customer customer = BankServer.customer(server.bank, call);
            if (customer == null) return Reply.error(401, "Session expired", "انتهت الجلسة");
            for (Map.Entry<String, JsonObject> e : kycUploads.entrySet()) {
                if (customer.mobile.equals(e.getValue().get("mobile").getAsString())) {
                    Reply r = Reply.error(409, "A request is already open", "يوجد طلب مفتوح");
                    JsonObject o = new JsonObject();
                    o.addProperty("serviceRequestNo", e.getKey());
                    r.body = o.toString();
                    return r;
                }
            }
            return Reply.ok(new JsonObject());
        });
        server.route("uploadKYCImages", call -> {
            Bank.Customer customer = BankServer.customer(server.bank, call);
            if (customer == null) return Reply.error(401, "Session expired", "انتهت الجلسة");
            JsonObject upload = call.params;
            JsonArray files = upload.has("uploadDocumentList") ? upload.getAsJsonArray("uploadDocumentList") : new JsonArray();
            if (files.size() == 0) return Reply.error(400, "Attach your document.", "أرفق المستند.");
            JsonObject kept = new JsonObject();
            kept.addProperty("mobile", customer.mobile);
            kept.add("documentType", upload.get("documentType"));
            kept.addProperty("files", files.size());
            String id = "KYC" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
            kycUploads.put(id, kept);
            JsonObject response = new JsonObject();
            response.addProperty("transactionID", id);
            JsonObject o = new JsonObject();
            o.add("response", response);
            return Reply.ok(o);
        });
        // The document's details for an upload the customer made: kept with it as the service request.
        server.route("LeadGeneration/createKYCRequest", call -> {
            Bank.Customer customer = BankServer.customer(server.bank, call);
            if (customer == null) return Reply.error(401, "Session expired", "انتهت الجلسة");
            String id = String.valueOf(call.param("transactionID"));
            JsonObject upload = kycUploads.get(id);
            if (upload == null || !customer.mobile.equals(upload.get("mobile").getAsString())) {
                return Reply.error(400, "Upload your document first.", "حمّل المستند أولاً.");
            }
            upload.add("details", call.params.deepCopy());
            JsonObject o = new JsonObject();
            o.addProperty("serviceRequestNo", id);
            return Reply.ok(o);
        });
    }

    /** A supplementary card: the card holder's details open it. */
    static void supplementary(BankServer server) {
        server.route("LeadGeneration/applicantInfo", call -> {
            String user = BankServer.user(server.bank, call);
            if (user == null || !server.bank.customers.containsKey(user)) return BankServer.loginPrompt();
            if (call.param("relationship") == null) return Reply.error(400, "Relationship is missing", "صلة القرابة غير موجودة");
            Application application = newLead(call);
            application.customer = user;
            JsonObject o = new JsonObject();
            o.addProperty("applicationId", application.id);
            return Reply.ok(o);
        });
    }

    static void register(BankServer server) {
        Bank bank = server.bank;
        kyc(server);
        supplementary(server);
        JsonArray countries = new JsonArray();
        countries.add(country("1", "United Arab Emirates", "AE", "ARE", "971"));
        countries.add(country("2", "India", "IN", "IND", "91"));
        countries.add(country("3", "United Kingdom", "GB", "GBR", "44"));
        JsonArray cards = new JsonArray();
        cards.add(card("451234", 1, "Cashback Card", "Up to 5% cashback", "Cashback on every purchase", false, true, "Free for life", "3.25%"));
        cards.add(card("542178", 2, "Travel Card", "Miles on every spend", "Airport lounges and travel miles", false, false, "AED 300", "3.25%"));
        cards.add(card(BNPL_BIN, 3, "Buy Now Pay Later", "Split your purchases", "Pay in instalments without interest", true, false, "Free", "0%"));

        server.route("LeadGeneration/getCountryList", call -> Reply.ok(countries.deepCopy()));

        // Without a bin: the cards (tag CARD_INFO); with one: that product's content sections.
        server.route("LeadGeneration/getOnboardingStaticContent", call -> {
            String bin = call.param("bin");
            JsonArray out = new JsonArray();
            for (int i = 0; i < cards.size(); i++) {
                JsonObject c = cards.get(i).getAsJsonObject();
                if (bin == null || bin.isEmpty()) {
                    out.add(c.deepCopy());
                } else if (bin.equals(c.get("bin").getAsString())) {
                    JsonObject info = c.deepCopy();
                    info.addProperty("staticContentTag", "CARD_INFO");
                    out.add(info);
                    if (BNPL_BIN.equals(bin)) PlansCalls.bnplContent(out);
                }
            }
            if (bin != null && !bin.isEmpty() && out.size() == 0) {
                return Reply.error(404, "Product not found", "المنتج غير موجود");
            }
            return Reply.ok(out);
        });

        // An existing customer's eligibility: the card products (not BNPL) whose bin none of
        // their cards starts with; a lead already made for them closes it.
        server.route("LeadGeneration/getEligibleProducts", call -> {
            String user = BankServer.user(bank, call);
            Bank.Customer customer = user == null ? null : bank.customers.get(user);
            if (customer == null) return BankServer.loginPrompt();
            JsonArray logos = new JsonArray();
            for (int i = 0; i < cards.size(); i++) {
                String bin = cards.get(i).getAsJsonObject().get("bin").getAsString();
                boolean held = false;
                for (Bank.Card card : customer.cards) held |= card.number.startsWith(bin);
                if (!held && !bin.equals(BNPL_BIN)) logos.add(bin);
            }
            boolean leadExists = false;
            for (Application a : applications.values()) leadExists |= user.equals(a.customer);
            JsonObject o = new JsonObject();
            o.addProperty("isEligibleForApply", logos.size() > 0);
            o.addProperty("isUserEligible", true);
            o.addProperty("isleadExists", leadExists);
            o.add("eligibleLogos", logos);
            return Reply.ok(o);
        });

        // A supplementary card for the customer's card account: the customer may apply.
        server.route("LeadGeneration/applyCardCheck", call -> {
            String user = BankServer.user(bank, call);
            if (user == null || !bank.customers.containsKey(user)) return BankServer.loginPrompt();
            JsonObject o = new JsonObject();
            o.addProperty("isEligibleForApply", true);
            o.addProperty("isSuppCardCountEligible", true);
            o.addProperty("primaryUserEligible", true);
            o.addProperty("systemError", false);
            return Reply.ok(o);
        });

        // An existing customer's employment and contact step: a new lead for the product, theirs.
        server.route("LeadGeneration/empAndContDetailsPl", call -> {
            String user = BankServer.user(bank, call);
            if (user == null || !bank.customers.containsKey(user)) return BankServer.loginPrompt();
            String mobile = call.param("mobileNumber");
            if (mobile == null || mobile.isEmpty()) {
                return Reply.error(400, "Mobile number is missing", "رقم الهاتف المتحرك غير موجود");
            }
            Application application = newLead(call);
            application.customer = user;
            return leadReply(application);
        });

        // The ID scan's keys (as IdentityCalls gives them before login), for the application's session only.
        server.route("LeadGeneration/getEFRKeys", call -> {
            Application application = applications.get(String.valueOf(call.param("applicationID")));
            if (application == null || !application.sessionId.equals(call.header("sessionID"))) {
                return Reply.error(401, "Application session is not valid", "جلسة الطلب غير صالحة");
            }
            return IdentityCalls.keys(call);
        });

        // The access manager's JSON policies: the applicant's contact step here, the rest as before.
        Map<String, Challenge> challenges = new ConcurrentHashMap<>();
        Route policies = server.routes.get("mga/sps/apiauthsvc");
        server.route("mga/sps/apiauthsvc", call -> {
            String policy = String.valueOf(call.query.get("PolicyId"));
            if (!policy.endsWith(":DF_Get_empAndContDetails")) {
                return policies == null ? Reply.error(404, "Service not found", "الخدمة غير موجودة")
                        : policies.answer(call);
            }
            String mobile = call.param("mobileNumber");
            if (mobile == null || mobile.isEmpty()) {
                return Reply.error(400, "Mobile number is missing", "رقم الهاتف المتحرك غير موجود");
            }
            if (call.param("productType") == null) {
                return Reply.error(400, "Product type is missing", "نوع المنتج غير موجود");
            }
            Challenge challenge = new Challenge();
            challenge.mobile = mobile;
            challenge.call = call;
            challenge.route = ApplicationCalls::createLead;
            String stateId = UUID.randomUUID().toString().replace("-", "");
            challenges.put(stateId, challenge);
            send(bank, challenge);
            return Reply.ok(action(stateId, challenge));
        });

        // Verifies (or sends again) the applicant's password; the customers' states go on as before.
        Route states = server.routes.get("mga/sps/authsvc");
        server.route("mga/sps/authsvc", call -> {
            String stateId = call.query.get("StateId");
            Challenge challenge = stateId == null ? null : challenges.get(stateId);
            if (challenge == null) {
                return states == null ? Reply.error(404, "Service not found", "الخدمة غير موجودة")
                        : states.answer(call);
            }
            String operation = call.form.get("operation");
            if ("generate".equals(operation)) {
                send(bank, challenge);
                return Reply.ok(action(stateId, challenge));
            }
            if (!"verify".equals(operation)) {
                return isamError("FBTAUT004E The authentication state is not valid.");
            }
            if (System.currentTimeMillis() - challenge.issued > bank.otpValidityMillis) {
                send(bank, challenge);
                JsonObject o = action(stateId, challenge);
                o.addProperty("error", "FBTOTP311E The one-time password has expired.");
                return Reply.ok(o);
            }
            if (!challenge.otp.equals(call.form.get("otp.user.otp"))
                    || !challenge.hint.equals(call.form.get("otp.user.otp-hint"))) {
                if (++challenge.attempts >= bank.otpRetryLimit) {
                    challenges.remove(stateId);
                    return isamError("Retry limit exceeded.");
                }
                JsonObject o = action(stateId, challenge);
                o.addProperty("error", "FBTOTP310E The one-time password is not valid.");
                return Reply.ok(o);
            }
            challenges.remove(stateId);
            return challenge.route.answer(challenge.call);
        });
    }

    /** The contact step, once the mobile is verified: a new lead for the product applied for. */
    static Reply createLead(Call call) {
        return leadReply(newLead(call));
    }

    private static Application newLead(Call call) {
        Application application = new Application();
        application.id = "APP" + (100000 + RANDOM.nextInt(900000));
        application.sessionId = UUID.randomUUID().toString();
        application.product = call.param("productType");
        application.mobile = call.param("mobileNumber");
        application.email = call.param("staffReferenceId");
        application.income = call.param("monthlyIncome");
        application.details.add("contact", call.params.deepCopy());
        applications.put(application.id, application);
        return application;
    }

    private static Reply leadReply(Application application) {
        JsonObject response = new JsonObject();
        response.addProperty("applicationId", application.id);
        response.addProperty("sessionID", application.sessionId);
        JsonObject o = new JsonObject();
        o.add("response", response);
        return Reply.ok(o);
    }

    /** A new password and hint "sent" to the applicant's mobile; the wrong tries start again. */
    private static void send(Bank bank, Challenge challenge) {
        challenge.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        challenge.hint = String.format("%04d", RANDOM.nextInt(10_000));
        challenge.issued = System.currentTimeMillis();
        challenge.attempts = 0;
        bank.sentOtps.put(challenge.mobile, challenge.otp);
    }

    /** The state to post the password to, its hint, and the mobile with all but its last three digits starred. */
    private static JsonObject action(String stateId, Challenge challenge) {
        String mobile = challenge.mobile;
        JsonObject o = new JsonObject();
        o.addProperty("action", "/sps/authsvc?StateId=" + stateId);
        o.addProperty("hint", challenge.hint);
        o.addProperty("phoneNumber", "*".repeat(Math.max(0, mobile.length() - 3))
                + mobile.substring(Math.max(0, mobile.length() - 3)));
        return o;
    }

    private static Reply isamError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return Reply.ok(o);
    }
}
