package app.model;

import java.util.LinkedHashMap;

/** A value with no fields of its own. */
public abstract class BaseValue extends ValueBase {

    @Override
    public LinkedHashMap<String, Object> toMap() {
        return new LinkedHashMap<>();
    }
}
