// Stand-in for Play in-app update's install state listener: never called here.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
