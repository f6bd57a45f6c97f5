package template.builtins;

import java.util.Iterator;

/**
 * A loop over a collection; its LoopContext tells the built-ins where the loop stands.
 */
class LoopBlock {

    static class LoopContext {
        private final Iterator<?> iterator;
        private int index = -1;

        LoopContext(Iterator<?> iterator) {
            this.iterator = iterator;
        }

        /** Moves to the next item; returns it. */
        Object next() {
            index++;
            return iterator.next();
        }

        /** Whether more items follow the current one. */
        boolean hasNext() {
            return iterator.hasNext();
        }

        /** The zero-based index of the current item. */
        int getIndex() {
            return index;
        }
    }
}
