package util.function;

import app.util3.DateFormatUtil;

public interface Function16 extends DateFormatUtil {}
