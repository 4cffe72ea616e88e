/*
 * Firebase ObjectEncoder that writes an OS description as four fields: platform, version,
 * buildVersion and jailbroken. The names come from static FieldDescriptors that are created once
 * and shared by every encode call.
 */
package app.info;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OsInfoEncoder implements ObjectEncoder<Object> {
    public static final OsInfoEncoder INSTANCE = new OsInfoEncoder();
    public static final FieldDescriptor platformKey = FieldDescriptor.of("platform");
    public static final FieldDescriptor versionKey = FieldDescriptor.of("version");
    public static final FieldDescriptor buildVersionKey = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor jailbrokenKey = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object value, ObjectEncoderContext context) throws IOException {
        OsInfo info = (OsInfo) value;
        ObjectEncoderContext ctx = context;
        // The value must be both an OsInfo and a ViewUtils, or a cast throws ClassCastException
        // before any field is written.
        ViewUtils viewUtils = (ViewUtils) info;
        ctx.add(platformKey, viewUtils.platform);
        ctx.add(versionKey, viewUtils.version);
        ctx.add(buildVersionKey, viewUtils.buildVersion);
        ctx.add(jailbrokenKey, viewUtils.jailbroken);
    }
}
