/*
 * Builds an already-finished client task from the site key the prior task yields; the Task it
 * caches under the tenant is the same one it returns.
 */
package recaptcha;

import app.tagged.TaggedHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaClient;

import java.util.Map;

/**
 * Makes the reCAPTCHA client task for the site key that the task gives, and caches it in the
 * holder's first map under the tenant.
 */
public final class RecaptchaConfigContinuation implements Continuation {
    public final TaggedHolder holder;
    public final String tenantId;

    public RecaptchaConfigContinuation(TaggedHolder holder, String tenantId) {
        this.holder = holder;
        this.tenantId = tenantId;
    }

    @Override
    public final Object then(Task task) {
        // A failed site key fetch makes getResult throw before the put, so failures are never
        // cached.
        Task clientTask = Tasks.forResult(new RecaptchaClient((String) task.getResult()));
        ((Map) this.holder.first).put(this.tenantId, clientTask);
        return clientTask;
    }
}
