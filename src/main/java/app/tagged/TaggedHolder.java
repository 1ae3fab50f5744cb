/*
 * Holds five untyped fields and an int tag that different constructors fill for unrelated roles:
 * an HTTP request builder, crash exception and frame report builders, a per-target change tracker,
 * a cache of reCAPTCHA config tasks keyed by tenant, a continuation that pages through storage
 * list results, a Flutter mutator entry and a network callback. Each method casts the fields to
 * the types its own role expects, so it only works on a holder built by the matching constructor;
 * on any other holder the casts throw ClassCastException. The tag only changes behaviour in
 * toString and in the int constructor.
 */
package app.tagged;

import android.graphics.Matrix;
import android.graphics.Rect;

import appconfig.AppConfig;

import authflow.RecaptchaActionContinuation;

import com.cashfree.pg.base.c_2;
import com.cashfree.pg.network.h_2;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import core.NodePath;

import executors.ExecutorAdapter;

import handler.ResultHandler;

import httpbody.RequestPayload;

import httpclient.HttpRequest;

import httpmethod.HttpMethods;

import io.flutter.embedding.engine.mutatorsstack.FlutterMutatorsStack;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import local.TargetInfo;

import logging.LogSink;

import model.DocumentId;
import model.DocumentRecord;
import model.VersionStamp;

import mutators.MutatorKind;

import queue.QueueConfig;

import recaptcha.RecaptchaConfigContinuation;

import remote.TargetMetadataSource;
import remote.TargetState;
import remote.TargetTracker;

import report.ExceptionRecord;
import report.ExceptionReport;
import report.FrameReport;
import report.NamedBuilder;

import snapshot.SnapshotNode;

import support.SettingsHolder;

import text.TextUtil;

import tree.NodeEntry;
import tree.PathTree;
import tree.TreeVisitor;

import util.Assertions;

import view.ChangeType;

/**
 * Multi-purpose holder; the meaning of the object fields depends on {@link #tag}.
 */
public final class TaggedHolder implements h_2, TreeVisitor, Continuation {
    /**
     * The meaning of first through fifth depends on the constructor used, e.g. first is the URL
     * for a request builder, the task cache for reCAPTCHA lookups and the tracker for target
     * bookkeeping.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public int tag;

    /**
     * Tag 2 with every field set to a non-null empty string.
     */
    public TaggedHolder() {
        this.tag = 2;
        this.first = "";
        this.second = "";
        this.third = "";
        this.fourth = "";
        this.fifth = "";
    }

    /**
     * Only the URL in first is checked here; HttpRequest reads the method, headers, body and tags
     * from this same holder.
     */
    public final HttpRequest build() {
        if (this.first != null) {
            return new HttpRequest(this);
        }
        throw new IllegalStateException("url == null");
    }

    /**
     * Names of all missing required fields are collected before throwing, so if first and fifth
     * are both null the message is "Missing required properties: type overflowCount"; second and
     * fourth may be null.
     */
    public final ExceptionReport buildFrame() {
        String missing = "";
        if (this.first == null) {
            missing = " type";
        }
        if (this.third == null) {
            missing = missing.concat(" frames");
        }
        if (this.fifth == null) {
            missing = TextUtil.concat(missing, " overflowCount");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ExceptionReport((String) this.first, (String) this.second, (List) this.third, (ExceptionRecord) this.fourth, (Integer) this.fifth);
    }

    /**
     * Here third is the only optional field; with just second null the message ends in " symbol",
     * with second and fifth null it ends in " symbol importance".
     */
    public final FrameReport buildSymbol() {
        String missing = "";
        if (this.first == null) {
            missing = " pc";
        }
        if (this.second == null) {
            missing = missing.concat(" symbol");
        }
        if (this.fourth == null) {
            missing = TextUtil.concat(missing, " offset");
        }
        if (this.fifth == null) {
            missing = TextUtil.concat(missing, " importance");
        }
        if (missing.isEmpty()) {
            return new FrameReport((Long) this.first, (String) this.second, (String) this.third, (Long) this.fourth, (Integer) this.fifth);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * States live in the second map keyed by the boxed target id and are created on first use, so
     * later calls for the same id share one TargetState.
     */
    public final TargetState getOrCreateTargetState(int targetId) {
        TargetState state = (TargetState) ((Map) this.second).get(targetId);
        if (state != null) {
            return state;
        }
        TargetState newState = new TargetState();
        ((Map) this.second).put(targetId, newState);
        return newState;
    }

    /**
     * Adds an entry only for paths absent from the PathTree in first, pairing the absolute path
     * (third joined with the relative path) with the matching child of the snapshot in fourth;
     * value and accumulator are ignored.
     */
    @Override
    public final Object visit(NodePath relativePath, Object value, Object accumulator) {
        if (((PathTree) this.first).lookup(relativePath) == null) {
            ((List) this.second).add(new NodeEntry(((NodePath) this.third).child(relativePath), ((SnapshotNode) this.fourth).getChild(relativePath)));
        }
        return null;
    }

    public final boolean hasTarget(int targetId) {
        return getTarget(targetId) != null;
    }

    /**
     * Rules in order: an empty method is rejected; a body is rejected for methods that don't
     * permit one; POST, PUT, PATCH, PROPPATCH and REPORT need a body. So "GET" with a null body is
     * stored, while "POST" with a null body throws.
     */
    public final void setMethod(String method, RequestPayload body) {
        if (!method.isEmpty()) {
            if (body != null && !HttpMethods.permitsRequestBody(method)) {
                throw new IllegalArgumentException(TextUtil.join("method ", method, " must not have a request body."));
            } else if (body != null || !(method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT"))) {
                this.second = method;
                this.fourth = body;
            } else {
                throw new IllegalArgumentException(TextUtil.join("method ", method, " must have a request body."));
            }
        } else {
            throw new IllegalArgumentException("method.length() == 0");
        }
    }

    /**
     * A target counts as active when it has no state yet or its state has zero pending responses;
     * only then is its info looked up in the tracker, otherwise null is returned.
     */
    public final TargetInfo getTarget(int targetId) {
        TargetState state = (TargetState) ((Map) this.second).get(targetId);
        return (state == null || state.pendingResponses == 0) ? (TargetInfo) ((TargetTracker) this.first).targets.get(Integer.valueOf(targetId)) : null;
    }

    /**
     * Does nothing for inactive targets. A key the local store already holds for this target is
     * recorded as REMOVED; otherwise any earlier change for it is dropped, and hasChanges is set
     * in both cases.
     */
    public final void markTargetChange(int targetId, DocumentId key, DocumentRecord document) {
        if (hasTarget(targetId)) {
            TargetState state = getOrCreateTargetState(targetId);
            if (((TargetTracker) this.first).localStore.keysForTarget(targetId).contains(key)) {
                state.hasChanges = true;
                state.documentChanges.put(key, ChangeType.REMOVED);
            } else {
                state.hasChanges = true;
                state.documentChanges.remove(key);
            }
            // The fourth map records, per document key, every target id that touched it, creating
            // the set on first use.
            Set targetIds = (Set) ((Map) this.fourth).get(key);
            if (targetIds == null) {
                targetIds = new HashSet();
                ((Map) this.fourth).put(key, targetIds);
            }
            targetIds.add(Integer.valueOf(targetId));
            // A null document, as passed by resetTarget, leaves the stored updates in third
            // unchanged.
            if (document != null) {
                ((Map) this.third).put(key, document);
            }
        }
    }

    public final void setName(String name) {
        ((NamedBuilder) this.third).setName(name);
    }

    /**
     * Stricter than getTarget: a state must already exist with zero pending responses, or the
     * assertion fails.
     */
    public final void resetTarget(int targetId) {
        boolean isActive;
        if (((Map) this.second).get(targetId) == null || ((TargetState) ((Map) this.second).get(targetId)).pendingResponses != 0) {
            isActive = false;
        } else {
            isActive = true;
        }
        Assertions.hardAssert("Should only reset active targets", isActive);
        ((Map) this.second).put(targetId, new TargetState());
        Iterator iterator = ((TargetTracker) this.first).localStore.keysForTarget(targetId).iterator();
        while (true) {
            if (iterator.hasNext()) {
                markTargetChange(targetId, (DocumentId) iterator.next(), null);
            } else {
                return;
            }
        }
    }

    /**
     * When zzah.zzc accepts the tenant id it is replaced by "*". A task already in the first map
     * is reused unless forceRefresh is true; otherwise the config is requested and handed to
     * RecaptchaConfigContinuation together with this holder and the tenant id.
     */
    public final Task fetchRecaptchaTask(String tenantId, Boolean forceRefresh) {
        if (zzah.zzc(tenantId)) {
            tenantId = "*";
        }
        if (!forceRefresh.booleanValue()) {
            Task task = (Task) ((Map) this.first).get(tenantId);
            if (task != null) {
                return task;
            }
        }
        Task configTask = ((FirebaseAuth) this.fourth).e.zza(((FirebaseAuth) this.fourth).k, "RECAPTCHA_ENTERPRISE");
        return configTask.continueWithTask(new RecaptchaConfigContinuation(this, tenantId));
    }

    /**
     * A cached task is reused unless forceRefresh is set or the cache has nothing for the tenant;
     * either way the action continuation is chained onto the task.
     */
    public final Task fetchRecaptchaTaskForAction(String tenantId, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        if (zzah.zzc(tenantId)) {
            tenantId = "*";
        }
        Task task = (Task) ((Map) this.first).get(tenantId);
        if (forceRefresh.booleanValue() || task == null) {
            task = fetchRecaptchaTask(tenantId, forceRefresh);
        }
        return task.continueWithTask(new RecaptchaActionContinuation(recaptchaAction));
    }

    /**
     * Network callbacks report a single outcome to the object in fourth: onResponse reports TRUE,
     * while errors, failure after retry, cancellation and lack of connection report FALSE; onStart
     * and onFinish report nothing.
     */
    @Override
    public final void onError(byte[] body) {
        ((c_2) this.fourth).a(Boolean.FALSE);
    }

    @Override
    public final void onErrorAfterRetry() {
        ((c_2) this.fourth).a(Boolean.FALSE);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onNetworkNotConnected() {
        ((c_2) this.fourth).a(Boolean.FALSE);
    }

    @Override
    public final void onRequestCancelled() {
        ((c_2) this.fourth).a(Boolean.FALSE);
    }

    @Override
    public final void onResponse(byte[] body) {
        ((c_2) this.fourth).a(Boolean.TRUE);
    }

    @Override
    public final void onStart() {
    }

    /**
     * Runs once per page: items from the result's a and b lists are appended to the first and
     * second lists.
     */
    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            com.google.firebase.storage.i_2 result = (com.google.firebase.storage.i_2) task.getResult();
            ((List) this.first).addAll(result.a);
            ((List) this.second).addAll(result.b);
            String nextPageToken = result.c;
            // With a next-page token, the next page is requested through fifth on the executor in
            // third, with this holder as its continuation, so the loop repeats until a page has no
            // token; then fourth completes with all collected items.
            if (nextPageToken != null) {
                ((com.google.firebase.storage.o_2) this.fifth).d(null, nextPageToken).continueWithTask((Executor) this.third, this);
            } else {
                ((TaskCompletionSource) this.fourth).setResult(new com.google.firebase.storage.i_2((List) this.first, (List) this.second, null));
            }
        } else {
            ((TaskCompletionSource) this.fourth).setException(task.getException());
        }
        // The outcome goes to the TaskCompletionSource, so the returned task is only an already
        // completed placeholder.
        return Tasks.forResult(null);
    }

    @Override
    public final String toString() {
        // Only tag 12 gets a field-by-field description; every other tag uses the default Object
        // form.
        switch (this.tag) {
            case 12:
                StringBuilder sb = new StringBuilder();
                sb.append("RemoteEvent{snapshotVersion=");
                sb.append((VersionStamp) this.first);
                sb.append(", targetChanges=");
                sb.append((Map) this.second);
                sb.append(", targetMismatches=");
                sb.append((Map) this.third);
                sb.append(", documentUpdates=");
                sb.append((Map) this.fourth);
                sb.append(", resolvedLimboDocuments=");
                sb.append((Set) this.fifth);
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Tags 3, 4, 5, 7, 8, 9 and 15 leave every field null (tag 5 sets them explicitly). Tag 22
     * starts a request builder with method "GET", no tags and a NamedBuilder(3) for headers. Any
     * other tag sets every field to an empty string.
     */
    public TaggedHolder(int tag) {
        this.tag = tag;
        if (tag == 3) {
            return;
        }
        if (tag == 4) {
            return;
        }
        if (tag == 5) {
            this.first = null;
            this.second = null;
            this.third = null;
            this.fourth = null;
            this.fifth = null;
        } else if (tag == 7) {
        } else {
            if (tag == 8) {
                return;
            }
            if (tag != 9) {
                if (tag != 15) {
                    if (tag != 22) {
                        this.first = "";
                        this.second = "";
                        this.third = "";
                        this.fourth = "";
                        this.fifth = "";
                        return;
                    }
                    this.fifth = Collections.emptyMap();
                    this.second = "GET";
                    this.third = new NamedBuilder(3);
                }
            }
        }
    }

    /**
     * Delegates with a new SettingsHolder(15) as the settings.
     */
    public TaggedHolder(AppConfig appConfig, FirebaseAuth firebaseAuth) {
        this(appConfig, firebaseAuth, new SettingsHolder(15));
    }

    /**
     * The empty map in first is the per-tenant task cache read by the reCAPTCHA fetch methods;
     * second stays null.
     */
    public TaggedHolder(AppConfig appConfig, FirebaseAuth firebaseAuth, SettingsHolder settings) {
        this.tag = 6;
        this.first = new HashMap();
        this.third = appConfig;
        this.fourth = firebaseAuth;
        this.fifth = settings;
    }

    /**
     * Copies a built request back into builder form; a non-empty tag map is copied into a new
     * LinkedHashMap, so later edits don't reach the request's own map.
     */
    public TaggedHolder(HttpRequest request) {
        this.tag = 22;
        this.fifth = Collections.emptyMap();
        this.first = request.url;
        this.second = request.method;
        this.fourth = request.body;
        if (request.tags.isEmpty()) {
            this.fifth = Collections.emptyMap();
        } else {
            this.fifth = new LinkedHashMap(request.tags);
        }
        this.third = request.headers.newBuilder();
    }

    /**
     * Tag 13 holds per-target states in second, document updates in third and
     * document-to-target-id sets in fourth, all starting empty.
     */
    public TaggedHolder(TargetMetadataSource metadataSource) {
        this.tag = 13;
        this.second = new HashMap();
        this.third = new HashMap();
        this.fourth = new HashMap();
        this.fifth = new HashMap();
        this.first = metadataSource;
    }

    /**
     * Tag 17 with the TRANSFORM kind in fourth and the matrix in first.
     */
    public TaggedHolder(FlutterMutatorsStack stack, Matrix matrix) {
        this.tag = 17;
        this.fifth = stack;
        this.fourth = MutatorKind.TRANSFORM;
        this.first = matrix;
    }

    /**
     * Tag 17 with the CLIP_RECT kind in fourth and the rectangle in second.
     */
    public TaggedHolder(FlutterMutatorsStack stack, Rect rect) {
        this.tag = 17;
        this.fifth = stack;
        this.fourth = MutatorKind.CLIP_RECT;
        this.second = rect;
    }

    /**
     * Tag 17 with the CLIP_RRECT kind in fourth, the rectangle in second and the radii in third.
     */
    public TaggedHolder(FlutterMutatorsStack stack, Rect rect, float[] radii) {
        this.tag = 17;
        this.fifth = stack;
        this.fourth = MutatorKind.CLIP_RRECT;
        this.second = rect;
        this.third = radii;
    }

    /**
     * This generic form takes the fields in order and types the fifth argument as Iterable.
     */
    public TaggedHolder(Object first, Object second, Object third, Object fourth, Iterable fifth, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Same idea as the generic constructor above, but the fifth field comes first in the argument
     * list.
     */
    public TaggedHolder(Object fifth, Object first, Object second, Object third, Object fourth, int tag) {
        this.tag = tag;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Tag 0 wraps the same ExecutorService twice, with modes 1 and 0, in first and second.
     */
    public TaggedHolder(QueueConfig queueConfig, ExecutorService executorService, ResultHandler resultHandler, LogSink logSink) {
        this.tag = 0;
        this.first = new ExecutorAdapter(executorService, 1);
        this.second = new ExecutorAdapter(executorService, 0);
        this.third = queueConfig;
        this.fifth = resultHandler;
        this.fourth = logSink;
    }
}
