/*
 * Keeps values under NodePath keys in a LinkedHashMap, so fold visits them in insertion order and
 * lookup matches paths by segments.
 */
package tree;

import core.NodePath;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values stored at paths, in the order they were stored.
 */
public final class PathTree {
    public final LinkedHashMap values = new LinkedHashMap();

    public final Object lookup(NodePath path) {
        // Exact match only: "/a//b/" finds a value stored under "a/b", but "a" does not find it.
        return this.values.get(path);
    }

    /**
     * Visits each stored path and value; each result is the next visit's accumulator, and the
     * last one is returned.
     */
    public final Object fold(Object accumulator, TreeVisitor visitor) {
        // An empty tree returns the starting accumulator unchanged.
        Iterator iterator = this.values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            accumulator = visitor.visit((NodePath) entry.getKey(), entry.getValue(), accumulator);
        }
        return accumulator;
    }
}
