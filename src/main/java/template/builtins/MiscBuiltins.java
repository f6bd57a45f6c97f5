/*
 * Loop-variable built-ins, each computing its value from the current LoopContext: either its
 * zero-based index or whether more items follow. AbstractBooleanBuiltin turns a subclass's test
 * into BooleanModel.TRUE or FALSE, so the boolean built-ins only implement test. Odd and even
 * follow one-based counting throughout, so index 0 is the first item and counts as odd.
 * RandomBuiltin returns a method model that picks among its call arguments by the loop index.
 */
package template.builtins;

import java.util.List;

/**
 * Miscellaneous built-in implementations.
 */
class MiscBuiltins {

    /**
     * True while items remain after the current one, so it is false only on the last item.
     */
    static class BooleanBuiltin extends AbstractBooleanBuiltin {
        @Override
        protected boolean test(LoopBlock.LoopContext call, Environment env) {
            return call.hasNext();
        }
    }

    /**
     * Inverse of BooleanBuiltin: true only on the last item.
     */
    static class NegatedBooleanBuiltin extends AbstractBooleanBuiltin {
        @Override
        protected boolean test(LoopBlock.LoopContext call, Environment env) {
            return !call.hasNext();
        }
    }

    /**
     * True only on the first item, where the index is 0.
     */
    static class ZeroBuiltin extends AbstractBooleanBuiltin {
        @Override
        protected boolean test(LoopBlock.LoopContext call, Environment env) {
            return call.getIndex() == 0;
        }
    }

    /**
     * Index 1 (the second item) gives 1 % 2 = 1, so the result is true; indexes 0 and 2 give
     * false.
     */
    static class EvenBuiltin extends AbstractBooleanBuiltin {
        @Override
        protected boolean test(LoopBlock.LoopContext call, Environment env) {
            // Parity counted from one, as for the parity names: the first item (index 0) is odd.
            return call.getIndex() % 2 != 0;
        }
    }
    
    /**
     * Index 0 gives 0 % 2 == 0, so the first, third and fifth items report true.
     */
    static class OddBuiltin extends AbstractBooleanBuiltin {
        @Override
        protected boolean test(LoopBlock.LoopContext call, Environment env) {
            return call.getIndex() % 2 == 0;
        }
    }

    /**
     * Index 0 yields "odd" and index 1 yields "even"; the two StringModel instances are created
     * once and returned on every call.
     */
    static class OddEvenLowerBuiltin extends LoopVarBuiltin {
        private static final template.model.StringModel oddString = new template.model.StringModel("odd");
        private static final template.model.StringModel evenString = new template.model.StringModel("even");

        @Override
        template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env)
        throws template.model.ModelEvaluationException {
            return ((call.getIndex() % 2) == 0) ? oddString : evenString;
        }
    }

    /**
     * Same mapping as OddEvenLowerBuiltin but with capitalized text, so index 0 yields "Odd".
     */
    static class OddEvenBuiltin extends LoopVarBuiltin {
        private static final template.model.StringModel oddValue = new template.model.StringModel("Odd");
        private static final template.model.StringModel evenValue = new template.model.StringModel("Even");

        @Override
        template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env)
        throws template.model.ModelEvaluationException {
            return ((call.getIndex() % 2) == 0) ? oddValue : evenValue;
        }
    }

    /**
     * evaluateLoopVar is final, so every subclass returns one of the two shared BooleanModel
     * constants and decides only which one, through test.
     */
    abstract static class AbstractBooleanBuiltin extends LoopVarBuiltin {
        @Override
        final template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env) 
        throws template.model.ModelEvaluationException {
            return test(call, env) 
                ? template.model.BooleanModel.TRUE
                : template.model.BooleanModel.FALSE;
        }

        protected abstract boolean test(LoopBlock.LoopContext call, Environment env);
    }

    /**
     * One-based counter: index 0 gives 1 and index 4 gives 5.
     */
    static class IncrementBuiltin extends LoopVarBuiltin {
        @Override
        template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env)
        throws template.model.ModelEvaluationException {
            return new template.model.NumberModel(call.getIndex() + 1);
        }
    }

    /**
     * Raw zero-based index, so the first item gives 0.
     */
    static class NumberBuiltin extends LoopVarBuiltin {
        @Override
        template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env)
        throws template.model.ModelEvaluationException {
            return new template.model.NumberModel(call.getIndex());
        }
    }

    static class RandomBuiltin extends LoopVarBuiltin {
        @Override
        template.model.Model evaluateLoopVar(LoopBlock.LoopContext call, Environment env)
        throws template.model.ModelEvaluationException {
            // The new RandomElement keeps the LoopContext itself rather than the index, so the
            // index is read when pick runs.
            return new RandomElement(call);
        }
        
        // Picks the argument at the loop index, wrapping around the argument list.
        private class RandomElement implements template.model.MethodModel {
            private final LoopBlock.LoopContext call;
            
            private RandomElement(LoopBlock.LoopContext call) {
                this.call = call;
            }
            
            @Override
            public Object pick(List list)
            throws template.model.ModelException {
                // checkArgCount receives a minimum of 1; an empty list reaching the next line
                // would make the modulo divide by zero.
                checkArgCount(list, 1, Integer.MAX_VALUE);
                // With three arguments and index 4, 4 % 3 = 1 picks the second argument; index 3
                // wraps back to the first.
                return list.get(call.getIndex() % list.size());
            }
        }
    }

}
