package app.tasks;

public abstract class UnityDetector {
	public static int flags;

	static {
		// Bit 2 marks debug mode. Bit 1 is set only when one of the Unity checks below succeeds.
		if (DebugFlags.enabled) {
			flags |= 2;
		}
		// Unity is detected by its player class or, failing that, by its native library
		detect: {
			try {
				Class.forName("com.unity3d.player.UnityPlayerActivity");
			} catch (Throwable ignored1) {
				try {
					Runtime.getRuntime().loadLibrary("unity");
				} catch (Throwable ignored2) {
					// Both checks failed, so the block exits with bit 1 left clear.
					break detect;
				}
			}
			flags |= 1;
		}
	}

}
