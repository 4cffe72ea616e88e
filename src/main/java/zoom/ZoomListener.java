package zoom;

/** Told of a pinch on a grid: in shows fewer columns, out more. */
public interface ZoomListener {
    void onZoomIn();

    void onZoomOut();
}
