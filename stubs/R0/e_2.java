// Stands in for a library internal (renamed in this tree): called members only, no work.
package R0;

public class e_2 {
}
