// Stand-in for an ad SDK internal (renamed in this tree): a native ad's view holder.
package A7;

import android.view.View;
import android.webkit.WebView;

public class R2_2 {
    public Bridge a;
    public View b;
    public Holder k;
    public AdRef l;

    public static class AdRef {
        public Object target;
    }

    public static class Holder {
        public AdView view;
    }

    public static class AdView {
        public View adChoicesView;
    }

    public interface Bridge {
        void e(WebView webView, A1.e_2 obstruction);

        void h();
    }
}
