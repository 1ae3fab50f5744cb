/*
 * Equality, hash and text all come from the path string, so ids with equal paths are one map key.
 */
package model;

public final class DocumentId {
    public final String path;

    public DocumentId(String path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DocumentId && this.path.equals(((DocumentId) other).path);
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return this.path;
    }
}
