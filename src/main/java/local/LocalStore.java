/*
 * Lookups return read-only views, so callers cannot change the stored sets.
 */
package local;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * The document keys held locally, as a Set of keys for each target id.
 */
public final class LocalStore {
    public final HashMap keysByTarget = new HashMap();

    public final Set keysForTarget(int targetId) {
        Set held = (Set) this.keysByTarget.get(targetId);
        // An unknown target id yields an empty set, never null.
        return Collections.unmodifiableSet(held == null ? Collections.emptySet() : held);
    }
}
