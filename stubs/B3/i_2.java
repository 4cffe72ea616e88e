// Stand-in for an image-library internal: thrown when the stream ends early.
package B3;

public class i_2 extends java.io.IOException {
}
