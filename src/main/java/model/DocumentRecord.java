/*
 * Holds a DocumentId key; equality stays by identity.
 */
package model;

public final class DocumentRecord {
    public final DocumentId key;

    public DocumentRecord(DocumentId key) {
        this.key = key;
    }
}
