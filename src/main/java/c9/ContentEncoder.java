package c9;

/** The media type of text content. */
public class ContentEncoder extends ContentEncoding {
    public ContentEncoder(final String mediaType) {
        super(mediaType);
    }
}
