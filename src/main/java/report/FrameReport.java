/*
 * Holds five frame fields; all are reference types and the constructor checks none, so each may be
 * null, as file is when unset.
 */
package report;

public final class FrameReport {
    public final Long pc;
    public final String symbol;
    public final String file;
    public final Long offset;
    public final Integer importance;

    public FrameReport(Long pc, String symbol, String file, Long offset, Integer importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
