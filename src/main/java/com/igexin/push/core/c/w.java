/*
 * Its a() passes key 22 and the stored string, run through h.access$5400, to h.access$4800.
 */
package com.igexin.push.core.c;

class w extends com.igexin.push.b.d {

    final h b;
    final String a;

    w(h outer, String value) {
        super();
        b = outer;
        a = value;
    }

    @Override
    public void a()
    {
        h.access$4800(h.a(), d, 22, h.access$5400(b, a));
    }
}
