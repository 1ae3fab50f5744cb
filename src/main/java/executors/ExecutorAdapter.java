/*
 * Pairs an ExecutorService with an int kind, both fixed at construction, and adds no behavior.
 */
package executors;

import java.util.concurrent.ExecutorService;

public final class ExecutorAdapter {
    public final ExecutorService executorService;
    public final int kind;

    public ExecutorAdapter(ExecutorService executorService, int kind) {
        this.executorService = executorService;
        this.kind = kind;
    }
}
