package com.cyrizo.android.push.models;

/**
 * Used by {@link PushTemplate} for specifying options to how the Push should be triggered
 */
public class PushTemplateOptions {
    private int max, delay, cooldown;

    /**
     * Values are stored as given; no range or sign checks are made, so zero or negative values
     * pass through.
     */
    public PushTemplateOptions(int max, int delay, int cooldown) {
        this.max = max;
        this.delay = delay;
        this.cooldown = cooldown;
    }

    public int getCooldown() {
        return cooldown;
    }

    public int getDelay() {
        return delay;
    }

    public int getMax() {
        return max;
    }
}
