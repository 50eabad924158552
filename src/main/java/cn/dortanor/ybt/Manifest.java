/*
 * Holds custom permission names as compile-time constants in a nested permission class, so code
 * can refer to them without repeating the literal text.
 */
package cn.dortanor.ybt;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
                "cn.dortanor.ybt.permission.C2D_MESSAGE";
        public static final String MESSAGE = "cn.dortanor.ybt.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE =
                "cn.dortanor.ybt.permission.MIPUSH_RECEIVE";
        public static final String ybt =
                "getui.permission.GetuiService.cn.zdkj.ybt";
    }
}
