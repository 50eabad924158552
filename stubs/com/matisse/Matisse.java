// Stand-in for Matisse, Kotlin fork (com.matisse): the media picker, reached through Companion. Like the
// com.zhihu.matisse stand-in it works through, it starts the platform's content picker.
package com.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final Companion Companion = new Companion();

    private final com.zhihu.matisse.Matisse picker;

    private Matisse(com.zhihu.matisse.Matisse picker) {
        this.picker = picker;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(picker.choose(mimeTypes, mediaTypeExclusive));
    }

    public static final class Companion {
        private Companion() {
        }

        public Matisse from(Activity activity) {
            return new Matisse(com.zhihu.matisse.Matisse.from(activity));
        }

        public Matisse from(Fragment fragment) {
            return new Matisse(com.zhihu.matisse.Matisse.from(fragment));
        }

        public List<String> obtainPathResult(Intent data) {
            return com.zhihu.matisse.Matisse.obtainPathResult(data);
        }
    }
}
