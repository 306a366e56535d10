/*
 * Checked exception that carries five public status flags about a registration outcome. Each flag
 * can be read through its getter and written directly or through its setter.
 */
package com.bridenix.uc;

public class RegistrationException extends Exception {
    public boolean blocked;
    public boolean pending;
    public boolean suspended;
    public boolean locked;
    public boolean expired;

    /**
     * All five flags start false.
     */
    public RegistrationException() {
    }

    public boolean getSuspended() {
        return suspended;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getBlocked() {
        return blocked;
    }

    public boolean getPending() {
        return pending;
    }

    public boolean getExpired() {
        return expired;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * Sets only blocked and pending; suspended, locked and expired stay false.
     */
    public RegistrationException(boolean blocked, boolean pending) {
        this.blocked = blocked;
        this.pending = pending;
    }

    /**
     * Sets only locked; the other four flags stay false.
     */
    public RegistrationException(boolean locked) {
        this.locked = locked;
    }
}
