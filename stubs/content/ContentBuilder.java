// Stand-in for an AndroidX core internal: the private builder behind ContentInfoCompat.Builder.
package content;

public interface ContentBuilder {
    void setLinkUri(android.net.Uri uri);
    androidx.core.view.ContentInfoCompat build();
    void setFlags(int flags);
    void setExtras(android.os.Bundle extras);
}
