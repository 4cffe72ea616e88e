// Stand-in for Play in-app update's install state (obfuscated name): no update ever runs here.
package com.google.android.play.core.install;

public class zza {
}
