package app.text.core.common.font.util;

import com.google.myanmartools.TransliterateU2Z;

/**
 * Converts Myanmar Unicode text to Zawgyi for display in the "my" setting.
 */
public class FontConverter {

    public static final TransliterateU2Z converter = new TransliterateU2Z("Unicode to Zawgyi");

    public static String convert(String text) {
        return converter.convert(text);
    }
}
