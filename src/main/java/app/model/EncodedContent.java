/*
 * Abstract content base with two constructors. They forward either text or raw bytes, together
 * with their ContentEncoding, to ContentBase.
 */
package app.model;

import c9.ContentEncoding;

public abstract class EncodedContent extends ContentBase {

    public EncodedContent(final String text, final ContentEncoding encoding) {
        super(text, encoding);
    }

    public EncodedContent(final byte[] bytes, final ContentEncoding encoding) {
        super(bytes, encoding);
    }

}
