package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubs.bank.BankServer;

/**
 * Runs the app as a phone would, for the start command (Start) and the tests: the stubs/ back
 * end on loopback, the Application from the manifest (Robolectric makes it), then the launcher
 * activity; every activity the app starts is started in turn. The main looper is run in small
 * steps, with real time in between for the network threads.
 */
public final class AppRun {

    public final Application app;
    public final List<String> screens = new ArrayList<>();
    public Activity current;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppRun() {
        app = RuntimeEnvironment.getApplication();
        // a phone has an ANDROID_ID (the interceptors send it as deviceID); Robolectric has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f1e2d3c4b5a6978");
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
        // an activity the manifest declares singleTop is started as with FLAG_ACTIVITY_SINGLE_TOP
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
        int top = stack.size() - 1;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (top >= 0 && !stack.get(top).get().getClass().getName().equals(name)) top--;
            int last = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 ? top + 1 : top;
            while (top >= 0 && stack.size() > last) stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        if (top >= 0 && top == stack.size() - 1 && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                && stack.get(top).get().getClass().getName().equals(name)) {
            current = stack.get(top).newIntent(intent).get();
            return current;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(load(name), intent);
        controller.setup();
        stack.add(controller);
        current = controller.get();
        screens.add(current.getClass().getSimpleName());
        return current;
    }

    public Activity startLauncher() throws ClassNotFoundException {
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
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                lastChange = System.currentTimeMillis();
                continue;
            }
            long quiet = System.currentTimeMillis() - lastChange;
            if (screen != null && current != null
                    && current.getClass().getSimpleName().equals(screen) && quiet > 500) {
                return;
            }
            if (screen == null && quiet > quietMs) {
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
     * AdapterView), back (the system back press), wait:Screen (runs until Screen is current).
     */
    public void input(String step) throws Exception {
        String[] kv = step.split(":", 2);
        if (kv[0].equals("click")) {
            view(kv[1]).performClick();
        } else if (kv[0].equals("type")) {
            String[] idText = kv[1].split("=", 2);
            ((EditText) view(idText[0])).setText(idText[1]);
        } else if (kv[0].equals("tap")) {
            View v = withText(topWindow(), kv[1]);
            if (v == null) throw new IllegalArgumentException("no text " + kv[1] + " on the screen");
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (kv[0].equals("row")) {
            String[] idRow = kv[1].split("=", 2);
            View list = view(idRow[0]);
            int row = Integer.parseInt(idRow[1]);
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1080, rv.getMeasuredHeight());
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
                if (holder == null) throw new IllegalArgumentException("no row " + row + " in " + idRow[0]);
                holder.itemView.performClick();
            } else {
                AdapterView<?> adapterView = (AdapterView<?>) list;
                adapterView.performItemClick(adapterView.getAdapter().getView(row, null, adapterView),
                        row, adapterView.getAdapter().getItemId(row));
            }
        } else if (kv[0].equals("back")) {
            // as on a phone, a dialog over the screen takes the back press first
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
            else current.onBackPressed();
        } else if (kv[0].equals("wait")) {
            runUntil(kv[1], 60_000, 1000);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Runs steps separated by ";" as the start command does, letting the app settle after each. */
    public void steps(String steps, long timeoutMs) throws Exception {
        for (String step : steps.split(";")) {
            input(step.trim());
            runUntil(null, timeoutMs, 1000);
        }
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

    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View root = topWindow();
        View v = id == 0 ? null : root.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on the screen");
        return v;
    }

    /** The showing dialog's window if there is one, else the current activity's. */
    public View topWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current.getWindow().getDecorView();
    }

    /** The texts the screen (and a dialog over it) shows, one per line: id, then text. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(current.getClass().getName()).append('\n');
        collect(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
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
