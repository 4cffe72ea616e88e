// Stand-in for a library internal: a fragment record, only printed.
package H3;

public class i_2 {
}
