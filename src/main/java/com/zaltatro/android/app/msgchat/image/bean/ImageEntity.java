package com.zaltatro.android.app.msgchat.image.bean;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;

/** A picture of a dynamic, picked from the album and uploaded: the picked picture and what its upload gave back. */
public class ImageEntity extends ImageItem {
}
