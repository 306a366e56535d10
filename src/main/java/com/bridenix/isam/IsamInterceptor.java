/*
 * Adds cookies, language, device-id and app-version headers to every outgoing OkHttp request,
 * signs it through HeaderBuilder, and rewrites the responses of a login and one-time-password
 * flow. Failed responses are matched against header and body markers and get custom status codes
 * and messages. Responses from authsvc URLs are stashed on responseStack and returned as 200 so
 * the caller continues; a later login prompt or action response may replay the stashed one. On a
 * login prompt or OTP challenge the network thread blocks on the static loginResult or otpResult
 * monitor until the UI answers through the ManagerView callbacks. Cookies live in a map guarded by
 * this instance's lock.
 */
package com.bridenix.isam;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridenix.R;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.model.UserMobile;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.context.TextValue;
import app.core2.PhoneNumberFormatter;
import app.di.AppRegistry;
import app.model2.StringValue;
import security.network.request.headers.HeaderBuilder;
import app.usecase.AuthenticateOtp;

import lib.ibm.model.Country;
import lib.ibm.model.Device;
import lib.ibm.model.PhoneNumber;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.apache.commons.lang3.StringUtils;

public class IsamInterceptor implements Interceptor, AuthenticateOtp.OtpContext, ManagerContracts.ManagerView {

    public static final String LOG_TAG = "IsamInterceptor";
    public static final boolean DEBUG = true;

    /**
     * One-element arrays used both as wait/notify monitors and as result slots, and shared by
     * every instance because they are static. A value of 0 means no answer yet; 200 means go on
     * and any other value becomes the response code.
     */
    public static final int[] loginResult = new int[1];
    public static final int[] otpResult = new int[1];

    /**
     * Filled from the last OTP challenge body by updateSessionState and cleared by
     * handleHintResponse once the UI answers; static, so all instances share them.
     */
    public static String authPath;
    public static String hint;
    public static String stateId;

    /**
     * Set when a verify request is denied; while it stays true, isAccessDenied reports every later
     * response as denied until resetDenyState runs.
     */
    public static boolean accessDenied;

    public static String denyKey;

    public static void resetDenyState() {

        accessDenied = false;
        denyKey = null;
    }

    public interface LanguageProvider {

        String getLanguage();
    }

    public interface DeviceProvider {

        Device getDevice();
    }

    /**
     * Holds authsvc responses that intercept rewrote to 200; a later login prompt or action
     * response pops the top one and returns it instead of the current response.
     */
    public Stack<Response> responseStack = new Stack<>();
    /**
     * The two session cookies are keyed by name so that a new value replaces the old one. Every
     * other cookie is keyed by its name as well.
     */
    public Map<String, String> cookies = new HashMap<>();
    /**
     * Set by updateSessionState from the phoneNumber field and returned by getUser.
     */
    public TextValue session;

    public Context context;

    /**
     * Set after a retry-limit or max-OTP-attempts error; while true, verify requests get a local
     * 482 response without reaching the network. handleHintResponse sets it back to false.
     */
    public boolean blockRequests;

    public ManagerContracts.ResultCallback listener;

    public LanguageProvider languageProvider;

    public Country country;

    public final DeviceProvider deviceProvider;

    /**
     * deviceProvider, languageProvider and country are read on every intercept, so none may be
     * null when the base intercept runs.
     */
    public IsamInterceptor(Context context, LanguageProvider languageProvider, Country country, DeviceProvider deviceProvider) {

        this.context = context;
        this.languageProvider = languageProvider;
        this.country = country;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Response response;
        Request request = chain.request();

        // Headers go on a copy of the request, so the original request object is not changed.
        Request.Builder requestBuilder = new Request.Builder(request);

        addCookieHeaders(requestBuilder);
        addLanguageHeaders(requestBuilder);
        addDeviceIdHeader(requestBuilder);
        addAppVersionHeader(requestBuilder);

        // Only verify operations are blocked; other authsvc requests still reach the server while
        // blockRequests is true.
        if (blockRequests && isVerifyOperation(request)) {
            response = buildErrorResponse(request);
        } else {
            // Signing runs after every header is added and just before build, so it sees the final
            // header set.
            HeaderBuilder.sign(requestBuilder);
            request = requestBuilder.build();
            response = chain.proceed(request);
        }
        // The synthetic blocked response carries no Set-Cookie headers, so in that case
        // storeCookies adds nothing.
        storeCookies(response);

        // Error mapping runs first, so a response that both fails a check and looks like a login
        // prompt is treated as an error.
        if (isAuthError(response)) {
            response = mapAuthError(response);
        } else if (isLoginSuccess(response)) {
            updateResponseStack(response);
            // If the stack is empty, the current response is returned unchanged. Otherwise the
            // popped response replaces it: its code, headers and body are kept, and it gets a
            // re-signed copy of its own request pointed at the current response's URL.
            if (!responseStack.empty()) {
                Response r = responseStack.pop();
                Response.Builder responseBuilder = new Response.Builder();
                responseBuilder.code(r.code());
                responseBuilder = responseBuilder
                        .headers(r.headers())
                        .body(ResponseBody.create(MediaType.parse("application/json"), readBodyString(r.body())))
                        .message(r.message())
                        .protocol(Protocol.HTTP_1_1);
                requestBuilder = new Request.Builder(r.request()).url(response.request().url());
                HeaderBuilder.sign(requestBuilder);
                response = responseBuilder
                        .request(requestBuilder.build())
                        .build();
            }
        } else if (isAuthServiceRequest(request)) {
            // The real response, whatever its code, is kept on the stack, and the caller gets a
            // copy forced to 200 with the same headers and body.
            responseStack.push(response);
            Response.Builder responseBuilder = new Response.Builder();
            responseBuilder.code(200);
            responseBuilder = responseBuilder
                    .headers(response.headers())
                    .body(ResponseBody.create(MediaType.parse("application/json"), readBodyString(response.body())))
                    .message(response.message())
                    .protocol(Protocol.HTTP_1_1);
            requestBuilder = new Request.Builder(request);
            HeaderBuilder.sign(requestBuilder);
            response = responseBuilder
                    .request(requestBuilder.build())
                    .build();
        }
        return response;
    }

    /**
     * Starts the Play Services SMS Retriever so an incoming OTP message can be picked up; success
     * and failure are both ignored through the two empty listeners.
     */
    public final void startSmsRetriever2() {
        Task<Void> client = SmsRetriever.getClient(context).startSmsRetriever();
        client.addOnSuccessListener(IsamInterceptor::ignoreSuccess);
        client.addOnFailureListener(IsamInterceptor::ignoreFailure);

    }

    public static void ignoreFailure(Exception e) {

    }

    public static void ignoreSuccess(Void v) {

    }

    /**
     * Decides what is left on responseStack after a login prompt or action response. An
     * unsuccessful result replaces the whole stack with that one response. A null result (no
     * listener) empties it. A successful result leaves it untouched, so intercept then pops the
     * previously stashed authsvc response.
     */
    public final void updateResponseStack(Response response) throws IOException {

        Response result = response;

        String body = readBodyString(response.body());

        if (isLoginPrompt(response)) {
            Objects.toString(response.request());

            // A login prompt whose request has purpose=OTP does not wait for the UI; the stack is
            // left as it was.
            if (!"OTP".equals(response.request().url().queryParameter("purpose"))) {
                result = awaitLoginResult(response);
            }
        } else if (isActionResponse(response)) {
            result = handleHintResponse(response, body);
        }

        if (result != null && !result.isSuccessful()) {
            responseStack.clear();
            responseStack.push(result);
        } else if (result == null) {
            responseStack.clear();
        }
    }

    /**
     * The checks run in a fixed order and the first match wins. A body holding FBTOTP310E, for
     * example, gets 470 "Invalid OTP" from isInvalidOtpError before the generic isOtpErrorCode
     * branch could give it 483. When nothing matches, the response is returned unchanged. The body
     * is read once up front because several branches pass it to updateSessionState.
     */
    public final Response mapAuthError(Response response) throws IOException {
        Response result = response;

        String body = readBodyString(response.body());

        if (isInvalidCredentials(response)) {
            Response.Builder builder = new Response.Builder(response);
            builder.code(470);
            result = builder
                    .message("Invalid Credentials")
                    .build();
        } else if (isAccountLocked(response)) {
            Response.Builder builder = new Response.Builder(response);
            builder.code(471);
            result = builder
                    .message("Your account has been locked")
                    .build();
        } else if (isPasswordExpired(response)) {
            Response.Builder builder = new Response.Builder(response);
            builder.code(487);
            result = builder
                    .message("Password has expired")
                    .build();
        } else if (isOtpDeliveryError(response)) {
            // listener must already be set by setResultCallback before this branch runs.
            listener.onCancel();
            Response.Builder builder = new Response.Builder(response);
            builder.code(480);
            result = builder
                    .message("OTP delivery error")
                    .build();
        } else if (isIncorrectPassword(response)) {
            Response.Builder builder = new Response.Builder(response);
            builder.code(488);
            result = builder
                    .message(context.getString(R.string.incorrect_password))
                    .build();
        } else if (isOtpStateError(response)) {
            Response.Builder builder = new Response.Builder(response);
            builder.code(480);
            result = builder
                    .message("OTP state error")
                    .build();
        } else if (isOtpRegenerateError(response)) {
            // This branch and the other OTP branches that call updateSessionState refresh
            // authPath, hint, stateId and session from the error body, so the next submit uses the
            // new state.
            updateSessionState(body);
            Response.Builder builder = new Response.Builder(response);
            builder.code(481);
            result = builder
                    .message("Please generate another one-time password, and submit it before it expires.")
                    .build();
        } else if (isRetryLimitExceeded(response)) {
            // From here on, intercept answers verify requests locally with 482 until
            // handleHintResponse clears the flag.
            blockRequests = true;
            Response.Builder builder = new Response.Builder(response);
            builder.code(482);
            result = builder
                    .message("Max number of OTP attempts reached")
                    .build();
        } else if (isInvalidOtpError(response)) {
            updateSessionState(body);
            Response.Builder builder = new Response.Builder(response);
            builder.code(470);
            result = builder
                    .message("Invalid OTP")
                    .build();
        } else if (isIncorrectOtpAttempt(response)) {
            updateSessionState(body);
            Response.Builder builder = new Response.Builder(response);
            builder.code(485);
            result = builder
                    .message("Incorrect OTP attempt")
                    .build();
        } else if (isOtpErrorCode(response)) {
            updateSessionState(body);
            Response.Builder builder = new Response.Builder(response);
            builder.code(483);
            result = builder
                    .message("Unknown OTP error " + extractOtpErrorCode(response))
                    .build();
        } else if (isHintMismatch(response)) {
            updateSessionState(body);
            Response.Builder builder = new Response.Builder(response);
            builder.code(484);
            result = builder
                    .message("Invalid OTP")
                    .build();
        } else if (isMaxOtpAttemptsExceeded(response)) {
            blockRequests = true;
            Response.Builder builder = new Response.Builder(response);
            builder.code(486);
            result = builder
                    .message("Max OTP attempts exceeded. Account locked.")
                    .build();
        } else if (isAccessDenied(response)) {
            Response.Builder builder = new Response.Builder(response);
            builder.code(474);
            result = builder
                    .message(denyKey)
                    .build();
        }
        return result;
    }

    /**
     * If a stored hint exists and differs from the new one, only the session state is refreshed
     * and the response passes through. Otherwise the UI is notified and this thread waits with no
     * timeout. showRetry sends 200, and clearError sends 472, which replaces the status. An
     * interrupt keeps the thread's interrupt flag and also replaces the status with 472.
     */
    public final Response handleHintResponse(Response response, String body) {

        Response result = response;

        // Each challenge restarts SMS retrieval and lifts any earlier request block before
        // deciding whether to wait.
        startSmsRetriever2();
        blockRequests = false;

        String newHint = extractBetween(body, "\"hint\":\"", "\"");

        // A stored hint that differs from the new one means a fresh challenge replaced an older
        // one, so the thread does not block again for it.
        if ((hint != null && !hint.isEmpty()) && !Objects.equals(newHint, hint)) {
            updateSessionState(body);
        } else {
            updateSessionState(body);

            // The slot is reset before onSuccess2 is called, so an answer the UI gives during that
            // call is not overwritten.
            synchronized (otpResult) {
                otpResult[0] = 0;
            }
            listener.onSuccess2();
            synchronized (otpResult) {
                try {
                    // Looping on the slot, not on a single wait, keeps spurious wakeups from
                    // ending the wait early.
                    while (otpResult[0] == 0) {
                        otpResult.wait();
                    }
                    // The challenge state is cleared whichever answer arrived, so the next
                    // challenge is compared against no stored hint.
                    blockRequests = false;
                    hint = null;
                    authPath = null;

                    if (otpResult[0] != HttpURLConnection.HTTP_OK) {
                        Response.Builder builder = new Response.Builder(response);
                        builder.code(otpResult[0]);
                        result = builder.build();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    result = new Response.Builder(response).code(472).build();
                }
            }
        }
        return result;
    }

    /**
     * With no listener this returns null, and updateResponseStack then empties the stack.
     * Otherwise it waits for hideProgress (200), showEmpty (473) or dismiss (472). An interrupt
     * keeps the thread's interrupt flag and counts as dismiss (472).
     */
    public final Response awaitLoginResult(Response response) {
        Response result = response;
        if (listener == null) {
            result = null;
        } else {
            // The slot is reset before onFailure2 so that an answer given during that call is
            // kept.
            synchronized (loginResult) {
                loginResult[0] = 0;
            }
            listener.onFailure2();
            synchronized (loginResult) {
                try {
                    while (loginResult[0] == 0) {
                        loginResult.wait();
                    }
                    if (loginResult[0] != HttpURLConnection.HTTP_OK) {
                        Response.Builder builder = new Response.Builder(response);
                        builder.code(loginResult[0]);
                        result = builder
                                .request(response.request())
                                .build();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    result = new Response.Builder(response).code(472).build();
                }
            }
        }
        return result;
    }

    /**
     * Clears all stored cookies under the same lock the header and cookie methods use; dismiss
     * also calls it.
     */
    @Override
    public void showProgress() {

        synchronized (this) {
            cookies.clear();
        }
    }

    /**
     * Each of hideProgress, showEmpty and dismiss fills loginResult and wakes one thread waiting
     * in awaitLoginResult.
     */
    @Override
    public void hideProgress() {

        synchronized (loginResult) {
            loginResult[0] = HttpURLConnection.HTTP_OK;
            loginResult.notify();
        }
    }

    @Override
    public void showEmpty() {

        synchronized (loginResult) {
            loginResult[0] = 473;
            loginResult.notify();
        }
    }

    @Override
    public void setResultCallback(ManagerContracts.ResultCallback clickCallback) {

        listener = clickCallback;
    }

    /**
     * clearError and showRetry answer the thread waiting in handleHintResponse through otpResult.
     */
    @Override
    public void clearError() {

        synchronized (otpResult) {
            otpResult[0] = 472;
            otpResult.notify();
        }
    }

    @Override
    public void showRetry() {

        synchronized (otpResult) {
            otpResult[0] = HttpURLConnection.HTTP_OK;
            otpResult.notify();
        }
    }

    @Override
    public TextValue getUser() {

        return session;
    }

    @Override
    public void dismiss() {

        showProgress();
        synchronized (loginResult) {
            loginResult[0] = 472;
            loginResult.notify();
        }
    }

    /**
     * Each stored cookie string becomes its own Cookie header, in the map's iteration order.
     */
    public final void addCookieHeaders(Request.Builder requestBuilder) {

        synchronized (this) {
            if (cookies != null && !cookies.isEmpty()) {
                for (String value : cookies.values()) {
                    requestBuilder.addHeader("Cookie", value);
                }
            }
        }
    }

    /**
     * With language "en", the Lang and Accept-Language values are "en-" followed by
     * country.getLongName(), while x-Lang carries "en" alone.
     */
    public final void addLanguageHeaders(Request.Builder requestBuilder) {

        synchronized (this) {
            requestBuilder.addHeader("Lang", languageProvider.getLanguage() + "-" + country.getLongName());
            requestBuilder.addHeader("Accept-Language", languageProvider.getLanguage() + "-" + country.getLongName());
            requestBuilder.addHeader("x-Lang", languageProvider.getLanguage());
        }
    }

    public final void addDeviceIdHeader(Request.Builder requestBuilder) {

        synchronized (this) {
            requestBuilder.addHeader("deviceID", deviceProvider.getDevice().getDeviceId());
        }
    }

    public final void addAppVersionHeader(Request.Builder requestBuilder) {

        synchronized (this) {
            requestBuilder.addHeader("appversion", AppRegistry.getComponent().version());
        }
    }

    /**
     * A cookie that starts with one of the two session prefixes is stored under that prefix, so
     * "PD-H-SESSION-ID=..." replaces the earlier entry under PD-H-SESSION. Other cookies are keyed
     * by the text before the first "=", so "lang=en; Path=/" is stored under "lang".
     */
    public final void storeCookies(Response response) {

        synchronized (this) {
            List<String> setCookie = response.headers("Set-Cookie");
            if (!setCookie.isEmpty()) {
                for (String cookie : setCookie) {
                    if (cookie.startsWith("PD-H-SESSION")) {
                        cookies.put("PD-H-SESSION", cookie);
                    } else if (cookie.startsWith("PD-S-SESSION")) {
                        cookies.put("PD-S-SESSION", cookie);
                    } else {
                        // Keyed by cookie name, so a new value replaces the old entry.
                        cookies.put(StringUtils.substringBefore(cookie, "="), cookie);
                    }
                }
            }
        }
    }

    /**
     * Returns the first token matching FBT, three capital letters, three digits and E, or "" if
     * the body has none; it is used only in the 483 message.
     */
    public final String extractOtpErrorCode(Response response) throws IOException {
        String body = readBodyString(response.body());
        String otpError;

        Pattern p = Pattern.compile("FBT[A-Z][A-Z][A-Z][0-9][0-9][0-9]E");
        Matcher m = p.matcher(body);
        otpError = (m.find()) ? m.group() : "";
        return otpError;
    }

    /**
     * True only for an authsvc request whose form has a field operation=verify. The body is cast
     * to FormBody, so requests to this path must carry a form body or no body.
     */
    public final boolean isVerifyOperation(Request request) {

        if (request.url().toString().contains("mga/sps/authsvc")) {

            FormBody formBody = (FormBody) request.body();
            if (formBody != null) {
                for (int i = 0; i < formBody.size(); i++) {
                    if ("operation".equals(formBody.name(i)) && "verify".equals(formBody.value(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A deny on a verify request sets the sticky flag and the key but returns false for that
     * response. Every later call then returns true until resetDenyState. A deny on any other
     * request returns true at once and leaves the flag false. Because isAuthError checks this
     * last, the flag only changes when no earlier check matched.
     */
    public final boolean isAccessDenied(Response response) throws IOException {
        if (isVerifyOperation(response.request()) && Objects.equals(response.header("x-statuscode"), "deny")) {
            accessDenied = true;
            denyKey = extractBetween(readBodyString(response.body()), "\"key\":\"", "\"");
        } else {
            if (accessDenied) {
                return true;
            }
            if (Objects.equals(response.header("x-statuscode"), "deny")) {
                accessDenied = false;
                denyKey = extractBetween(readBodyString(response.body()), "\"key\":\"", "\"");
                return true;
            }
        }
        return false;
    }

    /**
     * True when the body contains "error" but its error field is empty or missing, and both the
     * new hint and the stored hint are non-empty and differ. With stored hint "a1" and a body hint
     * of "b2", it returns true.
     */
    public final boolean isHintMismatch(Response response) throws IOException {

        boolean result = false;

        String body = readBodyString(response.body());
        String newHint = extractBetween(body, "\"hint\":\"", "\"");
        if (body.contains("error") && extractBetween(body, "\"error\":\"", "\"").isEmpty() && !StringUtils.isEmpty(newHint) && !StringUtils.isEmpty(hint)) {

            if (!Objects.equals(hint, newHint)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A read failure while looking at the body counts as not a login success.
     */
    public final boolean isLoginSuccess(Response response) {

        try {
            return response != null && (isLoginPrompt(response) || isActionResponse(response));
        } catch (IOException e) {
            e.getMessage();
        }
        return false;
    }

    public final boolean isIncorrectOtpAttempt(Response response) throws IOException {
        return readBodyString(response.body()).contains("FBTOTP337E");
    }

    /**
     * A missing tam-error-code header also counts as an error here, because only the exact value
     * 0x00000000 is treated as success.
     */
    public final boolean isInvalidCredentials(Response response) {
        return !response.request().url().toString().contains("pkmslogout")
                && Objects.equals(response.header("tam-op"), "login")
                && !Objects.equals(response.header("tam-error-code"), "0x00000000");
    }

    public final boolean isAccountLocked(Response response) {
        return !response.request().url().toString().contains("pkmslogout")
                && Objects.equals(response.header("tam-op"), "acct_locked")
                && !Objects.equals(response.header("tam-error-code"), "0x00000000");
    }

    public final boolean isPasswordExpired(Response response) {
        return Objects.equals(response.header("tam-op"), "passwd_exp")
                && !Objects.equals(response.header("tam-error-code"), "0x00000000");
    }

    /**
     * Unlike isInvalidCredentials, this ignores tam-error-code; intercept reaches it only after
     * isAuthError has already rejected the response.
     */
    public final boolean isLoginPrompt(Response response) {

        return (!response.request().url().toString().contains("pkmslogout")
                && Objects.equals(response.header("tam-op"), "login"));
    }

    public final boolean isOtpStateError(Response response) throws IOException {
        return readBodyString(response.body()).contains("FBTAUT004E");
    }

    public final boolean isOtpRegenerateError(Response response) throws IOException {
        return readBodyString(response.body()).contains("FBTOTP311E");
    }

    public final boolean isOtpDeliveryError(Response response) throws IOException {
        return readBodyString(response.body()).contains("FBTOTP303E");
    }

    /**
     * Matches any code of the FBT form, so it also covers the specific codes checked by the
     * narrower methods.
     */
    public final boolean isOtpErrorCode(Response response) throws IOException {
        String body = readBodyString(response.body());
        Pattern p = Pattern.compile("FBT[A-Z][A-Z][A-Z][0-9][0-9][0-9]E");
        Matcher m = p.matcher(body);
        return m.find();
    }

    public final boolean isInvalidOtpError(Response response) throws IOException {
        return readBodyString(response.body()).contains("FBTOTP310E");
    }

    public final boolean isRetryLimitExceeded(Response response) throws IOException {
        return readBodyString(response.body()).contains("Retry limit exceeded.");
    }

    public final boolean isMaxOtpAttemptsExceeded(Response response) throws IOException {
        return readBodyString(response.body()).contains("Max OTP attempts exceeded. Account locked.");
    }

    /**
     * Requires a 2xx status in addition to an action field in the body.
     */
    public final boolean isActionResponse(Response response) throws IOException {

        return readBodyString(response.body()).contains("\"action\":") &&
                response.isSuccessful();
    }

    public final boolean isLoggedOut(Response response) throws IOException {
        return readBodyString(response.body()).contains("logged out");
    }

    /**
     * Built without any network call; 482 is the same code mapAuthError gives to a retry-limit
     * error.
     */
    public final Response buildErrorResponse(Request request) {

        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create(MediaType.parse("application/json"), ""))
                .message("")
                .code(482)
                .build();
    }

    /**
     * authPath becomes "/mga" plus the action field, or just "/mga" when there is none. stateId is
     * everything after "StateId=" in it, so "/mga/x?StateId=abc" gives "abc". A phone number that
     * PhoneNumberFormatter reports as containing a letter is kept as plain text; otherwise it is
     * wrapped in UserMobile.
     */
    public final void updateSessionState(String body) {

        authPath = "/mga" + extractBetween(body, "\"action\":\"", "\"");
        hint = extractBetween(body, "\"hint\":\"", "\"");
        String number = extractBetween(body, "\"phoneNumber\":\"", "\"");
        if (PhoneNumberFormatter.containsLetter(number)) {
            session = new StringValue(number);
        } else {
            session = new UserMobile(new PhoneNumber("", number));
        }
        stateId = extractAfter(authPath, "StateId=");
    }

    public final String extractAfter(String raw, String match) {

        return extractBetween(raw, match, null);
    }

    /**
     * Returns the text after the first match up to the next match2, or to the end when match2 is
     * null. For {"hint":"ab12"} with match "\"hint\":\"" and match2 "\"", the result is "ab12". A
     * missing match, an empty value or a missing closing match2 returns "".
     */
    public final String extractBetween(String raw, String match, String match2) {

        if (raw.contains(match)) {
            int begin = raw.indexOf(match) + match.length();
            if (begin > 0) {
                int end = (match2 == null) ? raw.length() : raw.indexOf(match2, begin);
                if (end > begin) {
                    return raw.substring(begin, end);
                }
            }
        }
        return "";
    }

    /**
     * The whole body is buffered and a clone of the buffer is decoded as UTF-8, so the body can be
     * read again by the many checks and by the response rebuilt later.
     */
    public final String readBodyString(ResponseBody responseBody) throws IOException {
        if (responseBody == null) {
            return "";
        } else {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            return source.getBuffer().clone().readString(Charset.forName("UTF-8"));
        }
    }

    /**
     * Matches "authsvc" anywhere in the URL, which is looser than the "mga/sps/authsvc" test in
     * isVerifyOperation.
     */
    public final boolean isAuthServiceRequest(Request request) {

        return request.url().toString().contains("authsvc");
    }

    /**
     * Has no separate check for the regenerate, invalid-OTP or hint-mismatch cases; codes of the
     * FBT form still pass through isOtpErrorCode. Any read failure leaves the result false.
     */
    public final boolean isAuthError(Response response) {
        boolean b = false;
        if (response != null) {
            try {
                b = isInvalidCredentials(response)
                        || isAccountLocked(response)
                        || isPasswordExpired(response)
                        || isOtpDeliveryError(response)
                        || isIncorrectPassword(response)
                        || isRetryLimitExceeded(response)
                        || isIncorrectOtpAttempt(response)
                        || isOtpStateError(response)
                        || isOtpErrorCode(response)
                        || isMaxOtpAttemptsExceeded(response)
                        || isAccessDenied(response);
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return b;
    }

    public final boolean isIncorrectPassword(Response response) throws IOException {
        return readBodyString(response.body()).toLowerCase().contains("incorrect password");
    }

    public boolean isValidEmail(@NonNull String target) {

        Pattern p = Pattern.compile("@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(target);
        return m.find();
    }

    /**
     * Accepts 4 to 13 characters inclusive.
     */
    public boolean isValidCodeLength(@NonNull String target) {

        return target.length() >= 4 && target.length() <= 13;
    }
}
