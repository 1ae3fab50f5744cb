/*
 * Holds one int target id, fixed at construction.
 */
package local;

public final class TargetInfo {
    public final int targetId;

    public TargetInfo(int targetId) {
        this.targetId = targetId;
    }
}
