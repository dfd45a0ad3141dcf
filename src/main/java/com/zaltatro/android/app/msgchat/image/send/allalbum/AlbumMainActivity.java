package com.zaltatro.android.app.msgchat.image.send.allalbum;

import com.zaltatro.android.albumsquare.select.AlbumSquareSelectPhotoActivity;

/**
 * The album picker of the chat and the user centre: the phone's pictures to pick from, at most
 * "max_selected_image_count", confirmed with "confirm_text"; it answers as the album square's
 * picker does (result code 22, the pictures under "key_send_multi_images").
 */
public class AlbumMainActivity extends AlbumSquareSelectPhotoActivity {
}
