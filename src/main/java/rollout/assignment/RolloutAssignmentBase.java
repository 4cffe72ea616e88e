/*
 * Abstract base for rollout assignment values. Its static initializer sets CURRENT_VERSION to 0
 * and registers DateFormatUtil.INSTANCE in a new EncoderRegistry for this class and
 * RolloutAssignmentValue.
 */
package rollout.assignment;

import encoders.EncoderRegistry;

public abstract class RolloutAssignmentBase {
    public static final int CURRENT_VERSION;

    static {
        CURRENT_VERSION = 0;
        EncoderRegistry encoderRegistry = new EncoderRegistry();
        DateFormatUtil dateFormatUtil = DateFormatUtil.INSTANCE;
        encoderRegistry.register(RolloutAssignmentBase.class, dateFormatUtil);
        encoderRegistry.register(RolloutAssignmentValue.class, dateFormatUtil);
    }
}
