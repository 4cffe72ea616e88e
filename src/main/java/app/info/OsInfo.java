package app.info;

/** The operating system part of a crash report. */
public abstract class OsInfo {
}
