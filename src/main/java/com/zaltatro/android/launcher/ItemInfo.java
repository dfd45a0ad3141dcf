package com.zaltatro.android.launcher;

/**
 * A launcher item: its id, the container that holds it (-100 the hot seat, -101 the desktop), its
 * screen, its cell and its span in cells.
 */
public class ItemInfo {
    public long id = -1;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int rank;
    public CharSequence title;

    @Override
    public String toString() {
        return "Item(id=" + id + " title=" + title + " container=" + container + " screen=" + screenId
                + " cellX=" + cellX + " cellY=" + cellY + " spanX=" + spanX + " spanY=" + spanY + ")";
    }
}
