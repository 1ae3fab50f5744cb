/*
 * Throws AssertionError on a false condition, whether or not -ea is set.
 */
package util;

public final class Assertions {
    public static void hardAssert(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
