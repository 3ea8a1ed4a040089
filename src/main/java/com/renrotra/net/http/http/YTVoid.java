/*
 * Empty marker type that VoidConverterFactory returns in place of a parsed empty response body.
 */
package com.renrotra.net.http.http;

/**
 * @see VoidConverterFactory
 */
public class YTVoid {

    public YTVoid() {
    }
}
