// Stands in for a Play review internal (renamed in this tree): called members only, no work.
package util;

public class Store {
}
