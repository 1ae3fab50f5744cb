/*
 * An enum with the single constant REMOVED and ordinal 0.
 */
package view;

public enum ChangeType {
    REMOVED
}
