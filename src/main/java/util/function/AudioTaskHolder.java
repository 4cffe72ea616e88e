package util.function;

import app.util3.DateFormatUtil;

public interface AudioTaskHolder extends DateFormatUtil {}
