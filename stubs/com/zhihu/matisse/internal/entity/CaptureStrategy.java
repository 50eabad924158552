// Stand-in for Matisse (com.zhihu.matisse): where camera shots from the picker are stored. The
// platform picker that stands in for Matisse offers no camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
    }
}
