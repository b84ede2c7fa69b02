/*
 * Keeps one public static mutable string, starting as "gallary", that any class can read or
 * reassign.
 */
package com.obdaria.allinonephotoeditor.photoframes;

public class Constant {
    public static String type = "gallary";
}
