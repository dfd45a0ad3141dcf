package com.zaltatro.android.app.minelist;

/**
 * What a list's title bar on the mine page shows: its type (1 the song list with play, sort and
 * shuffle; 2 play only; 3 edit only; 4 no buttons; 5 a closable bar), title and subtitle, whether
 * the list is expanded, whether its buttons show (type 1) and whether its top margin is compact.
 */
public class MineListTitleData {
    public int type;
    public String title;
    public String subtitle;
    public boolean expanded;
    public boolean showButtons;
    public boolean compactTop;
}
