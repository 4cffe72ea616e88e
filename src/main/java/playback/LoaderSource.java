package playback;

/** Something that loads and may ask to go on loading. */
public interface LoaderSource {
}
