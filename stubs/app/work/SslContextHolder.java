// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.work;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslContextHolder {
    public final SSLContext sslContext;
    public final TrustManagerFactory trustManagerFactory;
    public final boolean flag;
    public final int kind;

    public SslContextHolder(SSLContext sslContext, TrustManagerFactory trustManagerFactory, boolean flag, int kind) {
        this.sslContext = sslContext;
        this.trustManagerFactory = trustManagerFactory;
        this.flag = flag;
        this.kind = kind;
    }
}
