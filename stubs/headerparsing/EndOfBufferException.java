// Stands in for a library internal (renamed in this tree): called members only, no work.
package headerparsing;

import java.io.IOException;

public class EndOfBufferException extends IOException {
    public EndOfBufferException() {
        super("Unexpectedly reached end of a file");
    }
}
