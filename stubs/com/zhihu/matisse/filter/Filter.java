// Stand-in for Matisse (com.zhihu.matisse): a rule on the media a picker offers. The platform picker
// that stands in for Matisse applies no such rule.
package com.zhihu.matisse.filter;

public abstract class Filter {
    /** One kilo, for sizes in bytes. */
    public static final int K = 1024;
}
