/*
 * Process-wide holder for one MDROutput. The static instance is created eagerly and can be swapped
 * with setInstance, and output stays null until it is set.
 */
package app.core;

import com.fenvabex.mdr.MDROutput;

public class MdrHolder {
    public static MdrHolder instance = new MdrHolder();
    public MDROutput output;

    public static MdrHolder getInstance() {
        return instance;
    }

    public static void setInstance(MdrHolder instance) {
        MdrHolder.instance = instance;
    }

    public MDROutput getOutput() {
        return output;
    }

    public void setOutput(MDROutput output) {
        this.output = output;
    }

}
