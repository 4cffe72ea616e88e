/*
 * Thin static wrappers, each forwarding one call to the platform: content-trigger settings on a
 * JobInfo.Builder, the routed audio device, MediaCodec crypto patterns and an animated progress
 * update. Two of the methods have empty bodies.
 */
package app.tasks;

import android.app.job.JobInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.MediaCodec;
import android.net.Uri;

public abstract class JobApiHelper {
	public static void noOp() {
	}

	public static void setContentMaxDelay(JobInfo.Builder builder, long delay) {
		// Sets the maximum delay, in milliseconds, between seeing content changes and running the
		// job.
		builder.setTriggerContentMaxDelay(delay);
	}

	public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
		return new JobInfo.TriggerContentUri(uri, flags);
	}

	public static AudioDeviceInfo getRoutedDevice(AudioRouting ar) {
		return ar.getRoutedDevice();
	}

	public static MediaCodec.CryptoInfo.Pattern createDefaultCryptoPattern() {
		// Both block counts are zero.
		return new MediaCodec.CryptoInfo.Pattern(0, 0);
	}

	public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int encryptBlocks, int skipBlocks) {
		return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
	}

	public static void doNothing() {
	}

	public static void setProgressAnimated(TimedProgressBar bar, int progress) {
		// The true argument requests an animated change to the new value.
		bar.setProgress(progress, true);
	}

	public static void setContentUpdateDelay(JobInfo.Builder builder, long delay) {
		builder.setTriggerContentUpdateDelay(delay);
	}

	public static void addContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
		builder.addTriggerContentUri(uri);
	}
}
