package com.zaltatro.android.common.widget.dialog;

import com.zaltatro.common.entity.AudioQuality;

/**
 * One quality row of the song choice dialogs (MusicSelectDialog, MusicSelectDialog2) and their
 * adapters: the quality it stands for, its texts and the states the rows draw.
 */
public class QualityItem {
    public AudioQuality quality;
    public String name;
    public String label;
    public boolean disabled;
    public boolean hideFeeIcon;
    public boolean feeIconShown;
    public boolean qualityChanged;
    public boolean downloaded;
    public boolean cached;
    public boolean bought;
}
