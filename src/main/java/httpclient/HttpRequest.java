/*
 * Copies a TaggedHolder's first to fifth slots, in order, into typed final fields.
 */
package httpclient;

import app.tagged.TaggedHolder;

import httpbody.RequestPayload;

import java.util.Map;

import report.NamedBuilder;

/**
 * A request built by a tag 22 TaggedHolder.
 */
public final class HttpRequest {
    public final Url url;
    public final String method;
    public final NamedBuilder headers;
    public final RequestPayload body;
    public final Map tags;

    public HttpRequest(TaggedHolder holder) {
        // A slot of the wrong type fails its cast with ClassCastException; a null slot stays null.
        this.url = (Url) holder.first;
        this.method = (String) holder.second;
        this.headers = (NamedBuilder) holder.third;
        this.body = (RequestPayload) holder.fourth;
        this.tags = (Map) holder.fifth;
    }
}
