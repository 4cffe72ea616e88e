// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package text;

import java.util.Collections;
import java.util.Map;

public class TextActionHandler {
    public Map<String, String> queryActions() {
        return Collections.emptyMap();
    }
}
