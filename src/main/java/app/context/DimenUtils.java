package app.context;

/**
 * A customer's pair of settings flags, the primary and the secondary one.
 */
public class DimenUtils {

    public boolean primary;

    public boolean secondary;

    public DimenUtils(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }
}
