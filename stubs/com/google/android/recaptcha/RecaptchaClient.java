// Stand-in for the reCAPTCHA service's client (not rebuilt): a token is the site key and the
// action's name.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaClient {
    public final String siteKey;

    public RecaptchaClient(String siteKey) {
        this.siteKey = siteKey;
    }

    public Task execute(RecaptchaAction action) {
        // Built locally, unlike real reCAPTCHA service tokens.
        return Tasks.forResult(this.siteKey + ":" + action.name);
    }
}
