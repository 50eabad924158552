// Stand-in for Matisse, Kotlin fork (com.matisse): a rule on the media a picker offers, applied like
// the com.zhihu.matisse one it extends.
package com.matisse.filter;

public abstract class Filter extends com.zhihu.matisse.filter.Filter {
}
