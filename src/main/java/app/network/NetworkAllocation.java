package app.network;

/** A connection that can be told to carry no further exchanges. */
public interface NetworkAllocation {
    void noNewExchanges();
}
