package provider;

/** A value that another library provides once it is there. */
public interface AppConfig {
    Object get();
}
