/*
 * A marker interface with no methods; TargetTracker implements it.
 */
package remote;

public interface TargetMetadataSource {
}
