package app.regex.cache;

import app.regex.PatternSpec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks if a String matches a pattern and
 * caches the compiled patterns
 */
public final class PatternChecker {

    public final PatternCache cache = new PatternCache(100);

    /**
     * Checks if a string matches a regex
     *
     * @param partial if true then a match at the start is enough
     */
    public boolean matches(CharSequence s, PatternSpec pattern, boolean partial) {

        // An empty regex never matches, and it is neither compiled nor cached.
        if (pattern.regex.length() == 0) {
            return false;
        }

        // Retrieve the pattern
        Pattern regex = cache.getOrCompile(pattern.regex);

        Matcher matcher = regex.matcher(s);
        // lookingAt needs a match anchored at the start and matches needs the whole input, so
        // partial decides only the prefix-only case.
        if (matcher.lookingAt()) {
            if (matcher.matches()) {
                return true;
            } else {
                return partial;
            }
        }
        return false;
    }

}
