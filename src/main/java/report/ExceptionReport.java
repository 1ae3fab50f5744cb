/*
 * Final fields describe an exception; causedBy can hold another report, so causes chain, and the
 * constructor checks nothing, so any field may be null.
 */
package report;

import java.util.List;

public final class ExceptionReport implements ExceptionRecord {
    public final String type;
    public final String reason;
    public final List frames;
    public final ExceptionRecord causedBy;
    public final Integer overflowCount;

    public ExceptionReport(String type, String reason, List frames, ExceptionRecord causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
