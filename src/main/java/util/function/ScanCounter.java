package util.function;

import app.util3.DateFormatUtil;

public interface ScanCounter extends DateFormatUtil {}
