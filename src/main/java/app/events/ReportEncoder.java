package app.events;

/** The one encoder that the report classes are registered with. */
public final class ReportEncoder {
    public static final ReportEncoder INSTANCE = new ReportEncoder();
}
