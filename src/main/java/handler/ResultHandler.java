/*
 * An empty final class with no state or behavior.
 */
package handler;

public final class ResultHandler {
}
