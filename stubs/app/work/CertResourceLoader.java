// Stands in for an ad SDK internal (renamed in this tree): reads a bundled certificate.
package app.work;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CertResourceLoader {
    public final int kind;
    public final Context context;
    public final Object factory;

    public CertResourceLoader(int kind, Context context, Object factory) {
        this.kind = kind;
        this.context = context;
        this.factory = factory;
    }

    /** The raw resource as text. */
    public String readResource(int resId) throws Exception {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static ByteArrayInputStream toStream(String pem) {
        return new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8));
    }
}
