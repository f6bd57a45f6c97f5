/*
 * Fan-out Tree that repeats every call, at each level and for json and xml, on each Tree in
 * forestAsArray, in array order. The array is replaced as a whole through setForestAsArray rather
 * than edited, and each loop reads the current one. Its own log method throws an AssertionError.
 */
package com.briririo.util.log.inner;

public class SoulsTree extends Tree {
    /**
     * Volatile, so an array set on one thread is seen by threads already logging. It starts empty,
     * so every call does nothing until trees are set.
     */
    private volatile Tree[] forestAsArray = new Tree[0];

    public Tree[] getForestAsArray() {
        // Returns the live array rather than a copy, so writing into it changes where later calls
        // are sent.
        return forestAsArray;
    }

    public void setForestAsArray(Tree[] forestAsArray) {
        // Stores the given array as is. A null array makes every later logging call throw a
        // NullPointerException when the loop starts.
        this.forestAsArray = forestAsArray;
    }

    @Override
    public void d(String message, Object... args) {
        // The enhanced for reads the field once. A concurrent setForestAsArray therefore applies
        // from the next call and never partway through this loop.
        for (Tree tree : forestAsArray) {
            tree.d(message, args);
        }
    }

    @Override
    public void d(Object object) {
        for (Tree tree : forestAsArray) {
            tree.d(object);
        }
    }

    @Override
    public void e(String message, Object... args) {
        for (Tree tree : forestAsArray) {
            tree.e(message, args);
        }
    }

    @Override
    public void e(Object object) {
        for (Tree tree : forestAsArray) {
            tree.e(object);
        }
    }

    @Override
    public void w(String message, Object... args) {
        for (Tree tree : forestAsArray) {
            tree.w(message, args);
        }
    }

    @Override
    public void w(Object object) {
        for (Tree tree : forestAsArray) {
            tree.w(object);
        }
    }

    @Override
    public void i(String message, Object... args) {
        for (Tree tree : forestAsArray) {
            tree.i(message, args);
        }
    }

    @Override
    public void i(Object object) {
        for (Tree tree : forestAsArray) {
            tree.i(object);
        }
    }

    @Override
    public void v(String message, Object... args) {
        for (Tree tree : forestAsArray) {
            tree.v(message, args);
        }
    }

    @Override
    public void v(Object object) {
        for (Tree tree : forestAsArray) {
            tree.v(object);
        }
    }

    @Override
    public void wtf(String message, Object... args) {
        for (Tree tree : forestAsArray) {
            tree.wtf(message, args);
        }
    }

    @Override
    public void wtf(Object object) {
        for (Tree tree : forestAsArray) {
            tree.wtf(object);
        }
    }

    @Override
    public void json(String json) {
        for (Tree tree : forestAsArray) {
            tree.json(json);
        }
    }

    @Override
    public void xml(String xml) {
        for (Tree tree : forestAsArray) {
            tree.xml(xml);
        }
    }

    @Override
    protected void log(int priority, String tag, String log) {
        // Throws whenever log is reached on this tree itself.
        throw new AssertionError("Missing override for log method.");
    }
}
