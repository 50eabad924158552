/*
 * Exposes the build's version string as one compile-time constant for callers.
 */
package com.ralrato;

public final class Build {
    public static final String VERSION = "1.0.24";
}
