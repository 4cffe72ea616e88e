/*
 * Immutable record of one rollout assignment: rollout, variant, parameter key, parameter value and
 * template version. equals compares all five fields, and hashCode mixes them in the same order.
 * Instances with equal fields therefore act as the same key in hash maps and sets. toString prints
 * every field inside a fixed "RolloutAssignment{...}" wrapper.
 */
package rollout.assignment;

import com.applovin.impl.N_2;

public final class RolloutAssignmentValue extends RolloutAssignmentBase {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    /**
     * The strings are not null-checked; a null field makes equals and hashCode throw
     * NullPointerException.
     */
    public RolloutAssignmentValue(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean zEquals;
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignmentBase) {
            RolloutAssignmentBase rolloutAssignmentBase = (RolloutAssignmentBase) obj;
            if (this.rolloutId.equals(((RolloutAssignmentValue) rolloutAssignmentBase).rolloutId)) {
                RolloutAssignmentValue rolloutAssignmentValue = (RolloutAssignmentValue) rolloutAssignmentBase;
                // Strings are compared with equals and the version with ==, which matches the
                // fields hashCode uses.
                if (this.variantId.equals(rolloutAssignmentValue.variantId) && this.parameterKey.equals(rolloutAssignmentValue.parameterKey) && this.parameterValue.equals(rolloutAssignmentValue.parameterValue) && this.templateVersion == rolloutAssignmentValue.templateVersion) {
                    zEquals = true;
                } else {
                    zEquals = false;
                }
            } else {
                zEquals = false;
            }
        } else {
            zEquals = false;
        }
        return zEquals;
    }

    @Override
    public final int hashCode() {
        // Each string hash is XORed into the running value, which is then multiplied by 1000003,
        // in field order, starting from 1000003.
        int iHashCode = (((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long j = this.templateVersion;
        // The long is folded to an int by XORing its high and low 32 bits. For example,
        // templateVersion 1 contributes 1, and 4294967296 (2^32) also contributes 1.
        return ((int) (j ^ (j >>> 32))) ^ iHashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return N_2.o(sb, this.templateVersion, "}");
    }
}
