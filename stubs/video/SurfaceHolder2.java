// Stands in for a media player internal (renamed in this tree): called members only, no work.
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.callback2.AppComponent;

public class SurfaceHolder2 {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final List<AppComponent> listeners = new ArrayList<>();
}
