package util.function;

import app.util3.DateFormatUtil;

public interface AppConfig extends DateFormatUtil {}
