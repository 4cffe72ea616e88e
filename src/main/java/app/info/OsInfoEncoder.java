package app.info;

import java.io.IOException;

public final class OsInfoEncoder implements O6.d_2 {
    public static final OsInfoEncoder INSTANCE = new OsInfoEncoder();
    public static final O6.c_2 platformKey = O6.c_2.a("platform");
    public static final O6.c_2 versionKey = O6.c_2.a("version");
    public static final O6.c_2 buildVersionKey = O6.c_2.a("buildVersion");
    public static final O6.c_2 jailbrokenKey = O6.c_2.a("jailbroken");

    @Override
    public final void a(Object value, Object context) throws IOException {
        OsInfo info = (OsInfo) value;
        O6.e_2 ctx = (O6.e_2) context;
        ViewUtils viewUtils = (ViewUtils) info;
        ctx.b(platformKey, viewUtils.platform);
        ctx.g(versionKey, viewUtils.version);
        ctx.g(buildVersionKey, viewUtils.buildVersion);
        ctx.f(jailbrokenKey, viewUtils.jailbroken);
    }
}
