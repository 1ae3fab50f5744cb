/*
 * Mutable state of one target; documentChanges is final, but its contents change.
 */
package remote;

import java.util.HashMap;
import java.util.Map;

public final class TargetState {
    public int pendingResponses;
    public boolean hasChanges;
    public final Map documentChanges = new HashMap();
}
