/*
 * Opens the full-screen picture page for one chat picture message. It reads the message's JSON
 * body to choose where the picture comes from, then hands that choice to FullScreenActivity as its
 * "url" extra.
 */
package com.zaltatro.android.app.msgchat.image.receive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.app.msgchat.content.ImageMsg;
import com.zaltatro.android.app.msgchat.image.ChatImageCache;
import com.zaltatro.android.app.msgchat.picture.FullScreenActivity;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;

/** Shows a chat picture over the whole screen: the sender's own file where it is on this device, else its address. */
public class ReceiveImgsPreviewActivity extends FullScreenActivity {

    public static void start(Context context, MsgEntityBaseForUI msg) {
        ImageMsg image = new ImageMsg(msg.message);
        String local = image.getLocalPath();
        // The local file is used only when its path is set and names an existing file, as for a
        // picture sent from this phone. Otherwise the body's "url" is used, and that is "" when
        // the body has none.
        String url = !TextUtils.isEmpty(local) && new java.io.File(local).isFile() ? ChatImageCache.toUri(local) : image.getImageUrl();
        Intent intent = new Intent(context, ReceiveImgsPreviewActivity.class).putExtra("url", url);
        // A context that is not an Activity, such as the application, can start an activity only
        // into a new task, so the flag is added then.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
