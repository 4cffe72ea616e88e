package app.vault;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ads2.AppHelper;

/**
 * Shared state of the vault list loading stages.
 */
public abstract class VaultLoadState 
{


    public static final ArrayList pendingKeys = new ArrayList();

    public static final ArrayList pendingVaults = new ArrayList();

    public static final ArrayList pendingCerts = new ArrayList();

    public static final ArrayList pendingTokens = new ArrayList();

    /** Stage number → job that loads that stage. */
    public static final LinkedHashMap stageStates = new LinkedHashMap();

    /** True once stage 1 has completed. */
    public static boolean stage1Done;

    /** True once stage 2 has completed. */
    public static boolean stage2Done;

    /** True once stage 3 has completed. */
    public static boolean stage3Done;

    /** True once stage 8 has completed. */
    public static boolean stage8Done;

    /**
     * Returns the name of a given stage for log messages.
     *
     * @param stage 1, 2, 3, or 8
     * @return stage name, or {@code ""} for unknown stages
     */
    public static String stageName(int stage) {
        switch (stage) {
            case 1: return AppHelper.decodeText("", "");
            case 2: return AppHelper.decodeText("", "");
            case 3: return AppHelper.decodeText("", "");
            case 8: return AppHelper.decodeText("", "");
            default: return "";
        }
    }
}
