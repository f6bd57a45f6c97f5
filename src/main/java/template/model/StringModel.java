/*
 * Wraps a String as a template value; toString returns the string itself, which may be null.
 */
package template.model;

/**
 * A string.
 */
public class StringModel implements Model {
    private final String value;

    public StringModel(String value) {
        this.value = value;
    }

    public String getAsString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
