package template.builtins;

import java.util.List;

/**
 * A built-in applied to a loop variable (item?index, item?has_next ...): evaluated against the loop's
 * context.
 */
abstract class LoopVarBuiltin {

    abstract template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env)
            throws template.model.ModelEvaluationException;

    /** Refuses an argument list shorter than min or longer than max. */
    static void checkArgCount(List list, int min, int max) throws template.model.ModelException {
        int count = list == null ? 0 : list.size();
        if (count < min || count > max) {
            throw new template.model.ModelException("Expected " + (min == max ? String.valueOf(min)
                    : max == Integer.MAX_VALUE ? "at least " + min : min + " to " + max)
                    + " argument(s), but got " + count);
        }
    }
}
