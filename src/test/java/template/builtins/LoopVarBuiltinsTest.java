package template.builtins;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The loop-variable built-ins over a four-item loop: the even/odd tests agree with the parity
 * names, both counting the items from one.
 */
public class LoopVarBuiltinsTest {

    @Test
    public void evenAndOddAgreeWithTheParityNames() throws Exception {
        LoopBlock.LoopContext loop = new LoopBlock.LoopContext(Arrays.asList("a", "b", "c", "d").iterator());
        Environment env = new Environment("rows");
        StringBuilder seen = new StringBuilder();
        while (loop.hasNext()) {
            loop.next();
            seen.append(new MiscBuiltins.OddEvenLowerBuiltin().evaluateLoopVar(loop, env)).append('/')
                    .append(new MiscBuiltins.EvenBuiltin().evaluateLoopVar(loop, env)).append('/')
                    .append(new MiscBuiltins.OddBuiltin().evaluateLoopVar(loop, env)).append(' ');
        }
        assertEquals("odd/false/true even/true/false odd/false/true even/true/false ", seen.toString());
    }
}
