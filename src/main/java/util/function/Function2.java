package util.function;

import app.util3.DateFormatUtil;

public interface Function2 extends DateFormatUtil {
    Object invoke(Object obj, Object obj2);
}
