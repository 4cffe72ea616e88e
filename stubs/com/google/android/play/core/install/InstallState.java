// Stand-in for Play in-app update's install state: no update ever runs here.
package com.google.android.play.core.install;

public abstract class InstallState {
}
