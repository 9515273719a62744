// Stand-in for the com.qq.e ad SDK (not rebuilt here): how an ad's video plays.
package com.qq.e.ads.cfg;

/**
 * Builder-made holder of an ad video's autoplay policy and mute flag, which stay zero and false
 * unless set.
 */
public class VideoOption {
    private final int autoPlayPolicy;
    private final boolean autoPlayMuted;

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    public static final class VideoPlayPolicy {
        public static final int AUTO = 1;
    }

    private VideoOption(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean getAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static final class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted;

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
