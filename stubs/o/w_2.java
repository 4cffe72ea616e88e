// Stand-in for an AppCompat internal: the activity delegate's status guard state.
package o;

public class w_2 {
    public android.view.View v;
    public android.graphics.Rect c0;
    public android.graphics.Rect d0;
    public android.view.ViewGroup A_3;
    public android.content.Context k;
    public android.view.View C;
    public boolean H;
}
