/*
 * Holds one RecaptchaAction; since then returns a Task, chaining it with continueWithTask yields
 * the token, not a nested task.
 */
package authflow;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaClient;

/**
 * Executes the action on the client that the task gives; the result is the token's task.
 */
public final class RecaptchaActionContinuation implements Continuation {
    public final RecaptchaAction action;

    public RecaptchaActionContinuation(RecaptchaAction action) {
        this.action = action;
    }

    @Override
    public final Object then(Task task) {
        // A failed client task makes getResult throw, which fails the chained task.
        return ((RecaptchaClient) task.getResult()).execute(this.action);
    }
}
