// Stands in for a library internal (renamed in this tree): called members only, no work.
package diagnostics;

import java.io.Serializable;

public interface DiagnosticCallback {
    void onDiagnosticResult(int code, Serializable data);
}
