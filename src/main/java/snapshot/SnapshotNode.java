/*
 * A tree node holding a value and children keyed by segment string; getChild walks a NodePath one
 * segment at a time.
 */
package snapshot;

import core.NodePath;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A value and its child nodes, by segment.
 */
public final class SnapshotNode {
    public final Object value;
    public final HashMap children = new HashMap();

    public SnapshotNode(Object value) {
        this.value = value;
    }

    /**
     * The node at the relative path, or null when there is none.
     */
    public final SnapshotNode getChild(NodePath path) {
        SnapshotNode node = this;
        Iterator iterator = path.segments.iterator();
        // The walk stops once a segment is missing, giving null; an empty path gives this node
        // itself.
        while (node != null && iterator.hasNext()) {
            node = (SnapshotNode) node.children.get(iterator.next());
        }
        return node;
    }
}
