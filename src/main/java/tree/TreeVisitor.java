/*
 * Fold step: from a path, its value and the current accumulator, returns the next accumulator.
 */
package tree;

import core.NodePath;

public interface TreeVisitor {
    Object visit(NodePath relativePath, Object value, Object accumulator);
}
