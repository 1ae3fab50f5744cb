/*
 * Tests one holder class in each role that its tag or constructor picks: request builder, report
 * builders, per-target change aggregator, remote event text, tree visitor, reCAPTCHA token
 * fetcher, network listener and paged folder lister. The tests use the generic slots first to
 * fifth directly, because these carry state between calls; idle drains the Robolectric main looper
 * so that task callbacks posted there run before results are read.
 */
package app.tagged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appconfig.AppConfig;

import com.cashfree.pg.base.c_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.i_2;
import com.google.firebase.storage.o_2;

import core.NodePath;

import httpbody.RequestPayload;

import httpclient.HttpRequest;
import httpclient.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import local.TargetInfo;

import model.DocumentId;
import model.DocumentRecord;
import model.VersionStamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.TargetState;
import remote.TargetTracker;

import report.ExceptionReport;
import report.FrameReport;

import snapshot.SnapshotNode;

import tree.NodeEntry;
import tree.PathTree;

import view.ChangeType;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildsARequestAndEditsACopy() {
        // Tag 22 gives the request builder; setMethod fills the method and body slots in one call.
        TaggedHolder builder = new TaggedHolder(22);
        builder.first = new Url("http://localhost/items");
        RequestPayload body = new RequestPayload("{}");
        builder.setMethod("POST", body);
        builder.setName("items");
        // Map.of is immutable, so a HashMap is stored; the copy's tags must be a mutable map of
        // its own.
        builder.fifth = new HashMap(Map.of("trace", "1"));
        HttpRequest request = builder.build();

        // Rebuilding from the request must copy headers and tags, since the edits below change
        // only the second request.
        TaggedHolder copy = new TaggedHolder(request);
        // GET with a null body passes the body rule and drops the POST body.
        copy.setMethod("GET", null);
        copy.setName("copy");
        ((Map) copy.fifth).put("retry", "2");
        HttpRequest edited = copy.build();

        assertEquals("POST", request.method);
        assertSame(body, request.body);
        assertEquals("items", request.headers.name);
        assertEquals(Map.of("trace", "1"), request.tags);
        assertSame(request.url, edited.url);
        assertEquals("GET", edited.method);
        assertNull(edited.body);
        assertEquals("copy", edited.headers.name);
        assertEquals(Map.of("trace", "1", "retry", "2"), edited.tags);
    }

    @Test
    public void refusesARequestThatBreaksAMethodRule() {
        TaggedHolder builder = new TaggedHolder(22);
        RequestPayload body = new RequestPayload("{}");
        assertEquals("url == null", assertThrows(IllegalStateException.class, builder::build).getMessage());
        assertThrows(IllegalArgumentException.class, () -> builder.setMethod("", null));
        // The body rule goes both ways: GET may not carry one, and POST must.
        assertEquals("method GET must not have a request body.",
                assertThrows(IllegalArgumentException.class, () -> builder.setMethod("GET", body)).getMessage());
        assertEquals("method POST must have a request body.",
                assertThrows(IllegalArgumentException.class, () -> builder.setMethod("POST", null)).getMessage());
        // No setMethod call succeeded, so the default GET is still in the second slot; a refused
        // call changes nothing.
        assertEquals("GET", builder.second);
    }

    @Test
    public void buildsAnExceptionReportWithItsCause() {
        // Tag 5 builds reports; for buildFrame the slots are type, reason, frames, cause and
        // overflow count, first to fifth.
        TaggedHolder builder = new TaggedHolder(5);
        builder.first = "java.io.IOException";
        builder.third = List.of();
        builder.fifth = 0;
        // The builder is reused: after the cause is built, only type, reason and cause change for
        // the outer report.
        ExceptionReport cause = builder.buildFrame();
        builder.first = "java.lang.RuntimeException";
        builder.second = "failed";
        builder.fourth = cause;
        ExceptionReport report = builder.buildFrame();

        assertEquals("java.lang.RuntimeException", report.type);
        assertEquals("failed", report.reason);
        assertSame(cause, report.causedBy);
        assertEquals(Integer.valueOf(0), report.overflowCount);
        // Reason and cause are optional; the message names the three missing required properties
        // in field order.
        assertEquals("Missing required properties: type frames overflowCount",
                assertThrows(IllegalStateException.class, () -> new TaggedHolder(5).buildFrame()).getMessage());
    }

    @Test
    public void buildsAFrameReport() {
        TaggedHolder builder = new TaggedHolder(5);
        // For buildSymbol the slots are pc, symbol, file, offset and importance, first to fifth;
        // third stays unset.
        builder.first = 16L;
        builder.second = "main";
        builder.fourth = 4L;
        builder.fifth = 1;
        FrameReport frame = builder.buildSymbol();

        assertEquals(Long.valueOf(16), frame.pc);
        assertEquals("main", frame.symbol);
        assertNull(frame.file);
        assertEquals(Long.valueOf(4), frame.offset);
        assertEquals(Integer.valueOf(1), frame.importance);
        // Only file is optional; the other four are named in field order when all are missing.
        assertEquals("Missing required properties: pc symbol offset importance",
                assertThrows(IllegalStateException.class, () -> new TaggedHolder(5).buildSymbol()).getMessage());
    }

    @Test
    public void tracksChangesPerTargetAndResetsATarget() {
        TargetTracker tracker = new TargetTracker();
        tracker.targets.put(1, new TargetInfo(1));
        tracker.targets.put(2, new TargetInfo(2));
        DocumentId held = new DocumentId("rooms/a");
        DocumentId other = new DocumentId("rooms/b");
        DocumentId second = new DocumentId("rooms/c");
        // Target 1 holds rooms/a and rooms/c locally; target 2 holds nothing.
        tracker.localStore.keysByTarget.put(1, Set.of(held, second));
        TaggedHolder aggregator = new TaggedHolder(tracker);
        DocumentRecord document = new DocumentRecord(other);

        // A null document records a removal of held for target 1.
        aggregator.markTargetChange(1, held, null);
        // The document lands in the update map in third, with target 2 noted for other in fourth,
        // and not in target 2's own changes.
        aggregator.markTargetChange(2, other, document);

        assertSame(tracker.targets.get(1), aggregator.getTarget(1));
        assertFalse(aggregator.hasTarget(3));
        TargetState first = aggregator.getOrCreateTargetState(1);
        assertTrue(first.hasChanges);
        assertEquals(Map.of(held, ChangeType.REMOVED), first.documentChanges);
        assertTrue(aggregator.getOrCreateTargetState(2).documentChanges.isEmpty());
        assertSame(document, ((Map) aggregator.third).get(other));
        assertEquals(Set.of(2), ((Map) aggregator.fourth).get(other));

        // Resetting builds a new state with a removal for every key target 1 holds locally,
        // rooms/c included, though it never changed.
        aggregator.resetTarget(1);

        TargetState reset = aggregator.getOrCreateTargetState(1);
        assertNotSame(first, reset);
        assertEquals(Map.of(held, ChangeType.REMOVED, second, ChangeType.REMOVED), reset.documentChanges);
    }

    @Test
    public void dropsChangesOfAPendingTargetAndRefusesToResetIt() {
        TargetTracker tracker = new TargetTracker();
        tracker.targets.put(1, new TargetInfo(1));
        TaggedHolder aggregator = new TaggedHolder(tracker);
        // A pending response count above zero makes the aggregator ignore target 1, as the
        // assertions below show.
        aggregator.getOrCreateTargetState(1).pendingResponses = 1;
        DocumentId key = new DocumentId("rooms/a");

        // The change is dropped: there is no document update and no hasChanges flag, and getTarget
        // gives null.
        aggregator.markTargetChange(1, key, new DocumentRecord(key));

        assertNull(aggregator.getTarget(1));
        assertTrue(((Map) aggregator.third).isEmpty());
        assertFalse(aggregator.getOrCreateTargetState(1).hasChanges);
        // Resetting fails with AssertionError both for the pending target and for an unknown id.
        assertThrows(AssertionError.class, () -> aggregator.resetTarget(1));
        assertThrows(AssertionError.class, () -> aggregator.resetTarget(2));
    }

    @Test
    public void describesARemoteEvent() {
        // Tag 12 with a version, three maps and a set builds a remote event; toString names these
        // five in constructor order.
        TaggedHolder event = new TaggedHolder(new VersionStamp(7), Map.of(), Map.of(), Map.of(), Set.of(), 12);

        assertEquals("RemoteEvent{snapshotVersion=VersionStamp{version=7}, targetChanges={}, targetMismatches={},"
                + " documentUpdates={}, resolvedLimboDocuments=[]}", event.toString());
    }

    @Test
    public void collectsTheEntriesOfPathsThatATreeLacks() {
        // written already has a, so only b/c and d, which visited has and written lacks, should be
        // collected, in visited's order.
        PathTree written = new PathTree();
        written.values.put(new NodePath("a"), "x");
        PathTree visited = new PathTree();
        visited.values.put(new NodePath("a"), "x");
        visited.values.put(new NodePath("b/c"), "y");
        visited.values.put(new NodePath("d"), "z");
        SnapshotNode snapshot = new SnapshotNode(null);
        SnapshotNode b = new SnapshotNode(null);
        SnapshotNode c = new SnapshotNode("y");
        snapshot.children.put("b", b);
        b.children.put("c", c);
        List entries = new ArrayList();

        // The holder is the visitor: each entry's path is root joined with the visited path, and
        // its node is the snapshot's child there.
        visited.fold(null, new TaggedHolder(null, written, entries, new NodePath("root"), snapshot, 7));

        assertEquals(2, entries.size());
        assertEquals(new NodePath("root/b/c"), ((NodeEntry) entries.get(0)).path);
        assertSame(c, ((NodeEntry) entries.get(0)).node);
        assertEquals(new NodePath("root/d"), ((NodeEntry) entries.get(1)).path);
        // d has no snapshot node, yet it still gets an entry, holding null.
        assertNull(((NodeEntry) entries.get(1)).node);
    }

    @Test
    public void fetchesARecaptchaTokenThroughTheCachedClientTask() {
        FirebaseAuth auth = new FirebaseAuth();
        auth.e.siteKeys.put(null, "site");
        TaggedHolder recaptcha = new TaggedHolder(new AppConfig(), auth);
        RecaptchaAction login = new RecaptchaAction("login");

        Task token = recaptcha.fetchRecaptchaTaskForAction(null, false, login);
        idle();
        Task client = (Task) ((Map) recaptcha.first).get("*");
        // Null and empty tenants share the "*" entry, so this call makes no new client task.
        Task again = recaptcha.fetchRecaptchaTaskForAction("", false, login);
        idle();
        // A named tenant gets its own entry, though its token uses the same site key.
        Task other = recaptcha.fetchRecaptchaTaskForAction("tenant", false, login);
        idle();

        assertEquals("site:login", token.getResult());
        assertEquals("site:login", again.getResult());
        assertEquals("site:login", other.getResult());
        assertSame(client, ((Map) recaptcha.first).get("*"));
        assertTrue(((Map) recaptcha.first).containsKey("tenant"));

        // Passing true forces a fresh client task into the "*" entry.
        recaptcha.fetchRecaptchaTaskForAction(null, true, login);
        idle();
        assertNotSame(client, ((Map) recaptcha.first).get("*"));
    }

    @Test
    public void reportsTheOutcomeOfANetworkCall() {
        List outcomes = new ArrayList();
        c_2 callback = outcomes::add;
        // Tag 9 with a callback in fifth makes the holder a network listener that reports one
        // boolean per outcome.
        TaggedHolder listener = new TaggedHolder(null, null, null, null, callback, 9);

        listener.onStart();
        listener.onResponse(new byte[0]);
        listener.onError(new byte[0]);
        listener.onErrorAfterRetry();
        listener.onNetworkNotConnected();
        listener.onRequestCancelled();
        listener.onFinish();

        // Only onResponse reports true; each failure kind reports false; onStart and onFinish
        // report nothing.
        assertEquals(List.of(true, false, false, false, false), outcomes);
    }

    @Test
    public void listsEveryPageOfAFolderOrFailsWithAPage() {
        // Three items and two prefixes at page size 2 give three pages: a,b, then c,p, then q with
        // no next token.
        o_2 folder = new o_2(List.of("a", "b", "c"), List.of("p", "q"), 2);
        TaskCompletionSource all = new TaskCompletionSource();
        Executor direct = Runnable::run;
        TaggedHolder lister = new TaggedHolder(folder, new ArrayList(), new ArrayList(), direct, all, 10);
        TaskCompletionSource failed = new TaskCompletionSource();
        Exception error = new Exception("page failed");
        TaggedHolder failing = new TaggedHolder(folder, new ArrayList(), new ArrayList(), direct, failed, 10);

        // Chained after the first page, the lister must gather every page into one result with no
        // token.
        folder.d(null, null).continueWithTask(lister);
        // A failed page must fail the overall task with that same exception.
        Tasks.forException(error).continueWithTask(failing);
        idle();

        i_2 result = (i_2) all.getTask().getResult();
        assertEquals(List.of("a", "b", "c"), result.a);
        assertEquals(List.of("p", "q"), result.b);
        assertNull(result.c);
        assertSame(error, failed.getTask().getException());
    }
}
