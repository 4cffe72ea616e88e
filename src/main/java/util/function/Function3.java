package util.function;

import app.util3.DateFormatUtil;

public interface Function3 extends DateFormatUtil {
    Object invoke(Object obj, Object obj2, Object obj3);
}
