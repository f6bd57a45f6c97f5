/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.qualerix.mobile.lib.base.http;

final class HttpDefaults {
}
