/*
 * Declares an empty class with no fields or methods.
 */
package com.renrotra.common.utils;

public class DownUtils {
}
