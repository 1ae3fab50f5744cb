/*
 * Both fields are final and start empty; nothing here fills them, so callers put entries in
 * directly.
 */
package remote;

import java.util.HashMap;

import local.LocalStore;

/**
 * The watched targets, by target id, and the store of what is held locally.
 */
public final class TargetTracker implements TargetMetadataSource {
    public final HashMap targets = new HashMap();
    public final LocalStore localStore = new LocalStore();
}
