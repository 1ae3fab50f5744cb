/*
 * An empty final class with no state or behavior.
 */
package queue;

public final class QueueConfig {
}
