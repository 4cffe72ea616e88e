/*
 * Receives the four phases of a back gesture (start, progress, cancel and invoke), with each event
 * in BackEventCompat form.
 */
package app.backgesture;

import androidx.activity.BackEventCompat;

public interface BackProgressListener {
  void onBackInvoked();

  void onBackProgressed(BackEventCompat event);

  void onBackStarted(BackEventCompat event);

  void onBackCancelled();
}
