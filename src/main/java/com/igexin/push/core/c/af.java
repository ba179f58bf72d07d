/*
 * Its a() passes the text of f.r, as bytes encrypted by EncryptUtils, under key 1, and f.s under
 * key 20 to h.access$4800, then calls util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class af extends com.igexin.push.b.d {

    final h a;

    af(h outer) {
        super();
        a = outer;
    }

    @Override
    public void a()
    {
        h.access$4800(h.a(), d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.r).getBytes()));
        h.access$4800(h.a(), d, 20, h.access$5400(a, com.igexin.push.core.f.s));
        com.igexin.push.util.f.a();
    }
}
