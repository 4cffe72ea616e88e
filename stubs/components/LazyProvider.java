// Stands in for a library internal (renamed in this tree): called members only, no work.
package components;

import providers.ProviderListener;

public class LazyProvider {
    public static final Object NOT_PROVIDED = new Object();
    public Object delegate = NOT_PROVIDED;
    public ProviderListener handler;
}
