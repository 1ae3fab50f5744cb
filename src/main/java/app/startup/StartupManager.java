package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.example.game17.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import tracing.TraceUtils;

/**
 * Creates the initializers listed in the metadata once per instance. Each result is cached in
 * components under its class, so later requests get the same object.
 */
public final class StartupManager {
    public static final Object lock = new Object();
    public final Context context;
    public final HashSet discovered;
    public final HashMap components;
    public static volatile StartupManager instance;

    public StartupManager(Context context) {
        // Stores the application context, so an Activity passed in is not held by the static
        // instance.
        this.context = context.getApplicationContext();
        discovered = new HashSet();
        components = new HashMap();
    }


    /**
     * Double-checked locking. The volatile field publishes a fully built instance, and the lock
     * ensures racing first callers create only one. After that, the context argument is ignored.
     */
    public static StartupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Collects the initializer classes named in the metadata bundle and initializes each of them.
     */
    public final void discoverInitializers(Bundle bundle) {
        String startupValue = this.context.getString(R.string.androidx_startup);
        try {
            if (bundle != null) {
                // One set is shared by every root. Each class leaves it after a successful create,
                // so it is empty again between roots.
                HashSet initializing = new HashSet();
                for (String key : bundle.keySet()) {
                    // Only keys whose value equals the startup string are read as class names. A
                    // name that cannot be loaded aborts discovery, wrapped in StartupException.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        Class cls = Class.forName(key);
                        // Loaded classes that do not implement Initializer are skipped without
                        // error.
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                Iterator iterator = this.discovered.iterator();
                while (iterator.hasNext()) {
                    initializeComponent((Class) iterator.next(), initializing);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    /**
     * Creates the component and its dependencies first; the set holds the classes being initialized to detect cycles.
     * Synchronized, so threads sharing the instance create each component once.
     */
    public final synchronized Object initializeComponent(Class cls, HashSet initializing) {
        try {
            if (TraceUtils.isEnabled()) {
                Trace.beginSection(TraceUtils.truncatedLabel(cls.getSimpleName()));
            }
            // A class already on the current chain means a cycle, e.g. A needs B and B needs A.
            // When found in a nested call, the caller's catch wraps it in StartupException.
            if (initializing.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            } else if (!components.containsKey(cls)) {
                initializing.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            if (!components.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // Runs only after every dependency is in components, so create can look them
                    // up.
                    Object result = initializer.create(this.context);
                    initializing.remove(cls);
                    components.put(cls, result);
                    return result;
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                // Already created components come back from the cache and are not rebuilt.
                return components.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }


}
