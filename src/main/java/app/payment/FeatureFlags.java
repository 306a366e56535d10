/*
 * Holds independent boolean switches that are passed to presenters such as WelcomeUserPresenter;
 * it has no logic, and no setter checks one flag or links it to another.
 */
package app.payment;

/**
 * The object is mutable, so every presenter holding the same instance sees changes made through
 * any of them.
 */
public class FeatureFlags {
    /**
     * Every flag starts false, as Java boolean fields do, and all fields are public, so callers
     * can set them directly as well as through the setters.
     */
    public boolean visible;
    public boolean verified;
    public boolean hidden;
    public boolean confirmed;
    public boolean loading;
    public boolean skippable;
    public boolean enabled;
    public boolean expired;
    public boolean pending;
    public boolean ready;
    public boolean locked;
    /**
     * welcomeEnabled has a getter but no setter, while welcomeRequired, permissionsDeferred and
     * permissionsRequested have setters but no getters, so those are read or written only through
     * the public fields.
     */
    public boolean welcomeEnabled;
    public boolean welcomeRequired;
    public boolean active;
    public boolean permissionsDeferred;
    public boolean permissionsRequested;

    public boolean isVisible() {
        return visible;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * The active accessors sit apart from the others but behave the same way: a plain read and
     * write of the field.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isWelcomeEnabled() {
        return welcomeEnabled;
    }

    public void setWelcomeRequired(boolean welcomeRequired) {
        this.welcomeRequired = welcomeRequired;
    }

    public void setPermissionsDeferred(boolean permissionsDeferred) {
        this.permissionsDeferred = permissionsDeferred;
    }

    public void setPermissionsRequested(boolean permissionsRequested) {
        this.permissionsRequested = permissionsRequested;
    }
}
