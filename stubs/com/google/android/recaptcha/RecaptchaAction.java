// Stand-in for the reCAPTCHA service's action: its name.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String name;

    public RecaptchaAction(String name) {
        this.name = name;
    }
}
