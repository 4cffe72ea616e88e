package ads;

/** The native placement the list pages share. */
public abstract class CurrentUserIdPlacementHolder {
    public static final CurrentUserIdPlacement instance = HelperHolder.helper;
}
