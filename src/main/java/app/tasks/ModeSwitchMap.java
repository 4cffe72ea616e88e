/*
 * Fills a static table indexed by the ordinals of CodecStringBuilder.values(3), mapping ordinal 2
 * to case 1, 0 to 2 and 1 to 3.
 */
package app.tasks;

import app.util.CodecStringBuilder;

// Switch table over the ordinals of a three-valued mode.
public abstract class ModeSwitchMap {
    public static final int[] SWITCH_MAP = new int[CodecStringBuilder.values(3).length];

    static {
        // Each slot is set in its own guarded block, so one failing assignment leaves the others
        // in place; an unset slot stays 0.
        try {
            SWITCH_MAP[2] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            SWITCH_MAP[0] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            SWITCH_MAP[1] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
