package transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

import start.AppRun;
import stubs.bank.Bank;
import stubs.bank.BankServer;

/**
 * The bank's rules behind the transfer jobs, as the stub server applies them to the calls the
 * app sends: the IBAN check of a new beneficiary, the balance check of a transfer, and a transfer
 * moving money between the bank's accounts.
 */
public class TransferCallsTest {

    private static BankServer server;
    private static String cookie;

    @BeforeClass
    public static void backEnd() throws Exception {
        server = AppRun.startBackEnd();
        String session = UUID.randomUUID().toString();
        server.bank.sessions.put(session, "customer1");
        cookie = "PD-S-SESSION-ID=" + session;
    }

    private static HttpResponse<String> post(String procedure, String params) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.address()
                        + "/WS01/mfp/api/adapters/df_" + procedure))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Cookie", cookie)
                .POST(HttpRequest.BodyPublishers.ofString("params="
                        + URLEncoder.encode("[" + params + "]", StandardCharsets.UTF_8)))
                .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static String beneficiary(String iban) {
        return "{\"name\":\"Sara Ali\",\"operationType\":\"ADD\",\"countryCode\":\"AE\","
                + "\"accountDetails\":{\"IBAN\":\"" + iban + "\",\"currency\":\"AED\"},"
                + "\"bankDetails\":{\"bic\":\"DFIBAEAD\"}}";
    }

    @Test
    public void anIbanFailingItsCheckDigitsIsRefused() throws Exception {
        HttpResponse<String> reply = post("Beneficiary/addBeneficiary", beneficiary("AE290330000012345678902"));
        assertEquals(400, reply.statusCode());
        assertTrue(reply.body(), reply.body().contains("Invalid IBAN"));
        HttpResponse<String> shorter = post("Beneficiary/addBeneficiary", beneficiary("AE2903300000123456789"));
        assertEquals(400, shorter.statusCode());
    }

    @Test
    public void aTransferMovesMoneyBetweenTheBanksAccounts() throws Exception {
        Bank bank = server.bank;
        HttpResponse<String> added = post("Beneficiary/addBeneficiary", beneficiary("AE050330000010198765432"));
        // customer1 already pays this account (the landlord): the bank refuses it twice
        assertEquals(400, added.statusCode());
        Bank.Account mine = bank.customers.get("customer1").accounts.get(0);
        Bank.Account theirs = bank.customers.get("customer2").accounts.get(0);
        double before = mine.balance;
        double theirsBefore = theirs.balance;
        HttpResponse<String> reply = post("Beneficiary/executeTransfer", "{\"fromAccountNumber\":\""
                + mine.number + "\",\"beneficiaryID\":\"BEN1001\",\"amount\":500.0,\"chargeToCustomer\":0,"
                + "\"totalTaxAmount\":0,\"currency\":\"AED\"}");
        assertEquals(reply.body(), 200, reply.statusCode());
        String id = JsonParser.parseString(reply.body()).getAsJsonObject().get("transactionIdentifier").getAsString();
        assertEquals(before - 500, mine.balance, 0.001);
        assertEquals(theirsBefore + 500, theirs.balance, 0.001);
        assertEquals(id, mine.transactions.get(0).id);
        assertEquals(-500, mine.transactions.get(0).amount, 0.001);
        HttpResponse<String> history = post("Beneficiary/getBeneficiaryDetails", "{\"beneficiaryID\":\"BEN1001\"}");
        JsonArray transfers = JsonParser.parseString(history.body()).getAsJsonObject().getAsJsonArray("transferRequests");
        assertEquals(id, transfers.get(transfers.size() - 1).getAsJsonObject().get("transactionIdentifier").getAsString());
    }

    @Test
    public void aTransferOverTheBalanceIsRefusedAndMovesNothing() throws Exception {
        Bank.Account mine = server.bank.customers.get("customer1").accounts.get(0);
        double before = mine.balance;
        HttpResponse<String> reply = post("Beneficiary/executeTransfer", "{\"fromAccountNumber\":\""
                + mine.number + "\",\"beneficiaryID\":\"BEN1001\",\"amount\":" + (before + 1) + "}");
        assertEquals(400, reply.statusCode());
        assertTrue(reply.body().contains("Insufficient balance"));
        assertEquals(before, mine.balance, 0.001);
    }

    @Test
    public void aBeneficiaryIsAddedEditedAndDeleted() throws Exception {
        HttpResponse<String> added = post("Beneficiary/addBeneficiary", beneficiary("GB82WEST12345698765432").replace("\"AE\"", "\"GB\""));
        assertEquals(added.body(), 200, added.statusCode());
        String id = JsonParser.parseString(added.body()).getAsJsonObject().get("beneficiaryID").getAsString();
        post("Beneficiary/manageBeneficiary", "{\"beneficiaryID\":\"" + id + "\",\"operationType\":\"EDT\",\"alias\":\"Sara\",\"favourite\":true}");
        JsonObject edited = find(id);
        assertEquals("Sara", edited.get("alias").getAsString());
        post("Beneficiary/manageBeneficiary", "{\"beneficiaryID\":\"" + id + "\",\"operationType\":\"DLT\",\"favourite\":false}");
        assertEquals(null, find(id));
        assertFalse(server.bank.beneficiaries.get("customer1").isEmpty());
    }

    private static JsonObject find(String id) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.address()
                        + "/WS01/mfp/api/adapters/df_Beneficiary/getBeneficiariesList"))
                .header("Cookie", cookie).GET().build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        for (var e : JsonParser.parseString(body).getAsJsonArray()) {
            if (e.getAsJsonObject().get("beneficiaryID").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
