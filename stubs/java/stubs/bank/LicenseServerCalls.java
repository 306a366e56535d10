/*
 * Stand-in for the online licence server that the liveness SDK's licence check asks
 * (api.LicenseApi: POST v3/activations, the activation of this device for a licence key). No
 * licence can be had here, so this server refuses every activation, as the real one does for a
 * key it doesn't know: status 400 with the error code INVALID_LICENSE_KEY. The check then fails.
 */
package stubs.bank;

import com.google.gson.JsonObject;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class LicenseServerCalls {

    private LicenseServerCalls() {
    }

    static void register(BankServer server) {
        server.route("v3/activations", LicenseServerCalls::activate);
    }

    /** Refuses the activation, whatever key, product or device the request names. */
    static Reply activate(Call call) {
        JsonObject error = new JsonObject();
        error.addProperty("code", "INVALID_LICENSE_KEY");
        error.addProperty("message", "The license key is invalid.");
        Reply reply = Reply.ok(error);
        reply.status = 400;
        return reply;
    }
}
