package web;

import java.util.HashMap;
import java.util.Map;

/** Options passed along with a script put into a web view. */
public final class ScriptOptions {
    public final Map<String, String> values = new HashMap<>();
}
