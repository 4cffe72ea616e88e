// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.certs;

public final class DigitalGovCertsUtils {
    public static volatile boolean initialized;
    public static volatile Object certData;
}
