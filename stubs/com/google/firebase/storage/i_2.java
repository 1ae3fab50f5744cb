// Stand-in for the storage library's listing page: items, prefixes and the next page's token.
package com.google.firebase.storage;

import java.util.List;

public final class i_2 {
    public final List a;
    public final List b;
    public final String c;

    public i_2(List a, List b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
