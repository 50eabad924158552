// Stand-in for the AndFix hot-patch manager (com.alipay.euler.andfix): keeps the patch files it is
// given but applies no patch.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {
    private final Context context;
    private String appVersion;
    private final List<File> patches = new ArrayList<>();

    public PatchManager(Context context) {
        this.context = context;
    }

    public void init(String appVersion) {
        this.appVersion = appVersion;
    }

    public void addPatch(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new IOException("patch not found: " + path);
        }
        patches.add(file);
    }

    public void loadPatch() {
    }
}
