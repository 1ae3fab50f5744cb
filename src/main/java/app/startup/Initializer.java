/*
 * Two calls: create returns the built object, and dependencies returns a raw List of classes.
 */
package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component that StartupManager creates. The classes in dependencies are created first.
 */
public interface Initializer {
    Object create(Context context);

    List dependencies();
}
