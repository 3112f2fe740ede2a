package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here):
 * an ad request; the stand-in fills every slot with its placeholder.
 */
public class AdSlot {

    public static class Builder {
        /**
         * Ignores the code id, unlike Pangle, which keeps it for the ad request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
