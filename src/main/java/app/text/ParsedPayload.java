package app.text;

import java.util.List;

/** The items a PayloadParser emitted for one payload, in order. */
public final class ParsedPayload {
    public final List<?> items;

    public ParsedPayload(List<?> items) {
        this.items = items;
    }
}
