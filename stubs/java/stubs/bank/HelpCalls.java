/*
 * Stand-in for the bank back end's help adapter: the FAQs (Help/getFaqs), each with its category
 * and its English and Arabic question and answer; the service request topics (Login/v1/loadSrTopics);
 * the service request categories with their sub-requests (Help/getCategories; a liability letter
 * with its kinds, one addressed to a bank, and the reasons to leave, Help/getReasons) and the raising of a
 * request (OCRNFC/customerEnquiry, sent as WS02/customerEnquiry): numbered, kept on the customer, a second open one for the same
 * sub-request refused (409 with the number of the open one).
 * The inquiries left on the help screen (Help/serviceRequest: a topic of the bank's, the inquiry
 * and the e-mail to answer to), numbered and kept.
 * The customer's documents (Help/getDocumentsList, Help/getDocument): the kinds of document the
 * bank issues, and for one kind the customer's own, each a PDF drawn from the bank's data (the
 * agreement and key facts of each card the customer holds; a kind the customer has none of gives
 * an empty list).
 * What's new in the app (Help/whatsNew): the bank's news items, each with its English and Arabic
 * title and text and its place in the order.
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

public final class HelpCalls {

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
        faq("7", "Terms and conditions", "Who may use the mobile banking service?",
                "Customers of the bank who hold an active card or account and register their device.",
                "من يحق له استخدام خدمة الخدمات المصرفية عبر الجوال؟", "عملاء البنك الذين لديهم بطاقة أو حساب نشط ويسجلون أجهزتهم.");
        faq("8", "Terms and conditions", "How does the bank use my personal data?",
                "To provide the service and as the privacy policy describes; it is not sold to others.",
                "كيف يستخدم البنك بياناتي الشخصية؟", "لتقديم الخدمة وكما توضح سياسة الخصوصية، ولا تُباع لأي طرف.");
        faq("9", "Key fact statement", "What does the key fact statement show?",
                "The rates, fees and charges of your card before you sign up for it.",
                "ماذا يبين بيان الحقائق الرئيسية؟", "الأسعار والرسوم والتكاليف الخاصة ببطاقتك قبل التقدم لها.");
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

    /** Service request topics: id (a whole number, as the inquiry form reads it), English and Arabic name, the feature they belong to. */
    public static final JsonArray SR_TOPICS = new JsonArray();

    /** The inquiries left on the help screen (Help/serviceRequest), each with its number, oldest first. */
    static final List<JsonObject> INQUIRIES = new ArrayList<>();

    static {
        topic("14", "Change of mobile number", "تغيير رقم الجوال", 9);
        topic("20", "Card statement copy", "نسخة من كشف حساب البطاقة", 1);
        topic("21", "Dispute a transaction", "الاعتراض على معاملة", 1);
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

    /**
     * Sub-requests that go one level further: sub-request id, then for each of its kinds id,
     * English and Arabic name and whether the letter is addressed to a bank the customer picks.
     */
    static final String[][] SR_KINDS = {
            {"LETTER-01",
                    "LETTER-01-A", "Addressed to another bank", "موجه إلى بنك آخر", "true",
                    "LETTER-01-B", "To whom it may concern", "إلى من يهمه الأمر", "false"},
    };

    /** Reasons to leave the bank a liability letter asks for: English and Arabic. */
    static final String[][] REASONS_TO_LEAVE = {
            {"Moving to another bank", "الانتقال إلى بنك آخر"},
            {"Leaving the country", "مغادرة الدولة"},
    };

    /** What's new: order, English title and text, Arabic title and text. */
    static final String[][] WHATS_NEW = {
            {"2", "Pay in instalments", "Turn a card purchase into monthly instalments from the flexi plans tab.",
                    "الدفع بالتقسيط", "حوّل مشترياتك بالبطاقة إلى أقساط شهرية من تبويب الخطط المرنة."},
            {"1", "Documents in the app", "Download your key facts statements and application forms from help.",
                    "المستندات في التطبيق", "نزّل بيانات الحقائق الرئيسية ونماذج الطلبات من المساعدة."},
    };

    /** Kinds of document: id, the code the bank files them under, English and Arabic name. */
    static final String[][] DOCUMENT_KINDS = {
            {"1", "Key Facts Statement", "Key facts statements", "بيانات الحقائق الرئيسية"},
            {"2", "Digital Application Form", "Application forms", "نماذج الطلبات"},
            {"3", "Loan Agreement", "Loan agreements", "اتفاقيات القروض"},
    };

    private HelpCalls() {
    }

    /**
     * The customer's documents of one kind, file name ("last four digits of the card_kind") and lines, one PDF a
     * card: key facts and application forms for each card held; no loans, so no loan agreements.
     */
    static List<Object[]> documents(Bank.Customer customer, String kind) {
        List<Object[]> files = new ArrayList<>();
        for (Bank.Card card : customer.cards) {
            if (!"1".equals(kind) && !"2".equals(kind)) break;
            String code = "1".equals(kind) ? DOCUMENT_KINDS[0][1] : DOCUMENT_KINDS[1][1];
            List<String[]> lines = new ArrayList<>();
            lines.add(new String[]{code});
            lines.add(new String[]{"Card number", "**** " + card.number.substring(card.number.length() - 4)});
            lines.add(new String[]{"Card type", card.type});
            lines.add(new String[]{"Currency", card.currency});
            if (card.creditLimit > 0) lines.add(new String[]{"Credit limit", String.format("%.2f", card.creditLimit)});
            files.add(new Object[]{card.number.substring(card.number.length() - 4) + "_" + code, lines});
        }
        return files;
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
                for (String[] k : SR_KINDS) {
                    if (!k[0].equals(c[i])) continue;
                    JsonArray kinds = new JsonArray();
                    for (int j = 1; j + 3 < k.length; j += 4) {
                        JsonObject kind = new JsonObject();
                        kind.addProperty("subCategoryId", k[j]);
                        kind.addProperty("subCategoryName", k[j + 1]);
                        kind.addProperty("subCategoryNameAr", k[j + 2]);
                        kind.addProperty("isBankRequired", Boolean.parseBoolean(k[j + 3]));
                        kinds.add(kind);
                    }
                    sub.add("subCategories", kinds);
                }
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

        server.route("Help/getDocumentsList", call -> {
            if (customer(server.bank, call) == null) return loginPrompt();
            JsonArray kinds = new JsonArray();
            for (String[] k : DOCUMENT_KINDS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", k[0]);
                o.addProperty("code", k[1]);
                o.addProperty("nameEN", k[2]);
                o.addProperty("nameAr", k[3]);
                kinds.add(o);
            }
            return Reply.ok(kinds);
        });

        server.route("Help/getDocument", call -> {
            Bank.Customer customer = customer(server.bank, call);
            if (customer == null) return loginPrompt();
            // the app asks by the code of the kind
            String code = HomeCalls.text(call.params, "code", "");
            String kind = null;
            for (String[] k : DOCUMENT_KINDS) if (k[1].equals(code)) kind = k[0];
            if (kind == null) return Reply.error(404, "Document not found", "المستند غير موجود");
            JsonArray files = new JsonArray();
            for (Object[] d : documents(customer, kind)) {
                @SuppressWarnings("unchecked")
                List<String[]> lines = (List<String[]>) d[1];
                JsonObject file = new JsonObject();
                file.addProperty("fileName", (String) d[0]);
                file.addProperty("fileType", "pdf");
                file.addProperty("content", java.util.Base64.getEncoder().encodeToString(StatementFiles.pdf(lines)));
                JsonObject o = new JsonObject();
                o.add("requestedDocument", file);
                files.add(o);
            }
            return Reply.ok(files);
        });

        server.route("Help/whatsNew", call -> {
            JsonArray items = new JsonArray();
            for (String[] w : WHATS_NEW) {
                JsonObject o = new JsonObject();
                o.addProperty("order", Integer.parseInt(w[0]));
                o.addProperty("message", w[1]);
                o.addProperty("description", w[2]);
                o.addProperty("messageArabic", w[3]);
                o.addProperty("descriptionArabic", w[4]);
                o.addProperty("customerCategory", 0);
                items.add(o);
            }
            return Reply.ok(items);
        });

        server.route("Login/v1/loadSrTopics", call -> Reply.ok(SR_TOPICS.deepCopy()));

        // an inquiry left on the help screen: one of the bank's topics, the inquiry and the e-mail
        // to answer to (and the account it is about, where the topic asks for one); numbered and kept
        server.route("Help/serviceRequest", call -> {
            String topic = HomeCalls.text(call.params, "serviceRequestTopic", "");
            boolean known = false;
            for (com.google.gson.JsonElement t : SR_TOPICS) known |= t.getAsJsonObject().get("sr_ID").getAsString().equals(topic);
            if (!known || HomeCalls.text(call.params, "serviceRequestDescription", "").trim().isEmpty()
                    || !HomeCalls.text(call.params, "emailID", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.error(400, "Choose a topic, write your inquiry and give your e-mail.",
                        "اختر الموضوع واكتب استفسارك وأدخل بريدك الإلكتروني.");
            }
            JsonObject inquiry = call.params.deepCopy();
            synchronized (INQUIRIES) {
                inquiry.addProperty("serviceRequestID", String.format("SR%07d", ++server.bank.serviceRequestCount));
                INQUIRIES.add(inquiry);
            }
            JsonObject o = new JsonObject();
            o.addProperty("serviceRequestID", inquiry.get("serviceRequestID").getAsString());
            return Reply.ok(o);
        });

        server.route("Help/getCategories", call -> {
            JsonObject o = new JsonObject();
            o.add("array", categories());
            return Reply.ok(o);
        });

        server.route("Help/getReasons", call -> {
            JsonArray reasons = new JsonArray();
            for (String[] r : REASONS_TO_LEAVE) {
                JsonObject o = new JsonObject();
                o.addProperty("reasonToLeave", r[0]);
                o.addProperty("reasonToLeave_Ar", r[1]);
                reasons.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("array", reasons);
            return Reply.ok(o);
        });

        server.route("customerEnquiry", call -> {
            Bank.Customer customer = customer(server.bank, call);
            if (customer == null) return loginPrompt();
            String category = HomeCalls.text(call.params, "serviceRequestTypeCode", "");
            String sub = HomeCalls.text(call.params, "srSubTypecode", "");
            String kind = HomeCalls.text(call.params, "sourceOfSettlementFunds", "");
            boolean known = false;
            for (String[] c : SR_CATEGORIES) {
                // the app sends what it lists: the names (English or Arabic) of the topic and sub-request
                for (int i = 3; i < c.length; i += 3) {
                    if (!(c[1].equals(category) || c[2].equals(category)) || !(c[i + 1].equals(sub) || c[i + 2].equals(sub))) continue;
                    // a sub-request with kinds needs one of them, the bank it is addressed to
                    // where the kind asks for one, and the reason to leave
                    boolean kinds = false;
                    boolean kindKnown = false;
                    for (String[] k : SR_KINDS) {
                        if (!k[0].equals(c[i])) continue;
                        kinds = true;
                        for (int j = 1; j + 3 < k.length; j += 4) {
                            kindKnown |= (k[j + 1].equals(kind) || k[j + 2].equals(kind))
                                    && (!Boolean.parseBoolean(k[j + 3]) || !HomeCalls.text(call.params, "addressedBank", "").isEmpty())
                                    && !HomeCalls.text(call.params, "reasonToLeave", "").isEmpty();
                        }
                    }
                    known |= kinds ? kindKnown : kind.isEmpty();
                }
            }
            if (!known || HomeCalls.text(call.params, "description", "").isEmpty()) {
                return Reply.error(400, "Choose the request and describe it.", "اختر الطلب وصِفه.");
            }
            synchronized (customer.serviceRequests) {
                for (JsonObject open : customer.serviceRequests) {
                    if (open.get("srSubTypecode").getAsString().equals(sub)) {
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
