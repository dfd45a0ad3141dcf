/*
 * Error callback for the share-info request: whatever arrives is cast to Throwable and answered
 * with a retry-later toast on the adapter's fragment, and the error itself is not inspected.
 */
package com.zaltatro.android.child.recite;

import rx.functions.Action1;

class ShareErrorListener implements Action1 {
        final ShareClickListener shareClickListener;

        ShareErrorListener(ShareClickListener shareClickListener) {
            this.shareClickListener = shareClickListener;
        }

        @Override
        public void call(Object o) {
            onShareError((Throwable) o);
        }

        private void onShareError(Throwable o) {
            shareClickListener.adapter.fragment.showToast("获取信息失败，请稍后重试");
        }
    }
