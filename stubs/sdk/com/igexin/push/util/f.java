// Stand-in for an internal Getui SDK utility called after settings are written (com/igexin/push/core/c/af.java).
package com.igexin.push.util;

public class f {
    /** The SDK follows a settings write with further work of its own; with no push connection here there is none. */
    public static void a() {}
}
