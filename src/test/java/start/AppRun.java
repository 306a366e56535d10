package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.di3.AppStores;
import com.morkim.tectonic.usecase.UseCase;

import stubs.bank.BankServer;

/**
 * Runs the app as a phone would, for the start command (Start) and the tests: the stubs/ back
 * end on loopback, the Application from the manifest (Robolectric makes it), then the launcher
 * activity; every activity the app starts is started in turn. The main looper is run in small
 * steps, with real time in between for the network threads.
 */
public final class AppRun {

    /** The steps from the welcome screen through login to the home screen, as customer1. */
    public static final String LOGIN = "click:btn_register;click:btn_login;click:btn_maybe_later;click:btn_confirm;"
            + "type:ti_email=customer1@dubaifirst.ae;type:ti_password=Passw0rd!;click:btn_submit;otp:ti_otp;"
            + "click:skip_button";

    public final Application app;
    public final List<String> screens = new ArrayList<>();
    /** The intents the app sent outside itself (share, dial, browser), in order. */
    public final List<Intent> sent = new ArrayList<>();
    public Activity current;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.ArrayDeque<Intent> started = new java.util.ArrayDeque<>();
    /** The request code each started intent, then the activity it started, was given (-1: none). */
    private final Map<Object, Integer> requestCodes = new java.util.IdentityHashMap<>();

    public AppRun() {
        app = RuntimeEnvironment.getApplication();
        // a phone has an ANDROID_ID (the interceptors send it as deviceID); Robolectric has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f1e2d3c4b5a6978");
        // a phone has its Android key store; Robolectric has none (stubs/device stands in)
        stubs.device.AndroidKeyStoreProvider.install();
        // a phone makes the manifest's content providers as the process starts; Robolectric doesn't
        try {
            // and a new process reads its FileProvider paths from its own directories afresh
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the back end once for this JVM with the keys the app holds (res/values/keys.xml) and
     * points the app's server setting at it. Call before the Application is made (@BeforeClass).
     */
    public static BankServer startBackEnd() throws Exception {
        File keys = new File("src/main/res/values/keys.xml");
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(keys)
                .getElementsByTagName("string");
        String secretKey = null;
        String iv = null;
        for (int i = 0; i < strings.getLength(); i++) {
            Element e = (Element) strings.item(i);
            if ("SECRET_KEY".equals(e.getAttribute("name"))) secretKey = e.getTextContent();
            if ("IV".equals(e.getAttribute("name"))) iv = e.getTextContent();
        }
        return BankServer.start(secretKey, iv);
    }

    /** The manifest's launcher activity. */
    public Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher");
        return load(found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> load(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    /**
     * Starts an activity the way the system would and makes it the current screen. As on a phone,
     * CLEAR_TOP closes what stands above an instance of the class already in the stack, and with
     * SINGLE_TOP an instance on top gets the intent (onNewIntent) instead of a new one starting.
     */
    public Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        int flags = intent.getFlags();
        // the manifest's launch mode acts as the flags would: singleTop, or singleTask (one instance)
        int mode = app.getPackageManager().resolveActivity(intent, 0) == null ? 0
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode;
        if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // NEW_TASK with CLEAR_TASK: every activity of the task closes and this one starts anew
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        int top = stack.size() - 1;
        // as on a phone, a screen that has called finish is no longer the one on top
        while (top >= 0 && stack.get(top).get().isFinishing()) top--;
        int onTop = top;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (top >= 0 && !stack.get(top).get().getClass().getName().equals(name)) top--;
            int last = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 ? top + 1 : top;
            while (top >= 0 && stack.size() > last) stack.remove(stack.size() - 1).pause().stop().destroy();
            onTop = stack.size() - 1;
        }
        if (top >= 0 && top == onTop && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                && stack.get(top).get().getClass().getName().equals(name)) {
            current = stack.get(top).newIntent(intent).get();
            return current;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(load(name), intent);
        controller.setup();
        stack.add(controller);
        current = controller.get();
        requestCodes.put(current, requestCodes.getOrDefault(intent, -1));
        screens.add(current.getClass().getSimpleName());
        return current;
    }

    /**
     * Closes the activities that finished, as the system would; the one below becomes current and,
     * if it started the finished top one for a result, receives that result through its own
     * dispatch, with the request code the top one was started with.
     */
    private boolean dropFinished() {
        boolean dropped = false;
        Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                dropped = true;
            }
        }
        if (dropped && !stack.isEmpty()) current = stack.get(stack.size() - 1).resume().get();
        if (dropped && top != null && top.isFinishing() && current != top
                && requestCodes.getOrDefault(top, -1) >= 0) {
            shadowOf(current).internalCallDispatchActivityResult(null, requestCodes.get(top),
                    shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        return dropped;
    }

    public Activity startLauncher() throws ClassNotFoundException {
        // as in a new process: the welcome step's static component and the use cases a run before
        // in this JVM left running go
        AppStores.setDeviceStore(null);
        UseCase.clearAll();
        return start(new Intent(Intent.ACTION_MAIN).setClass(app, launcher()));
    }

    /**
     * Runs the app for up to timeoutMs: the main looper in steps of 50 ms, each activity the app
     * starts is started. Returns as soon as the screen named (simple class name) is the current
     * one and has settled, or, with no name, once nothing new has happened for quietMs.
     */
    public void runUntil(String screen, long timeoutMs, long quietMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        long lastChange = System.currentTimeMillis();
        // the phone's clock, which only runs as the runner idles it: a loaded machine idles it less
        // per second, and a screen's own timers (a tab's tap debounce, say) read it
        long lastChangeOnPhone = android.os.SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Robolectric hands the newest intent first: keep the order they were started in
            List<Intent> fresh = new ArrayList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) fresh.add(0, i);
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r;
                    (r = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
                requestCodes.put(r.intent, r.requestCode);
            }
            started.addAll(fresh);
            Intent next = started.poll();
            // an implicit intent goes to the activity that takes it on this device, as the OS sends it
            android.content.pm.ResolveInfo taker = next == null || next.getComponent() != null ? null
                    : app.getPackageManager().resolveActivity(next, 0);
            if (taker != null) next.setClassName(taker.activityInfo.packageName, taker.activityInfo.name);
            if (next != null && next.getComponent() == null) sent.add(next);
            if (next != null && next.getComponent() != null) {
                start(next);
                lastChange = System.currentTimeMillis();
                lastChangeOnPhone = android.os.SystemClock.uptimeMillis();
                continue;
            }
            if (dropFinished()) {
                lastChange = System.currentTimeMillis();
                lastChangeOnPhone = android.os.SystemClock.uptimeMillis();
                continue;
            }
            long quiet = System.currentTimeMillis() - lastChange;
            if (screen != null && current != null
                    && current.getClass().getSimpleName().equals(screen) && quiet > 500) {
                return;
            }
            if (screen == null && quiet > quietMs && android.os.SystemClock.uptimeMillis() - lastChangeOnPhone > quietMs) {
                return;
            }
            Thread.sleep(20);
        }
        if (screen != null) {
            throw new AssertionError("no " + screen + " within " + timeoutMs + " ms; screens: "
                    + screens);
        }
    }

    /**
     * One input step: click:idName, type:idName=text, tap:Text (the view that shows Text, or the
     * nearest clickable parent of it), row:listIdName=N (clicks item N of a RecyclerView or
     * AdapterView), back (the system back press), wait:Screen (runs until Screen is current),
     * push:field=value&... (a push message as FCM hands it; see push), notification:Text (taps the
     * posted notification whose title or text is Text), otp:idName (types the one-time password
     * the bank sent last into idName) or otp:idName=mobile (the last one sent to that mobile),
     * web (the showing WebView's page run as a browser would: its form submitted, see browse),
     * idle:seconds (the app left alone that long: its clock and the bank's sessions age),
     * pick:path (the app's last request to another app, a gallery say, answered with that file),
     * date:idName=yyyy-MM-dd (the date picker idName opens set to that day and confirmed),
     * finger (the first enrols a finger on the phone's sensor; later ones touch it for the prompt
     * that waits), launch (the app opened again from the launcher), allow (the screen's last
     * permission request allowed, as on the phone's prompt).
     */
    public void input(String step) throws Exception {
        String[] kv = step.split(":", 2);
        if (kv[0].equals("click")) {
            View v = view(kv[1]);
            // an input layout that takes no click itself: the finger lands on its field
            if (!v.isClickable() && !v.hasOnClickListeners() && editIn(v) != null) v = editIn(v);
            reachable(v, kv[1]).performClick();
        } else if (kv[0].equals("type")) {
            String[] idText = kv[1].split("=", 2);
            View field = view(idText[0]);
            if (!(field instanceof EditText)) field = editIn(field); // an input layout's field
            if (field == null) throw new IllegalArgumentException("nothing to type in: " + idText[0]); // its screen still to come
            field.requestFocus(); // as the finger that types in it gives it focus
            ((EditText) field).setText(idText[1]);
        } else if (kv[0].equals("tap")) {
            View v = withText(topWindow(), kv[1]);
            // a popup (a drop-down's list, say) leaves the screen under it in reach
            if (v == null) v = withText(current.getWindow().getDecorView(), kv[1]);
            if (v == null) throw new IllegalArgumentException("no text " + kv[1] + " on the screen");
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            reachable(v, kv[1]).performClick();
        } else if (kv[0].equals("row")) {
            String[] idRow = kv[1].split("=", 2);
            View list = view(idRow[0]);
            // row:list=N/childId clicks that view of item N (a button in the row)
            String[] rowChild = idRow[1].split("/", 2);
            int row = Integer.parseInt(rowChild[0]);
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, rv.getMeasuredHeight());
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
                if (holder == null) throw new IllegalArgumentException("no row " + row + " in " + idRow[0]);
                View item = holder.itemView;
                if (rowChild.length > 1) item = item.findViewById(app.getResources().getIdentifier(rowChild[1], "id", app.getPackageName()));
                item.performClick();
            } else if (editIn(list) instanceof AutoCompleteTextView) {
                // a drop-down field: the item picked from its list
                AutoCompleteTextView field = (AutoCompleteTextView) editIn(list);
                field.setText(String.valueOf(field.getAdapter().getItem(row)), false);
                field.getOnItemClickListener().onItemClick(null, field, row, field.getAdapter().getItemId(row));
            } else {
                AdapterView<?> adapterView = (AdapterView<?>) list;
                adapterView.performItemClick(adapterView.getAdapter().getView(row, null, adapterView),
                        row, adapterView.getAdapter().getItemId(row));
            }
        } else if (kv[0].equals("otp")) {
            // the one-time password the bank sent (last, or to the mobile given), as the SMS says
            String[] idMobile = kv[1].split("=", 2);
            String otp = null;
            synchronized (BankServer.get().bank.sentOtps) {
                if (idMobile.length > 1) otp = BankServer.get().bank.sentOtps.get(idMobile[1]);
                else for (String sent : BankServer.get().bank.sentOtps.values()) otp = sent;
            }
            if (otp == null) throw new IllegalArgumentException("the bank has sent no one-time password yet");
            View field = view(idMobile[0]);
            if (!(field instanceof EditText)) field = editIn(field);
            ((EditText) field).setText(otp);
        } else if (kv[0].equals("back")) {
            // as on a phone, a dialog over the screen takes the back press first
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else current.onBackPressed();
        } else if (kv[0].equals("wait")) {
            runUntil(kv[1], 60_000, 1000);
        } else if (kv[0].equals("date")) {
            // date:idName=yyyy-MM-dd clicks idName and sets that day on the date picker it opens
            String[] idDate = kv[1].split("=", 2);
            reachable(view(idDate[0]), idDate[0]).performClick();
            String[] ymd = idDate[1].split("-");
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (kv[0].equals("push")) {
            push(kv[1]);
        } else if (kv[0].equals("notification")) {
            Notification shown = notificationWith(kv[1]);
            if (shown == null) throw new IllegalArgumentException("no notification shows " + kv[1]);
            start(shadowOf(shown.contentIntent).getSavedIntent());
        } else if (kv[0].equals("web")) {
            browse();
        } else if (kv[0].equals("idle")) {
            // the customer leaves the app alone for that many seconds: its clock runs on, and the
            // bank's sessions age as much (the access manager's idle timeout)
            long ms = Long.parseLong(kv[1]) * 1000;
            synchronized (BankServer.get().bank) {
                BankServer.get().bank.sessionsUsed.replaceAll((session, used) -> used - ms);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        } else if (kv[0].equals("finger")) {
            // a finger on the phone's sensor: the first enrols it (a sensor with that finger and a
            // secure lock screen, as the phone's settings do); later ones touch the sensor, and the
            // prompt waiting for a finger hears it recognised
            android.hardware.fingerprint.FingerprintManager phone = app.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
            org.robolectric.shadows.ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(phone);
            if (!phone.isHardwareDetected() || !phone.hasEnrolledFingerprints()) {
                sensor.setIsHardwareDetected(true);
                sensor.setDefaultFingerprints(1);
                ((org.robolectric.shadows.ShadowKeyguardManager) org.robolectric.shadow.api.Shadow.extract(
                        app.getSystemService(android.app.KeyguardManager.class))).setIsKeyguardSecure(true);
                shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
            } else {
                try {
                    sensor.authenticationSucceeds();
                } catch (IllegalStateException noPrompt) {
                    throw new IllegalArgumentException("no prompt waits for a finger");
                }
            }
        } else if (kv[0].equals("launch")) {
            // the app opened again from the launcher in the same run
            startLauncher();
        } else if (kv[0].equals("pick")) {
            // another app (a gallery, a file picker) answers the app's last request to it with the file
            shadowOf(current).receiveResult(sent.get(sent.size() - 1), Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(new File(kv[1]))));
        } else if (kv[0].equals("allow")) {
            // the phone's permission prompt answered "Allow": what the screen asked for last is granted
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked == null) throw new IllegalArgumentException("the screen has asked for no permission");
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * Hands a push message to the app as Firebase Cloud Messaging would: a RemoteMessage whose data
     * are the URL-encoded field=value pairs given, to the first messaging service the manifest
     * names (as FCM picks it). The stub gateway is told first, as its sender (CyrizoCalls.sent).
     */
    public void push(String fields) throws Exception {
        Map<String, String> data = new LinkedHashMap<>();
        for (String pair : fields.split("&")) {
            String[] kv = pair.split("=", 2);
            data.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        if (BankServer.get() != null) BankServer.get().pushSent(data);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no messaging service");
        @SuppressWarnings("unchecked")
        Class<? extends FirebaseMessagingService> type =
                (Class<? extends FirebaseMessagingService>) Class.forName(found.get(0).serviceInfo.name);
        FirebaseMessagingService service = Robolectric.setupService(type);
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com").setData(data).build());
    }

    /** The posted notification whose title or text is the text given, or null. */
    public Notification notificationWith(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence body = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if ((title != null && text.contentEquals(title)) || (body != null && text.contentEquals(body))) return n;
        }
        return null;
    }

    /**
     * Robolectric's WebView loads no page: this plays the browser for the first WebView on the
     * screen. The page it was given is read, its first form is submitted (POST with its fields)
     * and redirects are followed; the page's client then hears that the last page started and
     * finished loading, as it would on a phone; where the page's address can't be reached, the client
     * hears that error in between, as a phone's WebView tells it (onReceivedError).
     */
    private void browse() throws IOException {
        android.webkit.WebView webView = find(topWindow(), android.webkit.WebView.class);
        // a dialog over it (the page's loading, say) leaves the screen's page loading under it
        if (webView == null) webView = find(current.getWindow().getDecorView(), android.webkit.WebView.class);
        if (webView == null) throw new IllegalArgumentException("no web page on the screen");
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(webView);
        String html = shadow.getLastLoadData() != null ? shadow.getLastLoadData().data
                : shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data : null;
        String url = shadow.getLastLoadedUrl();
        IOException unreached = null;
        try {
            if (html == null && url != null) html = fetch(url, null).body;
        } catch (IOException e) {
            unreached = e;
        }
        java.util.regex.Matcher form = java.util.regex.Pattern.compile("<form[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>",
                java.util.regex.Pattern.DOTALL | java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html == null ? "" : html);
        if (form.find()) {
            StringBuilder fields = new StringBuilder();
            java.util.regex.Matcher input = java.util.regex.Pattern.compile("<input[^>]*?name=\"([^\"]*)\"[^>]*?value=\"([^\"]*)\"",
                    java.util.regex.Pattern.CASE_INSENSITIVE).matcher(form.group(2));
            while (input.find()) {
                if (fields.length() > 0) fields.append('&');
                fields.append(java.net.URLEncoder.encode(unescape(input.group(1)), "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(unescape(input.group(2)), "UTF-8"));
            }
            url = fetch(unescape(form.group(1)), fields.toString()).url;
        }
        android.webkit.WebViewClient client = shadow.getWebViewClient();
        if (client != null && url != null) {
            client.onPageStarted(webView, url, null);
            if (unreached != null) client.onReceivedError(webView, mainFrame(url), loadError(unreached));
            client.onPageFinished(webView, url);
        }
    }

    /** The page's own address as a phone's WebView hands it to its client. */
    private static android.webkit.WebResourceRequest mainFrame(String url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        };
    }

    /** A page that can't be had, told as a phone's WebView tells it: a name not found, else no connection. */
    private static android.webkit.WebResourceError loadError(IOException e) {
        boolean noHost = e instanceof java.net.UnknownHostException;
        return new android.webkit.WebResourceError() {
            public int getErrorCode() { return noHost ? android.webkit.WebViewClient.ERROR_HOST_LOOKUP : android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return noHost ? "net::ERR_NAME_NOT_RESOLVED" : "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    private static final class Page {
        String url;
        String body;
    }

    /** GET, or POST of form fields, following redirects; the last address and its body. */
    private static Page fetch(String url, String form) throws IOException {
        for (int hops = 0; hops < 10; hops++) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            String location = c.getHeaderField("Location");
            java.io.InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String body = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            if (status / 100 == 3 && location != null) {
                url = new java.net.URL(new java.net.URL(url), location).toString();
                form = null;
                continue;
            }
            Page page = new Page();
            page.url = url;
            page.body = body;
            return page;
        }
        throw new IOException("too many redirects from " + url);
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&amp;", "&");
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the app run until the screen reads the text: the bank's answer may reach a screen after it shows. */
    public void waitForText(String text, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!texts().contains(text) && System.currentTimeMillis() < end) runUntil(null, 2000, 500);
    }

    /** Runs steps separated by ";" as the start command does, letting the app settle after each. */
    public void steps(String steps, long timeoutMs) throws Exception {
        for (String step : steps.split(";")) {
            long end = System.currentTimeMillis() + timeoutMs;
            while (true) {
                try {
                    input(step.trim());
                    break;
                } catch (IllegalArgumentException e) {
                    // the screen may still wait on the bank's answer (a slow machine): let it come
                    if (System.currentTimeMillis() > end) throw e;
                    runUntil(null, 2000, 500);
                }
            }
            runUntil(null, timeoutMs, 1000);
        }
    }

    /**
     * A finger presses only a view that is shown, has a size and is enabled: any other is refused
     * as a step that can't be done yet (the screen may still enable it), so a run waits for it.
     */
    private static View reachable(View v, String name) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new IllegalArgumentException(name + " is not shown on the screen");
        }
        if (!v.isEnabled()) throw new IllegalArgumentException(name + " is disabled");
        return v;
    }

    private static View editIn(View v) {
        if (v instanceof EditText) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = editIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of that id on the screen: a popup's or dialog's first, the screen's own before a list row's. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View root = topWindow();
        View v = id == 0 ? null : root.findViewById(id);
        // a dialog without it (a progress dialog, say) leaves the screen under it in reach
        if (v == null && id != 0) v = current.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on the screen " + current.getClass().getSimpleName());
        // a list's rows may hold views of the same id (row: reaches those): the screen's own goes first
        if (inList(v)) {
            View own = outsideLists(v.getRootView(), id);
            if (own != null) return own;
        }
        return v;
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AdapterView || p instanceof androidx.recyclerview.widget.RecyclerView) return true;
        }
        return false;
    }

    private static View outsideLists(View v, int id) {
        if (v.getId() == id) return v;
        if (!(v instanceof ViewGroup) || v instanceof AdapterView
                || v instanceof androidx.recyclerview.widget.RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = outsideLists(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The showing popup window's or dialog's window if there is one, else the current activity's. */
    public View topWindow() {
        View popup = popupWindow();
        if (popup != null) return popup;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && ownedByCurrent(dialog)) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    /** The last window a PopupWindow of the current screen added (a panel over it), or null. */
    private View popupWindow() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<?> views = new ArrayList<>((List<?>) field.get(global));
            for (int i = views.size() - 1; i >= 0; i--) {
                View v = (View) views.get(i);
                android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (lp instanceof android.view.WindowManager.LayoutParams && v.isAttachedToWindow()
                        && ((android.view.WindowManager.LayoutParams) lp).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                        && ((android.view.WindowManager.LayoutParams) lp).token == current.getWindow().getDecorView().getWindowToken()) {
                    return v;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** A dialog of a screen further down the stack is not over the current one. */
    private boolean ownedByCurrent(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c == current;
    }

    /** The texts the screen (and a dialog over it) shows, one per line: id, then text. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(current.getClass().getName()).append('\n');
        collect(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && ownedByCurrent(dialog)) {
            out.append("dialog:\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                out.append("  ").append(idName(v)).append(": ").append(text).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) return "-";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }

    /** Draws the top window into a PNG (needs @GraphicsMode(NATIVE)). */
    public File png(File file) throws IOException {
        View root = topWindow();
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
