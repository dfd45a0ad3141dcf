package com.zaltatro.android.audiobook;

import com.zaltatro.android.audiobook.category.CategorySubFragment;

/** The audiobook start page that the audiobook shortcut opens (AudioBookLauncher): the categories' albums, newest or most played. */
public class AudioBookRecFragment extends CategorySubFragment {
}
