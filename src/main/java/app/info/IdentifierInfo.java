package app.info;

/** The installation identifier of a crash report. */
public final class IdentifierInfo extends IdentifierHolder {
    public final String identifier;

    public IdentifierInfo(String identifier) {
        this.identifier = identifier;
    }
}
