/*
 * Every static log call is handed to one SoulsTree, which holds an array of the planted trees.
 * plant adds a tree to the list and hands SoulsTree a new array under the list's lock. No method
 * removes a tree, and planting the same tree twice adds it twice.
 */
package com.briririo.util.log;

import com.briririo.util.log.config.LogConfigImpl;
import com.briririo.util.log.inner.SoulsTree;
import com.briririo.util.log.inner.Tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Static log front: every call goes to the trees planted with plant(), none until one is.
 */
public final class ViseLog {
    /**
     * getLogConfig hands this same instance to every caller, so a change to it is seen by all of
     * them.
     */
    private static final LogConfigImpl logConfig = new LogConfigImpl();
    private static final List<Tree> forest = new ArrayList<>();
    private static final SoulsTree soulsTree = new SoulsTree();

    private ViseLog() {
    }

    public static LogConfigImpl getLogConfig() {
        return logConfig;
    }

    public static void plant(Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        // This refuses to plant the dispatcher into itself, which would otherwise make it forward
        // calls to itself.
        if (tree == soulsTree) {
            throw new IllegalArgumentException("Cannot plant ViseLog into itself.");
        }
        synchronized (forest) {
            forest.add(tree);
            // A new array is copied from the list after each add, under the lock, so SoulsTree
            // receives a snapshot rather than the list that plant keeps changing.
            soulsTree.setForestAsArray(forest.toArray(new Tree[forest.size()]));
        }
    }

    /**
     * The message and args are passed on unchanged; any formatting happens in SoulsTree.
     */
    public static void d(String message, Object... args) {
        soulsTree.d(message, args);
    }

    public static void d(Object object) {
        soulsTree.d(object);
    }

    public static void e(String message, Object... args) {
        soulsTree.e(message, args);
    }

    public static void e(Object object) {
        soulsTree.e(object);
    }

    public static void w(String message, Object... args) {
        soulsTree.w(message, args);
    }

    public static void w(Object object) {
        soulsTree.w(object);
    }

    public static void i(String message, Object... args) {
        soulsTree.i(message, args);
    }

    public static void i(Object object) {
        soulsTree.i(object);
    }

    public static void v(String message, Object... args) {
        soulsTree.v(message, args);
    }

    public static void v(Object object) {
        soulsTree.v(object);
    }

    public static void json(String json) {
        soulsTree.json(json);
    }

    public static void xml(String xml) {
        soulsTree.xml(xml);
    }
}
