/*
 * A fixed int tag and a settable name; since name is a String, the copy newBuilder makes shares
 * nothing that can change.
 */
package report;

public final class NamedBuilder {
    public final int tag;
    public String name;

    public NamedBuilder(int tag) {
        this.tag = tag;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * A copy, so edits to it leave this builder as it is.
     */
    public final NamedBuilder newBuilder() {
        NamedBuilder builder = new NamedBuilder(this.tag);
        builder.name = this.name;
        return builder;
    }
}
