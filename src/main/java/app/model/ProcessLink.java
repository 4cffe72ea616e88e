/*
 * Value pairing a nullable Integer pid with a nullable URI string. toMap emits pid and then uri.
 * equals and hashCode compare both fields after the ValueBase check.
 */
package app.model;

import java.util.LinkedHashMap;

public final class ProcessLink extends ValueBase {

    public Integer pid;
    public String uri;

    @Override
    public final LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        map.put("pid", pid);
        map.put("uri", uri);
        return map;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final var other = (ProcessLink) obj;
        // Integer.equals compares by value, so two separately boxed pids of 7 still match.
        if (pid == null) {
            if (other.pid != null) {
                return false;
            }
        }
        else if (!pid.equals(other.pid)) {
            return false;
        }
        if (uri == null) {
            if (other.uri != null) {
                return false;
            }
        }
        else if (!uri.equals(other.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Example: with pid 7 and uri null, the result is 31*(31*base+7)+0, where base is the
        // ValueBase hash.
        result = prime * result + (pid == null ? 0 : pid.hashCode());
        result = prime * result + (uri == null ? 0 : uri.hashCode());
        return result;
    }

}
