package app.section;

import app.config.AppConfig;
import app.media.BitReader;
import app.media.SwitchViewHolder;
import app.output.OutputProvider;

/** A reader of one table section of a transport stream. */
public interface PrepareCallback {
    void onPrepare(SwitchViewHolder switchViewHolder, OutputProvider outputProvider, AppConfig appConfig);

    void parseTable(BitReader reader);
}
