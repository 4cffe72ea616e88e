package ads;

/** The lock the shared guide banner is read under. */
public abstract class SecondHelper {
}
