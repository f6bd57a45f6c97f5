/*
 * Tree that prints the tag, a tab, then the text to standard output, ignoring priority.
 */
package com.briririo.util.log.inner;

public class ConsoleTree extends Tree {
    @Override
    protected void log(int priority, String tag, String log) {
        System.out.println(tag + "\t" + log);
    }
}
