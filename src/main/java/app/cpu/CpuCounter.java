package app.cpu;

import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * A final class providing a method to accurately detect the number of available processors.
 */
public final class CpuCounter {
    public static final String CPU_DIR_PATH = "/sys/devices/system/cpu/";
    public static final String LOG_TAG = "GlideRuntimeCompat";
    public static final String CPU_DIR_PATTERN = "cpu[0-9]+";

    private CpuCounter() {}

    /**
     * Returns the number of processors reported by the runtime.
     *
     * @return The number of processors reported by the runtime.
     */
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Counts the processor entries in /sys/devices/system/cpu/.
     *
     * <p>NOTE: Disk reads are allowed by StrictMode on the calling thread while the directory is
     * listed. The contents of the files are not read.
     *
     * @return The number of cpu files in /sys/devices/system/cpu/, at least 1.
     */
    public static int countCpuDirectories() {
        // allowThreadDiskReads returns the previous policy. The finally block restores it even
        // when listing fails.
        final StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
        File[] files = null;
        try {
            // Only Reads.
            File cpuInfo = new File(CPU_DIR_PATH);
            final Pattern cpuNamePattern = Pattern.compile(CPU_DIR_PATTERN);
            // Matches names like cpu0 or cpu12, but not cpufreq or cpuidle.
            files = cpuInfo.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return cpuNamePattern.matcher(s).matches();
                }
            });
        } catch (Throwable t) {
            // This only queries the log level and records nothing. files stays null, so the result
            // falls back to 1.
            Log.isLoggable(LOG_TAG, Log.ERROR);
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
        // Never below 1. For example, cpu0 to cpu7 gives 8, and an unreadable directory (listFiles
        // returns null) gives 1.
        return Math.max(1, files != null ? files.length : 0);
    }
}
