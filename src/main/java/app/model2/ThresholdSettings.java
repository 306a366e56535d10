/*
 * Geo point with an on/off flag and a nullable threshold; getThreshold returns null until set.
 */
package app.model2;

public class ThresholdSettings extends DistanceProvider {

    public boolean enabled;
    public Float threshold;

    public Float getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThreshold(Float threshold) {
        this.threshold = threshold;
    }

}
