// Stand-in for the Getui SDK's internal runtime state read by the shipped com/igexin/push/core/c/*.java.
package com.igexin.push.core;

public class f {
    public static long r;
    public static String s;
    public static long z;
}
