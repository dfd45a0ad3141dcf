package com.zaltatro.common.useraccount.app.helper;

/** The picture helper that a web page keeps; pictures are picked and cropped by ImagePicker and FrgImageCrop. */
public class PictureHelperImpl {
}
