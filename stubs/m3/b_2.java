// Stand-in for an injection-library internal (renamed in this tree): the module holding the context.
package m3;

public class b_2 {
    public Object b;
}
