/*
 * Holds the status-bar darkness flag and the theme style that each Matisse picker in MediaLibUtil
 * reads, starting from a library default style.
 */
package com.galtalin.lky.galtalin.main;

import androidx.annotation.StyleRes;

import com.galtalin.lky.galtalin.R;

public class MatisseConfig {
    private boolean statusIsDark = false;
    @StyleRes
    private int theme = R.style.mediae_matisse_style;

    public boolean isStatusIsDark() {
        return statusIsDark;
    }

    public void setStatusIsDark(boolean statusIsDark) {
        this.statusIsDark = statusIsDark;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(@StyleRes int theme) {
        // Ids of zero or below are ignored, so setTheme(0) keeps the current theme.
        if(theme>0) {
            this.theme = theme;
        }
    }
}
