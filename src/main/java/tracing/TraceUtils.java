/*
 * Wraps Trace.isEnabled and trims labels: a 200-character label becomes its first 127 characters,
 * and shorter ones come back unchanged.
 */
package tracing;

import android.os.Trace;

public final class TraceUtils {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    /**
     * Cuts the label to the 127 characters that a trace section name may hold.
     */
    public static String truncatedLabel(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
