/*
 * Wraps a boolean in two shared constants; the private constructor keeps them the only instances,
 * so they can be compared with ==.
 */
package template.model;

/**
 * A boolean; TRUE and FALSE are the only instances.
 */
public final class BooleanModel implements Model {
    public static final BooleanModel TRUE = new BooleanModel(true);
    public static final BooleanModel FALSE = new BooleanModel(false);

    private final boolean value;

    private BooleanModel(boolean value) {
        this.value = value;
    }

    public boolean getAsBoolean() {
        return value;
    }

    @Override
    public String toString() {
        // Gives the text true or false.
        return String.valueOf(value);
    }
}
