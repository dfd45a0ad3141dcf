/*
 * An image button that shows one of two drawables, depending on the desk-lyric locked flag read
 * from PlayerConfig at construction and on every skin update. setLocked also reapplies the skin's
 * COMMON_WIDGET color filter, so a skin change recolors the icon as well as resyncing its state.
 */
package com.zaltatro.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.android.child.R;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.skinpro.color.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.widget.KGTransImageButton;

/**
 * 桌面歌词解锁按钮
 *
 */
public class KGDeskLyricLockBtn extends KGTransImageButton implements SkinUpdatable {

	public KGDeskLyricLockBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KGDeskLyricLockBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		refreshLockState();
	}

	public void refreshLockState() {
		setLocked(PlayerConfig.getInstance().isDeskLyricLocked());
	}

	private boolean locked = false;

	/**
	 * This changes only the local flag and the icon and writes nothing back to PlayerConfig, so
	 * the next refreshLockState or updateSkin overwrites it with the stored value.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
		setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
		if (locked) {
			setImageResource(R.drawable.c1n);
		} else {
			setImageResource(R.drawable.c1o);
		}
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public void updateSkin() {
		refreshLockState();
	}
}
