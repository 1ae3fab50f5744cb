/*
 * Only exact-case GET and HEAD may not carry a request body.
 */
package httpmethod;

public final class HttpMethods {
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
