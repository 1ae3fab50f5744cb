/*
 * Pairs a NodePath with a SnapshotNode; either may be null.
 */
package tree;

import core.NodePath;

import snapshot.SnapshotNode;

public final class NodeEntry {
    public final NodePath path;
    public final SnapshotNode node;

    public NodeEntry(NodePath path, SnapshotNode node) {
        this.path = path;
        this.node = node;
    }
}
