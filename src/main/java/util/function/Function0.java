package util.function;

import app.util3.DateFormatUtil;

public interface Function0 extends DateFormatUtil {
    Object invoke();
}
