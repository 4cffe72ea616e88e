package adsdk;

import app.tasks.Banner;

/** A banner of swipeable cards. */
public class CardBanner extends Banner {
}
