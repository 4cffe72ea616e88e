// Stand-in for a Flutter plugin internal (renamed in this tree): a reply callback.
package Ma;

public interface f_2 {
    void a(Object value);
}
