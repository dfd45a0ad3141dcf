/*
 * Declares CountResult, a nested result type with count, message and status setters; both of its
 * getters return 0 whatever was set.
 */
package com.zaltatro.common.base.anchor;

public class AnchorCountModel {
    public static class CountResult {
        public CountResult() {
        }

        public int getCount() { return 0;
        }

        public int getStatus() { return 0;
        }

        public void setCount(int count) {
        }

        public void setMessage(String message) {
        }

        public void setStatus(int status) {
        }
    }
}
