/*
 * Abstracts loading a native library by name; implementations may throw linkage or security
 * errors.
 */
package com.brinovio.lib;

interface NativeLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
