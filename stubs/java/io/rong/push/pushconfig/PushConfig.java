// Stand-in for RongCloud Push's PushConfig (not served here): vendor push channels; none can run here, so the builder only takes them.
package io.rong.push.pushconfig;

public class PushConfig {
    /**
     * Arguments are dropped, so build gives an empty config; RongCloud's builder keeps them.
     */
    public static class Builder {
        public Builder enableFCM(boolean enable) {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
