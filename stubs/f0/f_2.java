// Stand-in for an AndroidX core internal: the content-info view behind ContentInfoCompat.
package f0;

public interface f_2 {
    android.content.ClipData a();
    int d();
    android.view.ContentInfo i();
    int j();
}
