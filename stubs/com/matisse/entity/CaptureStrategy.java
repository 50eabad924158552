// Stand-in for Matisse, Kotlin fork (com.matisse): where camera shots from the picker are stored. The
// platform picker that stands in for Matisse offers no camera.
package com.matisse.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
