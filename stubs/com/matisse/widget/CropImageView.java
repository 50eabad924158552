// Stand-in for Matisse, Kotlin fork (com.matisse): the crop view, of which only the crop shapes are used.
package com.matisse.widget;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
