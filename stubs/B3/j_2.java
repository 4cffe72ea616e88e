// Stand-in for an image-library internal: a byte reader over a stream.
package B3;

public interface j_2 {
    short t() throws java.io.IOException;
    int f() throws java.io.IOException;
    long g(long bytesLength) throws java.io.IOException;
}
