// Stand-in for the Getui push SDK (com.igexin.push): the task core; with no push server there is
// nothing to send the commands of its tasks to.
package com.igexin.push.core.task;

public class e {
    public static void a() {
    }

    public static void a(int group, int command, String value) {
    }

    static String access$4700(String value) {
        return value;
    }
}
