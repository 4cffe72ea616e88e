/*
 * Holds the remote config fetch interval and the connection timeout, both in seconds. The setters
 * reject negative values and return this, so calls can be chained. The copy constructor takes a
 * snapshot of a configured instance.
 */
package app.settings;

/**
 * Remote config fetch settings, in seconds; built from a builder instance by the copy constructor.
 */
public final class FetchSettings {
    public final int kind;
    /**
     * 12 * 60 * 60 = 43200 seconds, which is twelve hours.
     */
    public long minFetchInterval = 12 * 60 * 60;
    public long fetchTimeout = 60;

    public FetchSettings(int kind) {
        this.kind = kind;
    }

    public FetchSettings(FetchSettings builder) {
        this.kind = builder.kind;
        this.minFetchInterval = builder.minFetchInterval;
        this.fetchTimeout = builder.fetchTimeout;
    }

    public FetchSettings setMinFetchInterval(long seconds) {
        // Zero passes this check. Only a negative value throws, and the message includes the
        // rejected number.
        if (seconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
        }
        this.minFetchInterval = seconds;
        return this;
    }

    public FetchSettings setFetchTimeout(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Fetch connection timeout has to be a non-negative number. " + seconds + " is an invalid argument");
        }
        this.fetchTimeout = seconds;
        return this;
    }
}
