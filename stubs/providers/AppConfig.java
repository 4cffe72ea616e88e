// Stands in for a library internal (renamed in this tree): called members only, no work.
package providers;

public interface AppConfig {
    Object get();
}
