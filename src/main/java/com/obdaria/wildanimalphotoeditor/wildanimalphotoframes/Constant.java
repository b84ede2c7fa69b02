/*
 * Holds one public static String that any class can read or overwrite; it starts as "gallary".
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

public class Constant {
    public static String type = "gallary";
}
