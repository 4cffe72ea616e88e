/*
 * Holds a shared default AudioSinkState built with the value 25.
 */
package app.clean2;

import app.work.AudioSinkState;

public abstract class ScanConfig {
    public static final AudioSinkState DEFAULT_CONFIG = new AudioSinkState(25);
}
