/*
 * Tests the startup manager through metadata Bundles, whose entries with the value
 * "androidx.startup" name Initializer classes to create. Each Base initializer records its class
 * in a shared list when created, so the tests can check order and count; setUp clears that list
 * and the static singleton, because both outlive a test.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {
    /**
     * Synchronized because the concurrency test adds to it from two pool threads.
     */
    static final List created = Collections.synchronizedList(new ArrayList());

    public static class Base implements Initializer {
        @Override
        public Object create(Context context) {
            created.add(getClass());
            return new Object();
        }

        @Override
        public List dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Leaf extends Base {
    }

    public static class Root extends Base {
        @Override
        public List dependencies() {
            return Collections.singletonList(Leaf.class);
        }
    }

    /**
     * Ping and Pong name each other, a dependency cycle that discovery must reject.
     */
    public static class Ping extends Base {
        @Override
        public List dependencies() {
            return Collections.singletonList(Pong.class);
        }
    }

    public static class Pong extends Base {
        @Override
        public List dependencies() {
            return Collections.singletonList(Ping.class);
        }
    }

    public static class Slow extends Base {
        @Override
        public Object create(Context context) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return super.create(context);
        }
    }

    private StartupManager manager;

    @Before
    public void setUp() {
        created.clear();
        // Clears the singleton an earlier test left before getInstance is called again.
        StartupManager.instance = null;
        manager = StartupManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads its arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the last key.
     */
    private void discover(String... keysAndValues) {
        Bundle metadata = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            metadata.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        manager.discoverInitializers(metadata);
    }

    @Test
    public void createsDependenciesFirstAndEachOnce() {
        // Leaf is both an entry and Root's dependency; the expected list shows it built once and
        // before Root.
        discover(Root.class.getName(), "androidx.startup", Leaf.class.getName(), "androidx.startup");

        assertEquals(List.of(Leaf.class, Root.class), created);
        Object root = manager.components.get(Root.class);
        // Asking again must return the stored instance without another create, so the count stays
        // 2.
        assertSame(root, manager.initializeComponent(Root.class, new HashSet()));
        assertEquals(2, created.size());
    }

    @Test
    public void skipsOtherValuesAndClassesThatAreNoInitializer() {
        // Leaf's value is not "androidx.startup" and String is no Initializer, so both are
        // skipped.
        discover(Leaf.class.getName(), "other", String.class.getName(), "androidx.startup");

        assertTrue(created.isEmpty());
        assertTrue(manager.discovered.isEmpty());
    }

    @Test
    public void failsOnAMissingClassOrACycle() {
        // A class name that does not resolve and the Ping–Pong cycle must both end as
        // StartupException, with nothing created.
        assertThrows(StartupException.class, () -> discover("app.startup.Missing", "androidx.startup"));
        assertThrows(StartupException.class, () -> discover(Ping.class.getName(), "androidx.startup"));
        assertTrue(created.isEmpty());
    }

    @Test
    public void createsOnceWhenTwoThreadsAskAtOnce() throws Exception {
        // Both requests go to the one shared manager, each with its own empty set.
        Callable<Object> request = () -> manager.initializeComponent(Slow.class, new HashSet());
        ExecutorService threads = Executors.newFixedThreadPool(2);
        List<Future<Object>> results = threads.invokeAll(List.of(request, request));
        threads.shutdown();

        // Both threads must get the same object, and Slow must be recorded once.
        assertSame(results.get(0).get(), results.get(1).get());
        assertEquals(List.of(Slow.class), created);
    }
}
