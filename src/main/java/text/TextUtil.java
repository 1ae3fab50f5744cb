/*
 * concat throws on a null argument; join turns null into "null".
 */
package text;

public final class TextUtil {
    public static String concat(String a, String b) {
        return a.concat(b);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
