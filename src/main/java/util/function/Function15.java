package util.function;

import app.util3.DateFormatUtil;

public interface Function15 extends DateFormatUtil {}
