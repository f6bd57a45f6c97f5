/*
 * Two hash built-ins that return a hash's keys or its values as a sequence and raise an error when
 * the hash yields none.
 */
package template.builtins;

/**
 * Built-ins that return the keys or the values of a hash.
 */
class Builtins {
    /**
     * Private constructor: the class only groups its nested built-ins and cannot be instantiated
     * from outside.
     */
    private Builtins() { }

    static class KeysBuiltin extends HashBuiltin {
        @Override
        template.model.Model evaluateHash(template.model.HashModel args, Environment env) 
        throws template.model.ModelException, EvalException {
            template.model.CollectionModel result = args.keys();
            // A null collection throws the exception that newInvalidValueException builds, with
            // "keys" passed as the built-in's name.
            if (result == null) {
                throw newInvalidValueException("keys", args, env);
            }
            // A result that is already a SequenceModel is returned as is; any other collection is
            // wrapped in a CollectionSequence.
            return result instanceof template.model.SequenceModel ? result : new CollectionSequence(result);
        }
    }

    static class ValuesBuiltin extends HashBuiltin {
        @Override
        template.model.Model evaluateHash(template.model.HashModel args, Environment env) 
        throws template.model.ModelException, EvalException {
            template.model.CollectionModel result = args.values();
            if (result == null) {
                throw newInvalidValueException("values", args, env);
            }
            // Same null check and wrapping as KeysBuiltin, with "values" passed as the name.
            return result instanceof template.model.SequenceModel ? result : new CollectionSequence(result);
        }
    }

}
