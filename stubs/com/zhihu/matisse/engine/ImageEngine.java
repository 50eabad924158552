// Stand-in for Matisse (com.zhihu.matisse): loads the picker's thumbnails. The platform picker that
// stands in for Matisse draws its own, so nothing is asked of an engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
