package template.model;

/**
 * Raised when a model cannot give the value asked of it.
 */
public class ModelException extends Exception {
    public ModelException(String message) {
        super(message);
    }
}
