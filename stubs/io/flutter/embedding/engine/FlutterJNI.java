// Stand-in for Flutter's FlutterJNI: no engine is ever attached here.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean isAttached() {
        return false;
    }

    public void unregisterTexture(long textureId) {
    }

    public void prefetchDefaultFontManager() {
    }
}
