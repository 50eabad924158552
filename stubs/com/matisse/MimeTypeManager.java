// Stand-in for Matisse, Kotlin fork (com.matisse): sets of media types, reached through Companion.
package com.matisse;

import com.zhihu.matisse.MimeType;

import java.util.EnumSet;
import java.util.Set;

public final class MimeTypeManager {
    public static final Companion Companion = new Companion();

    private MimeTypeManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Set<MimeType> ofImage() {
            return MimeType.ofImage();
        }

        public Set<MimeType> ofVideo() {
            return EnumSet.of(MimeType.MPEG, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP,
                    MimeType.MKV, MimeType.WEBM, MimeType.AVI);
        }
    }
}
