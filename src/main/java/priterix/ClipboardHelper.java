/*
 * Lazily created singleton that puts text on the clipboard under a fixed label and clears it again
 * 30 seconds later (1000 * 30 ms).
 */
package priterix;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Handler;

public class ClipboardHelper
{

    public volatile static ClipboardHelper instance;


    private ClipboardHelper(){}

    public static ClipboardHelper getInstance()
    {
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances. volatile
        // makes the published instance visible across threads.
        if (instance == null)
        {
            synchronized (ClipboardHelper.class)
            {
                if (instance == null)
                    instance = new ClipboardHelper();
            }
        }

        return instance;
    }

    public void copyToClipboard(final ClipboardManager manager, String data)
    {
        ClipData clipData = ClipData.newPlainText("copyCardNumber", data);
        manager.setPrimaryClip(clipData);
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(() -> clearClipboard(manager), 1000 * 30);
    }

    public static void clearClipboard(final ClipboardManager manager)
    {
        // Android P (API 28) and later can clear the primary clip directly; older versions replace
        // it with an empty plain-text clip under the same label.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            manager.clearPrimaryClip();
        else
        {
            ClipData clipData = ClipData.newPlainText("copyCardNumber", "");
            manager.setPrimaryClip(clipData);
        }
    }

}
