// Stand-in for Matisse, Kotlin fork (com.matisse): loads the picker's thumbnails. The platform picker
// that stands in for Matisse draws its own, so nothing is asked of an engine.
package com.matisse.engine;

public interface ImageEngine {
}
