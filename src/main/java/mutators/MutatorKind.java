/*
 * Three constants with ordinals 0 to 2 in declared order.
 */
package mutators;

public enum MutatorKind {
    TRANSFORM,
    CLIP_RECT,
    CLIP_RRECT
}
