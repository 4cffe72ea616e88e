// Stands in for Google Data Transport internals (renamed in this tree): called members only, no work.
package app.transport;

public class Payload {
    public String backendName;
}
