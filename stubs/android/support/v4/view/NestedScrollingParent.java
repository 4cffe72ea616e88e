// Stand-in for the support library's NestedScrollingParent, which SmartRefreshLayout's classes still name
// (jetifier maps it to AndroidX in a Gradle build); it is the AndroidX interface under the old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
