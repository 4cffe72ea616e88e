package app.backgesture;

import gesture.BackEventWrapper;

public interface BackProgressListener {
  void onBackInvoked();

  void onBackProgressed(BackEventWrapper event);

  void onBackStarted(BackEventWrapper event);

  void onBackCancelled();
}
