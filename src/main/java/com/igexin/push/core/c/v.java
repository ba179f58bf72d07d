/*
 * Its a() passes key 23 and the stored string, run through h.access$5400, to h.access$4800.
 */
package com.igexin.push.core.c;

class v extends com.igexin.push.b.d {

    final String a;
    final h b;

    v(h outer, String value) {
        super();
        b = outer;
        a = value;
    }

    @Override
    public void a()
    {
        h.access$4800(h.a(), d, 23, h.access$5400(b, a));
    }
}
