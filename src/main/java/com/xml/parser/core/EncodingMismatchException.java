/*
 * A parse error for an encoding declaration that differs from the input's encoding; it keeps the
 * declared name for getDeclaredEncoding.
 */
package com.xml.parser.core;

/** Thrown when the declared encoding differs from the expected one. */
public class EncodingMismatchException extends ParseException {
	String getDeclaredEncoding() {
		return declaredEncoding_;
	}

	EncodingMismatchException(String s, String declaredEncoding, String inputEncoding) {
		// The last character of the declared name is passed to the parent, so an empty name throws
		// StringIndexOutOfBoundsException here and a null name throws NullPointerException.
		super(s, 0, declaredEncoding.charAt(declaredEncoding.length() -1), declaredEncoding,
				"encoding '" + declaredEncoding + "' declared instead of of " + inputEncoding + " as expected");
		this.declaredEncoding_ = declaredEncoding;
	}

	private String declaredEncoding_;
}
