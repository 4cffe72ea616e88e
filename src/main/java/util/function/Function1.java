package util.function;

import app.util3.DateFormatUtil;

public interface Function1 extends DateFormatUtil {
    Object invoke(Object obj);
}
