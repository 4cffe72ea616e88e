package adsdk;

import app.tasks.Banner;

/** A banner the engine shows with its own layout. */
public class PromoBanner extends Banner {
}
