/*
 * Stand-in for the bank back end's answers to the card and buy-now-pay-later applications (the
 * LeadGeneration adapter): countries, the card products with their static content, and the lead
 * and application calls. Answered from the in-memory Bank, this class's product list and the
 * request.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.bank.BankServer.Reply;

final class ApplicationCalls {

    private ApplicationCalls() {
    }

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

    static void register(BankServer server) {
        Bank bank = server.bank;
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
                }
            }
            if (bin != null && !bin.isEmpty() && out.size() == 0) {
                return Reply.error(404, "Product not found", "المنتج غير موجود");
            }
            return Reply.ok(out);
        });
    }
}
