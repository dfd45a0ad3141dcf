/*
 * Stand-in for an ad SDK (com.bykv.vk.openvk), which no registry serves; ads are not rebuilt
 * here. Every load answers its listener with an error: no ad is available.
 */
package com.bykv.vk.openvk;

public class VfSlot {

    private VfSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public VfSlot build() {
            return new VfSlot();
        }
    }
}
