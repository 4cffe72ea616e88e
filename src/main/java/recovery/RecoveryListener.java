package recovery;

/** Told by a recovery progress dialog how many of the files it was given were recovered. */
public interface RecoveryListener {
    void onRecoveryFinished(int total, int recovered);
}
