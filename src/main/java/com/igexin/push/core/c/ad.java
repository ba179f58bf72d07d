/*
 * Its a() makes three calls on the h.a() instance, under keys 2, 1 and 20, with f.z, f.r as text
 * and f.s, then calls h() on the outer h.
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d {

    final h a;

    ad(h outer) {
        super();
        a = outer;
    }

    @Override
    public void a()
    {
        h instance = h.a();
        h.access$4600(instance, d, 2, com.igexin.push.core.f.z);
        h.access$4800(instance, d, 1, h.access$5400(a, String.valueOf(com.igexin.push.core.f.r)));
        h.access$4800(instance, d, 20, h.access$5400(a, com.igexin.push.core.f.s));
        a.h();
    }
}
