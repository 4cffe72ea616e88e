// Stand-in for an injection-library internal: a value provider.
package R4;

public interface b_2 {
    Object get();
}
