/*
 * Callers can pass tags, messages, throwables, JSON or XML text, maps and arrays through these
 * overloads. Because every body is empty, each argument is still evaluated at the call site and
 * then discarded.
 */
package com.renrotra.net.http.utils;

import java.util.Map;

// Logging is disabled: every method is a no-op.
public class LogUtils {

    public static void d( String tag, String msg){
    }
    public static void d( String msg){
    }

    public static void e( String tag, String msg){
    }
    public static void e( String tag, Throwable e){
    }
    public static void e( Object msg){
    }

    public static void i( Object msg){
    }

    public static void i( String tag, String msg){
    }

    public static void json( String tag, String msg){
    }
    public static void xml( String msg){
    }
    public static void map( Map map){
    }

    public static void map( String tag, Map map){
    }
    public static void arr( Object[] array){
    }

    public static void arr( String tag, Object[] array){
    }
}
