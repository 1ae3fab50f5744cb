/*
 * Splits a slash-separated string into non-empty segments; equality, hash and text all come from
 * that list, so "a/b" and "/a//b/" are equal keys.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of segments, such as "a/b". Empty segments are left out, so "" is the root.
 */
public final class NodePath {
    public final List segments = new ArrayList();

    public NodePath(String path) {
        // split keeps leading and inner empty strings, so this check is what drops them.
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                this.segments.add(segment);
            }
        }
    }

    /**
     * This path followed by the segments of the other.
     */
    public final NodePath child(NodePath other) {
        // A fresh list, so the result shares none with either input; "a" child "b/c" is a/b/c.
        NodePath path = new NodePath("");
        path.segments.addAll(this.segments);
        path.segments.addAll(other.segments);
        return path;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NodePath && this.segments.equals(((NodePath) other).segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return String.join("/", this.segments);
    }
}
