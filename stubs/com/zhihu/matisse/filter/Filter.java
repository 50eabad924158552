// Stand-in for Matisse (com.zhihu.matisse): a rule on the media a picker offers. The stand-in applies
// it to the files picked, when it reads them back (Matisse.obtainPathResult).
package com.zhihu.matisse.filter;

public abstract class Filter {
    /** One kilo, for sizes in bytes. */
    public static final int K = 1024;

    /** Whether the picked file at path is left out. */
    public abstract boolean drops(String path);
}
