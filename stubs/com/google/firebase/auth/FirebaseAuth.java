// Stand-in for the sign-in service (not rebuilt): k is the instance's tenant, and e answers the
// reCAPTCHA config request with the site key that the caller put in e.siteKeys for that tenant.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public final class FirebaseAuth {
    public String k;
    public final Api e = new Api();

    public static final class Api {
        public final HashMap siteKeys = new HashMap();

        public Task zza(String tenantId, String version) {
            String siteKey = (String) this.siteKeys.get(tenantId);
            if (siteKey == null) {
                return Tasks.forException(new IllegalStateException("No site key for tenant " + tenantId));
            }
            return Tasks.forResult(siteKey);
        }
    }
}
