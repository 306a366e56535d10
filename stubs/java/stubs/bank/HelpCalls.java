/*
 * Stand-in for the bank back end's help adapter: the FAQs (Help/getFaqs), each with its category
 * and its English and Arabic question and answer. Answered from the list kept here.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

    private HelpCalls() {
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

    static void register(BankServer server) {
        server.route("Help/getFaqs", call -> Reply.ok(FAQS.deepCopy()));
    }
}
