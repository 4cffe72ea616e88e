// Stand-in for a library internal: something that can be closed.
package H3;

public interface l_2 {
    void close();
}
