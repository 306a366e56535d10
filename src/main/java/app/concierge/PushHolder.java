/*
 * Holds one displayable push message and a shown flag in a process-wide instance reached through
 * getInstance. setInstance can replace that instance, and every field is public, so callers may
 * bypass the accessors.
 */
package app.concierge;

import com.cyrizo.android.push.models.newPush.DisplayablePush;

public class PushHolder {

    public static PushHolder INSTANCE = new PushHolder();
    public DisplayablePush pushMessage;

    /**
     * Callers set this themselves; setPushMessage leaves it unchanged.
     */
    public boolean shown = false;

    private PushHolder() {
    }

    public static PushHolder getInstance() {

        return INSTANCE;
    }

    public static void setInstance(PushHolder INSTANCE) {
        PushHolder.INSTANCE = INSTANCE;
    }

    public DisplayablePush getPushMessage() {
        return pushMessage;
    }

    public boolean isShown() {
        return shown;
    }

    public void setPushMessage(DisplayablePush pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
