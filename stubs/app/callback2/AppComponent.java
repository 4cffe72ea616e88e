// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.callback2;

import android.view.Surface;

import events.ChatController;

public class AppComponent {
    public Host host;

    public static class Host {
        public ChatController collector;

        public void setOutputSurface(Surface surface) {
        }

        public void setSurface(Surface surface) {
        }
    }

    public Host owner;
}
