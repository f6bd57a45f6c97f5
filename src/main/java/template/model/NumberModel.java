/*
 * Wraps a Number as a template value; toString gives its text, or the text null for a null value.
 */
package template.model;

/**
 * A number.
 */
public class NumberModel implements Model {
    private final Number value;

    public NumberModel(Number value) {
        this.value = value;
    }

    public Number getAsNumber() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
