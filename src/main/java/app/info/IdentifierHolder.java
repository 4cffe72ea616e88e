package app.info;

/** The installation identifier part of a crash report. */
public abstract class IdentifierHolder {
}
