// Stand-in for the sign-in library's string check: true for a null or empty string.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzah {
    public static boolean zzc(String value) {
        return value == null || value.isEmpty();
    }
}
