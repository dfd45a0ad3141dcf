/*
 * Declares the callbacks a publishing presenter makes on its page: one for each finished upload or
 * publish step, the radio list results, and the error and loading signals.
 */
package com.zaltatro.android.aiRead.contract;

import com.zaltatro.android.aiRead.entity.ModifyOpusCommModel;
import com.zaltatro.android.aiRead.entity.UploadResult;
import com.zaltatro.android.aiRead.upload.UploadImgResultModel;
import com.zaltatro.android.audiobook.entity.AIReadRadioUserListBean;

/** The AI-read publish page and its presenter: what the presenter tells the page. */
public interface AiMakeContract {
    /**
     * AiMakePresenter observes its results on the main thread, so the calls it makes here arrive
     * there and may touch views directly.
     */
    interface ViewCallback {
        void onVoiceConverted(String voiceFilePath);

        void onCoverUploaded(UploadImgResultModel result);

        void onVoiceUploaded(UploadResult result);

        void onImageUploaded(UploadImgResultModel result);

        void onUserListLoaded(AIReadRadioUserListBean list);

        void onDefaultUserLoaded(AIReadRadioUserListBean bean);

        void onLoadMoreFinished(boolean hasMore, boolean success);

        void onLoadMoreError(int code, String errorMsg);

        void onPublishResult(ModifyOpusCommModel result);

        void onNoRadio();

        void onError(String msg);

        void onLoadingStart();

        void onLoadingEnd();
    }
}
