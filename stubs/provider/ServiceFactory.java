// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package provider;

public interface ServiceFactory {
    Object newService();
}
