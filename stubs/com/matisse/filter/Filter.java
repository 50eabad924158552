// Stand-in for Matisse, Kotlin fork (com.matisse): a rule on the media a picker offers. The platform
// picker that stands in for Matisse applies no such rule.
package com.matisse.filter;

public abstract class Filter {
}
