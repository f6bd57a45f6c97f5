package template.model;

/**
 * Raised when a built-in cannot evaluate its model.
 */
public class ModelEvaluationException extends ModelException {
    public ModelEvaluationException(String message) {
        super(message);
    }
}
