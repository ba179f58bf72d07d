// Stand-in for an internal task type of the Getui SDK, needed by the shipped com/igexin/push/core/c/*.java:
// a unit of work a() that writes into the SDK's settings store d (key number -> value).
package com.igexin.push.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class d {
    private static final Map<Integer, Object> STORE = Collections.synchronizedMap(new HashMap<>());

    protected final Map<Integer, Object> d = STORE;

    public abstract void a();
}
