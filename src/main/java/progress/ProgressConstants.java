/*
 * Holds a single shared constant, zero, for the absence of progress.
 */
package progress;

public class ProgressConstants {

    public static final int NO_PROGRESS = 0;
}
