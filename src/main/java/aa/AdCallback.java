/*
 * Holds two unrelated static helpers: one serializes a DOM node as XML through a JAXP Transformer,
 * the other lazily creates a shared background Handler.
 */
package aa;

import java.io.Writer;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public final class AdCallback {
    private AdCallback() {}

    /** Writes the node as XML to the writer, with the given output properties (OutputKeys names). */
    public static void writeXml(Node node, Writer writer, Map<String, String> properties) throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // The XML declaration is left out by default; since the caller's properties are applied
        // afterwards, a caller that passes OMIT_XML_DECLARATION gets its own value.
        if (!properties.containsKey(OutputKeys.OMIT_XML_DECLARATION)) {
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        }
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            transformer.setOutputProperty(entry.getKey(), entry.getValue());
        }
        transformer.transform(new DOMSource(node), new StreamResult(writer));
    }

    private static android.os.Handler executor;

    /** The background handler that runs scan tasks off the main thread. */
    public static synchronized android.os.Handler getExecutor() {
        // Synchronized, so concurrent first calls still start only one thread; the thread is
        // started before getLooper, which gives no looper for a thread that is not running.
        if (executor == null) {
            android.os.HandlerThread thread = new android.os.HandlerThread("scan");
            thread.start();
            executor = new android.os.Handler(thread.getLooper());
        }
        return executor;
    }
}
