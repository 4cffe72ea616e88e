package adsdk;

/** Holds the provider that gives the SDK its context. */
public class ContextHolder {
    public Object provider;
}
