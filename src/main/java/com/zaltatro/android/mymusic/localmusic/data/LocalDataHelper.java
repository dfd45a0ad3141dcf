package com.zaltatro.android.mymusic.localmusic.data;

/** The data source of a local list page (its subclass's loader); the base page only holds it. */
public class LocalDataHelper {
}
