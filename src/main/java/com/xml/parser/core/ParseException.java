package com.xml.parser.core;

/**
 * Error while parsing a document: where it happened (document id, line, last character read) and why.
 */
public class ParseException extends Exception {

    private final int lineNumber;
    private final char lastCharRead;
    private final String documentId;

    public ParseException(String documentId, int lineNumber, char lastCharRead, String found, String message) {
        super(documentId + "(" + lineNumber + "): " + message + " (near '" + found + "', last char '" + lastCharRead + "')");
        this.documentId = documentId;
        this.lineNumber = lineNumber;
        this.lastCharRead = lastCharRead;
    }

    public String getDocumentId() {
        return documentId;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public char getLastCharRead() {
        return lastCharRead;
    }
}
