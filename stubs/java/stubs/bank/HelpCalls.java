/*
 * Stand-in for the bank back end's help adapter: the FAQs (Help/getFaqs), each with its category
 * and its English and Arabic question and answer; the service request topics (Login/v1/loadSrTopics);
 * the service request categories with their sub-requests (Help/getCategories) and the raising of a
 * request (OCRNFC/customerEnquiry, sent as WS02/customerEnquiry): numbered, kept on the customer, a second open one for the same
 * sub-request refused (409 with the number of the open one).
 * Also stands in for the Places text search the
 * ATM and branch locator calls (maps/api/place/textsearch/json): the places within the radius of
 * the point whose name or kind matches the query, nearest first. Answered from the lists kept here.
 */
package stubs.bank;

import static stubs.bank.BankServer.customer;
import static stubs.bank.BankServer.loginPrompt;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.bank.BankServer.Reply;

final class HelpCalls {

    /** The FAQs the help screens list, by category name as the bank files them. */
    static final JsonArray FAQS = new JsonArray();

    static {
        faq("1", "Account and profile", "How do I change my e-mail address?",
                "Open your profile, choose e-mail and confirm with your card details.",
                "كيف أغير بريدي الإلكتروني؟", "افتح ملفك الشخصي واختر البريد الإلكتروني وأكد ببيانات بطاقتك.");
        faq("2", "Account and profile", "How do I update my home address?",
                "Open your profile, choose home address, enter the new address and save.",
                "كيف أحدّث عنوان منزلي؟", "افتح ملفك الشخصي واختر عنوان المنزل وأدخل العنوان الجديد واحفظه.");
        faq("3", "Card management", "How do I block my card?",
                "Open the card, choose block card and confirm.",
                "كيف أوقف بطاقتي؟", "افتح البطاقة واختر إيقاف البطاقة وأكد.");
        faq("4", "Login and security", "I forgot my password. What do I do?",
                "On the login screen choose forgot password and follow the steps.",
                "نسيت كلمة المرور. ماذا أفعل؟", "في شاشة الدخول اختر نسيت كلمة المرور واتبع الخطوات.");
        faq("5", "Services", "How do I raise a service request?",
                "Open help, choose raise a request, pick the topic and send it.",
                "كيف أقدم طلب خدمة؟", "افتح المساعدة واختر تقديم طلب واختر الموضوع وأرسله.");
        faq("6", "Fees and charges", "What is the annual fee?",
                "The annual fee is shown in the schedule of fees of your card.",
                "ما هي الرسوم السنوية؟", "تظهر الرسوم السنوية في جدول رسوم بطاقتك.");
    }

    /** ATMs and branches: name, kind, address, latitude, longitude. */
    static final String[][] PLACES = {
            {"Bank ATM - Dubai Mall", "atm", "Financial Centre Road, Downtown Dubai", "25.1972", "55.2797"},
            {"Bank ATM - Business Bay", "atm", "Al Abraj Street, Business Bay, Dubai", "25.1850", "55.2650"},
            {"Bank Branch - Sheikh Zayed Road", "branch", "Sheikh Zayed Road, Trade Centre, Dubai", "25.2180", "55.2820"},
            {"Bank ATM - Deira City Centre", "atm", "Al Garhoud, Deira, Dubai", "25.2522", "55.3330"},
            {"Bank ATM - Dubai Marina Mall", "atm", "Sheikh Zayed Road, Dubai Marina", "25.0770", "55.1400"},
            {"Bank Branch - Abu Dhabi Corniche", "branch", "Corniche Road, Abu Dhabi", "24.4700", "54.3400"},
    };

    /** Service request topics: id, English and Arabic name, the feature they belong to. */
    static final JsonArray SR_TOPICS = new JsonArray();

    static {
        topic("SR-01", "Change of mobile number", "تغيير رقم الجوال", 9);
        topic("SR-02", "Card statement copy", "نسخة من كشف حساب البطاقة", 1);
        topic("SR-03", "Dispute a transaction", "الاعتراض على معاملة", 1);
    }

    private static void topic(String id, String english, String arabic, int feature) {
        JsonObject t = new JsonObject();
        t.addProperty("sr_ID", id);
        t.addProperty("sr_enValue", english);
        t.addProperty("sr_arValue", arabic);
        t.addProperty("sr_featureID", String.valueOf(feature));
        t.addProperty("sr_isOnline", "yes");
        SR_TOPICS.add(t);
    }

    /** Service request categories: id, English and Arabic name, then sub-request ids and names. */
    static final String[][] SR_CATEGORIES = {
            {"CARD", "Card services", "خدمات البطاقة",
                    "CARD-01", "Card statement copy", "نسخة من كشف حساب البطاقة",
                    "CARD-02", "Replace a damaged card", "استبدال بطاقة تالفة"},
            {"LETTER", "Letters", "الخطابات",
                    "LETTER-01", "Liability letter", "خطاب مديونية",
                    "LETTER-02", "No objection letter", "خطاب عدم ممانعة"},
    };

    private HelpCalls() {
    }

    static JsonArray categories() {
        JsonArray array = new JsonArray();
        for (String[] c : SR_CATEGORIES) {
            JsonObject category = new JsonObject();
            category.addProperty("categoryId", c[0]);
            category.addProperty("categoryName", c[1]);
            category.addProperty("categoryNameAr", c[2]);
            JsonArray subs = new JsonArray();
            for (int i = 3; i + 2 < c.length; i += 3) {
                JsonObject sub = new JsonObject();
                sub.addProperty("subCategoryId", c[i]);
                sub.addProperty("subCategoryName", c[i + 1]);
                sub.addProperty("subCategoryNameAr", c[i + 2]);
                subs.add(sub);
            }
            category.add("subCategories", subs);
            array.add(category);
        }
        return array;
    }

    private static void faq(String id, String category, String question, String answer,
                            String questionArabic, String answerArabic) {
        JsonObject f = new JsonObject();
        f.addProperty("faqID", id);
        f.addProperty("category", category);
        f.addProperty("question", question);
        f.addProperty("answer", answer);
        f.addProperty("questionArabic", questionArabic);
        f.addProperty("answerArabic", answerArabic);
        FAQS.add(f);
    }

    /** Great-circle distance in metres from the point to the place. */
    static double metres(double lat, double lng, String[] place) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(Double.parseDouble(place[3]));
        double dp = p2 - p1;
        double dl = Math.toRadians(Double.parseDouble(place[4]) - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static void register(BankServer server) {
        server.route("Help/getFaqs", call -> Reply.ok(FAQS.deepCopy()));

        server.route("Login/v1/loadSrTopics", call -> Reply.ok(SR_TOPICS.deepCopy()));

        server.route("Help/getCategories", call -> {
            JsonObject o = new JsonObject();
            o.add("array", categories());
            return Reply.ok(o);
        });

        server.route("customerEnquiry", call -> {
            Bank.Customer customer = customer(server.bank, call);
            if (customer == null) return loginPrompt();
            String category = HomeCalls.text(call.params, "serviceRequestID", "");
            String sub = HomeCalls.text(call.params, "subServiceRequestID", "");
            boolean known = false;
            for (String[] c : SR_CATEGORIES) {
                // the app sends what it lists: the names (English or Arabic) of the topic and sub-request
                for (int i = 3; i < c.length; i += 3) {
                    known |= (c[1].equals(category) || c[2].equals(category)) && (c[i + 1].equals(sub) || c[i + 2].equals(sub));
                }
            }
            if (!known || HomeCalls.text(call.params, "description", "").isEmpty()) {
                return Reply.error(400, "Choose the request and describe it.", "اختر الطلب وصِفه.");
            }
            synchronized (customer.serviceRequests) {
                for (JsonObject open : customer.serviceRequests) {
                    if (open.get("subServiceRequestID").getAsString().equals(sub)) {
                        Reply r = Reply.error(409, "This request is already open.", "هذا الطلب مفتوح بالفعل.");
                        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                        body.add("serviceRequestNo", open.get("serviceRequestNo"));
                        r.body = body.toString();
                        return r;
                    }
                }
                JsonObject request = call.params.deepCopy();
                request.addProperty("serviceRequestNo", String.format("SR%07d", ++server.bank.serviceRequestCount));
                request.addProperty("status", "Open");
                customer.serviceRequests.add(request);
                JsonObject o = new JsonObject();
                o.addProperty("serviceRequestNo", request.get("serviceRequestNo").getAsString());
                return Reply.ok(o);
            }
        });

        server.route("maps/api/place/textsearch/json", call -> {
            JsonObject o = new JsonObject();
            String[] at = call.query.getOrDefault("location", "").split(",");
            if (at.length != 2 || call.query.get("key") == null) {
                o.add("results", new JsonArray());
                o.addProperty("status", "INVALID_REQUEST");
                return Reply.ok(o);
            }
            double lat = Double.parseDouble(at[0]);
            double lng = Double.parseDouble(at[1]);
            double radius = Double.parseDouble(call.query.getOrDefault("radius", "50000"));
            String query = call.query.getOrDefault("query", "").toLowerCase();
            List<String[]> near = new ArrayList<>();
            for (String[] p : PLACES) {
                boolean matches = query.isEmpty() || p[1].equals(query) || p[0].toLowerCase().contains(query);
                if (matches && metres(lat, lng, p) <= radius) near.add(p);
            }
            near.sort(Comparator.comparingDouble(p -> metres(lat, lng, p)));
            JsonArray results = new JsonArray();
            for (String[] p : near) {
                JsonObject position = new JsonObject();
                position.addProperty("lat", Double.parseDouble(p[3]));
                position.addProperty("lng", Double.parseDouble(p[4]));
                JsonObject geometry = new JsonObject();
                geometry.add("location", position);
                JsonObject r = new JsonObject();
                r.addProperty("name", p[0]);
                r.addProperty("formatted_address", p[2]);
                r.add("geometry", geometry);
                results.add(r);
            }
            o.add("results", results);
            o.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
            return Reply.ok(o);
        });
    }
}
