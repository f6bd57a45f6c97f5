package template.builtins;

/**
 * An error of the template being evaluated (not of a model).
 */
public class EvalException extends Exception {
    public EvalException(String message, Environment env) {
        super(env == null || env.getTemplateName() == null ? message : env.getTemplateName() + ": " + message);
    }
}
