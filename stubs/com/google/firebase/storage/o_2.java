// Stand-in for the storage library's folder reference: it lists its items, then its prefixes, a
// page at a time. A page token is the index of the page's first entry.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    public final List items;
    public final List prefixes;
    public final int pageSize;

    public o_2(List items, List prefixes, int pageSize) {
        this.items = items;
        this.prefixes = prefixes;
        this.pageSize = pageSize;
    }

    public Task d(Integer maxResults, String pageToken) {
        // Tokens here are entry indexes and must parse as int; the storage library's page tokens
        // are opaque server strings.
        int start = pageToken == null ? 0 : Integer.parseInt(pageToken);
        int total = this.items.size() + this.prefixes.size();
        int end = Math.min(total, start + (maxResults == null ? this.pageSize : maxResults));
        List pageItems = new ArrayList();
        List pagePrefixes = new ArrayList();
        for (int i = start; i < end; i++) {
            if (i < this.items.size()) {
                pageItems.add(this.items.get(i));
            } else {
                pagePrefixes.add(this.prefixes.get(i - this.items.size()));
            }
        }
        return Tasks.forResult(new i_2(pageItems, pagePrefixes, end < total ? String.valueOf(end) : null));
    }
}
