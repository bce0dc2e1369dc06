package app.regex;

/**
 * A pattern to check against: PatternChecker reads only its regex.
 */
public class PatternSpec {
    public String regex;
}
