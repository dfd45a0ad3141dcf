package com.zaltatro.android.audiobook;

import com.zaltatro.android.audiobook.category.CategorySubFragment;

/** A category's page (RadioNavigator.openRadioCategory): the albums of the category its arguments name, newest or most played. */
public class AudioBookCategoryMainFragment extends CategorySubFragment {
}
