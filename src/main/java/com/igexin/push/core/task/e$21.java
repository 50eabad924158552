/*
 * Holds a flag and a string set at construction; a_() calls e.a() and then e.a with arguments
 * derived from them.
 */
package com.igexin.push.core.task;

public final class e$21 extends com.igexin.push.a.d {

    final e this$0;
    final boolean val$a;
    final String val$b;

    public e$21(e outer, boolean enable, String value) {
        this.this$0 = outer;
        this.val$a = enable;
        this.val$b = value;
    }

    @Override
    public final void a_() throws Exception {
        e.a();
        // A true flag passes 50, a false one passes 49.
        e.a(d_3, val$a ? 50 : 49, e.access$4700(val$b));
    }
}
