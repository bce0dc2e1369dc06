/*
 * Small string helpers built on Java string conversion, so a null value becomes the text "null".
 */
package common.util;

import android.widget.TextView;

public class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(Object value, String suffix) {
        return value + suffix;
    }

    /**
     * The builder is appended to in place, so reusing one builder across calls accumulates text.
     */
    public static void setConcatText(StringBuilder builder, Object value, String suffix, TextView textView) {
        textView.setText(builder.append(value).append(suffix).toString());
    }
}
