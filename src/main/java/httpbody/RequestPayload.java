/*
 * Wraps a request body as one string, fixed at construction.
 */
package httpbody;

public final class RequestPayload {
    public final String content;

    public RequestPayload(String content) {
        this.content = content;
    }
}
