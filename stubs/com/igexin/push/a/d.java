// Stand-in for the Getui push SDK (com.igexin.push): the base of the SDK's queued tasks.
package com.igexin.push.a;

public abstract class d {
    /** The task's command group, handed to com.igexin.push.core.task.e with the command. */
    protected int d_3;

    public abstract void a_() throws Exception;
}
