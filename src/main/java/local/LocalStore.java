package local;

import androidx.datastore.preferences.protobuf.k0_2;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * The document keys held locally, as a Set of keys for each target id.
 */
public final class LocalStore {
    public final HashMap keysByTarget = new HashMap();

    public final Set keysForTarget(int targetId) {
        Set held = (Set) this.keysByTarget.get(targetId);
        final Set keys = held == null ? Collections.emptySet() : held;
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new k0_2(keys.iterator());
            }

            @Override
            public int size() {
                return keys.size();
            }

            @Override
            public boolean contains(Object key) {
                return keys.contains(key);
            }
        };
    }
}
