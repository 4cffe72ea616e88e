// Stands in for a library internal (renamed in this tree): called members only, no work.
package x2;

public class j_2 {
}
