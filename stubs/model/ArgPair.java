// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package model;

public class ArgPair {
    public Object first;
    public Object second;
}
