// Stand-in for the dueeeke video player (com.dueeeke.videoplayer): the options of an IjkVideoView.
package com.dueeeke.videoplayer.player;

/**
 * Keeps only these two options, which nothing here reads; the library's builder offers many more.
 */
public class PlayerConfig {
    final boolean enableCache;
    final boolean savingProgress;

    private PlayerConfig(Builder builder) {
        enableCache = builder.enableCache;
        savingProgress = builder.savingProgress;
    }

    public static class Builder {
        private boolean enableCache;
        private boolean savingProgress;

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
