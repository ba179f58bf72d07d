/*
 * Its a() passes 50 if the flag is set, else 49, plus b run through h.access$5400, to
 * h.access$4800.
 */
package com.igexin.push.core.c;

class ab extends com.igexin.push.b.d {

    final h c;
    final String b;
    final boolean a;

    ab(h outer, boolean enabled, String value) {
        super();
        c = outer;
        a = enabled;
        b = value;
    }

    @Override
    public void a()
    {
        h.access$4800(h.a(), d, a ? 50 : 49, h.access$5400(c, b));
    }
}
