// Stand-in for the Getui SDK's internal settings writer, as called by the shipped tasks of this package
// (ab, ad, af, s, u, v, w): it puts values into the store a task hands it.
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class h {
    private static final h instance = new h();

    public static h a() { return instance; }

    public static void access$4800(h self, Map<Integer, Object> store, int key, byte[] value) { store.put(key, value); }

    public static void access$4600(h self, Map<Integer, Object> store, int key, long value) { store.put(key, value); }

    public static byte[] access$5400(h self, String value) {
        return value == null ? null : EncryptUtils.getBytesEncrypted(value.getBytes(StandardCharsets.UTF_8));
    }

    /** The store lives in memory, so there is nothing to flush after a write. */
    void h() {}
}
