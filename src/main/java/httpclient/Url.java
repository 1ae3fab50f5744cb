/*
 * Holds a URL's text as given; nothing parses or checks it.
 */
package httpclient;

public final class Url {
    public final String text;

    public Url(String text) {
        this.text = text;
    }
}
