package app.info;

import java.io.IOException;

public final class IdentifierEncoder implements O6.d_2 {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final O6.c_2 identifierKey = O6.c_2.a("identifier");

    @Override
    public final void a(Object value, Object context) throws IOException {
        IdentifierHolder holder = (IdentifierHolder) value;
        O6.e_2 ctx = (O6.e_2) context;
        String identifier = ((IdentifierInfo) holder).identifier;
        ctx.g(identifierKey, identifier);
    }
}
