/*
 * Holds a long version; version 7 prints as VersionStamp{version=7}.
 */
package model;

public final class VersionStamp {
    public final long version;

    public VersionStamp(long version) {
        this.version = version;
    }

    @Override
    public final String toString() {
        return "VersionStamp{version=" + this.version + "}";
    }
}
