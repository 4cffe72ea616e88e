/*
 * Firebase ObjectEncoder that writes the identifier string of an IdentifierInfo under the field
 * name identifier. The value is cast to IdentifierHolder and then to IdentifierInfo, so any other
 * object throws ClassCastException before a field is written.
 */
package app.info;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class IdentifierEncoder implements ObjectEncoder<Object> {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor identifierKey = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object value, ObjectEncoderContext context) throws IOException {
        IdentifierHolder holder = (IdentifierHolder) value;
        ObjectEncoderContext ctx = context;
        String identifier = ((IdentifierInfo) holder).identifier;
        ctx.add(identifierKey, identifier);
    }
}
