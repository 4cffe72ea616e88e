// Stands in for a Firebase measurement internal (renamed in this tree): told the answer of a network request.
package app.measurement.lifecycle;

import java.io.IOException;

public interface NetworkResponseListener {
    void onResponse(int httpCode, IOException exception, byte[] response);
}
