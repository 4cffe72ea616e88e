package util.function;

import app.util3.DateFormatUtil;

public interface ImageSize2 extends DateFormatUtil {}
