// Stands in for a library internal (renamed in this tree): called members only, no work.
package navigation;

public class OnBackPressedCallback {
}
