// Stand-in for the library's startup failure: a RuntimeException made from its cause.
package androidx.fragment.app;

public final class y_2 extends RuntimeException {
    public y_2(Throwable cause) {
        super(cause);
    }
}
