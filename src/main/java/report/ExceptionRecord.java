package report;

/**
 * The cause of an exception report.
 */
public interface ExceptionRecord {
}
