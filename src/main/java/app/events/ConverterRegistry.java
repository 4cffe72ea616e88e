/*
 * Builds, once at class load, a JSON encoder configuration that maps both this class and
 * EventRecord to the shared ReportEncoder, and wraps it in a DelegatingHandler.
 */
package app.events;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import app.handler.DelegatingHandler;

public abstract class ConverterRegistry {
    public static final DelegatingHandler registry;

    static {
        JsonDataEncoderBuilder config = new JsonDataEncoderBuilder();
        ReportEncoder encoder = ReportEncoder.INSTANCE;
        config.register(ConverterRegistry.class, encoder);
        config.register(EventRecord.class, encoder);
        registry = new DelegatingHandler(config, 7);
    }
}
