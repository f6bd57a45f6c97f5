package template.builtins;

/**
 * A built-in applied to a hash (?keys, ?values).
 */
abstract class HashBuiltin {

    abstract template.model.Model evaluateHash(template.model.HashModel args, Environment env)
            throws template.model.ModelException, EvalException;

    /** The error for a hash whose answer to the built-in is not a usable value. */
    EvalException newInvalidValueException(String builtinName, template.model.HashModel hash, Environment env) {
        return new EvalException("?" + builtinName + " got an invalid value from " + hash.getClass().getName(), env);
    }
}
