package launch;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The candidate settings screens of a vendor, by slot. */
public final class IntentRegistry {
    public final List<Intent> primaryIntents = new ArrayList<>();
    public final List<Intent> extraIntents = new ArrayList<>();
    public final List<Intent> secondaryIntents = new ArrayList<>();
}
