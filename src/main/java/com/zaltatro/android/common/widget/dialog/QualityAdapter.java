/*
 * Supplies the rows of a MusicSelectDialog audio-quality list, one per QualityItem. getView reuses
 * a ViewHolder2 stored as the row's tag, then asks the dialog for its current index and for each
 * quality's play and purchase state. From these it sets the check mark, accessibility checked
 * state, fee icon, separator, text color and enabled state. Each of these is set on every call,
 * because a recycled row keeps what its previous position left.
 */
package com.zaltatro.android.common.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.entity.AudioQuality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.framework.musicfees.helper.FeeTagHelper;

import java.util.ArrayList;

public class QualityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QualityItem> items;
    /**
     * getView calls it on every row, so it must be supplied through the three-argument constructor
     * before rows are drawn.
     */
    private MusicSelectDialog selector;

    public QualityAdapter() {
    }

    public QualityAdapter(LayoutInflater inflater, ArrayList<QualityItem> items, MusicSelectDialog selector) {
        this.inflater = inflater;
        this.items = items;
        this.selector = selector;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            // The holder of the row's child views is attached as the view tag, so a recycled row
            // skips the lookups.
            convertView = inflater.inflate(R.layout.bhv, null);
            viewHolder = new ViewHolder2();
            viewHolder.titleText = (TextView) convertView.findViewById(com.zaltatro.uilib.R.id.title);
            viewHolder.iconImage = (ImageView) convertView.findViewById(com.zaltatro.uilib.R.id.image);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.a52);
            viewHolder.checkButton = (SkinBasicTransIconBtn) convertView.findViewById(R.id.de3);
            viewHolder.badgeImage = (ImageView) convertView.findViewById(R.id.d0t);
            viewHolder.feeImage = (ImageView) convertView.findViewById(R.id.ps);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        viewHolder.titleText.setText(items.get(position).name);

        // Both branches install a delegate because the row may be recycled from another position;
        // the current row is announced as checked and all others as unchecked.
        if (selector.getCurrentIndex() == position) {
            viewHolder.checkButton.setVisibility(View.VISIBLE);
            convertView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setCheckable(true);
                    info.setChecked(true);
                }
            });
        } else {
            viewHolder.checkButton.setVisibility(View.GONE);
            convertView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setCheckable(true);
                    info.setChecked(false);
                }
            });
        }
        if (EnvironmentHelper.getAppType() == 65530 || !selector.isDownloadAllowed() || position != 0)
            viewHolder.iconImage.setVisibility(View.GONE);
        else
            viewHolder.iconImage.setVisibility(View.GONE);
        viewHolder.badgeImage.setVisibility(View.GONE);
        // A playable quality shows the fee tag only when it is purchased and is SUPER or HIGHEST,
        // and otherwise hides the icon; a quality that is not playable shows the icon when it can
        // be purchased. For example, a playable and purchased HIGHEST gets the FeeTagHelper tag,
        // and the same quality not yet purchased gets no icon.
        if (selector.hasPlayableQuality(items.get(position).quality)) {
            if (selector.hasQualityPurchased(items.get(position).quality)
                    && (items.get(position).quality == AudioQuality.QUALITY_SUPER
                    || items.get(position).quality == AudioQuality.QUALITY_HIGHEST)) {
                // R.id.y0 holds FeeTagHelper's result here and -1 in every other branch, so a
                // recycled row never keeps an old value.
                convertView.setTag(R.id.y0, FeeTagHelper.setFeeTag(viewHolder.feeImage,
                        items.get(position).quality.getType(), 2));
            } else {
                viewHolder.feeImage.setVisibility(View.GONE);
                convertView.setTag(R.id.y0, -1);
            }
        } else {
            boolean needFee = selector.hasPurchasableQuality(items.get(position).quality);
            viewHolder.feeImage.setVisibility(needFee ? View.VISIBLE : View.GONE);
            convertView.setTag(R.id.y0, -1);
        }
        // hideFeeIcon overrides the checks above.
        if (items.get(position).hideFeeIcon) {
            viewHolder.feeImage.setVisibility(View.GONE);
        }
        // The a52 view is hidden on the last row only, so in a list of 3 it shows under rows 0 and
        // 1.
        if (position == getCount() - 1)
            convertView.findViewById(R.id.a52).setVisibility(View.GONE);
        else {
            convertView.findViewById(R.id.a52).setVisibility(View.VISIBLE);
        }
        // Disabled items use the secondary color and stop taking clicks; enabled items use the
        // widget color when current and the primary color otherwise. setEnabled(true) restores
        // rows recycled from a disabled item.
        if (items.get(position).disabled) {
            viewHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
            convertView.setEnabled(false);
        } else {
            convertView.setEnabled(true);
            if (selector.getCurrentIndex() == position) {
                viewHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
            } else {
                viewHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }

        }
        // The check button's tag carries the row position.
        viewHolder.checkButton.setTag(new Integer(position));

        return convertView;
    }

    public static class ViewHolder2 {
        TextView titleText;
        ImageView iconImage;
        ImageView arrowImage;
        SkinBasicTransIconBtn checkButton;
        ImageView badgeImage;
        ImageView feeImage;
    }
}
