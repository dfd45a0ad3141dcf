/*
 * Supplies the rows of a MusicSelectDialog2 quality list from QualityItem entries, using the same
 * row layout but keyed on the dialog's selected position. getView fills a new or recycled row
 * through a ViewHolder2 tag. It marks the selected row with the check mark, checked accessibility
 * state and LOCAL_TEXT color, and picks the fee icon from the dialog's download, cache and play
 * queries. After binding it writes back into the item's feeIconShown whether the fee icon ended up
 * visible, so the list holds that state once the row has been drawn.
 */
package com.zaltatro.android.common.widget.dialog;

import android.content.Context;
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

public class SelectAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<QualityItem> items;
    /**
     * Read on every getView call; its selected position and quality queries decide each row's
     * state.
     */
    private MusicSelectDialog2 selector;
    boolean initialized = false;

    SelectAdapter(Context context, ArrayList<QualityItem> items, MusicSelectDialog2 selector) {
        // The inflater comes from the given context's layout inflater service.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.selector = selector;
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.bhv, null);
            viewHolder = new ViewHolder2();
            viewHolder.titleText = (TextView) convertView.findViewById(com.zaltatro.uilib.R.id.title);
            viewHolder.iconImage = (ImageView) convertView.findViewById(com.zaltatro.uilib.R.id.image);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.a52);
            // The a52 view is hidden once when the row is created and never shown again, so it
            // stays hidden on recycled rows too.
            viewHolder.arrowImage.setVisibility(View.GONE);
            viewHolder.checkButton = (SkinBasicTransIconBtn) convertView.findViewById(R.id.de3);
            viewHolder.badgeImage = (ImageView) convertView.findViewById(R.id.d0t);
            viewHolder.feeImage = (ImageView) convertView.findViewById(R.id.ps);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        viewHolder.titleText.setText(items.get(position).name);

        // The delegate is replaced on each bind because a recycled row may have been the selected
        // one; every row is reported as checkable and only the selected one as checked.
        if (selector.getSelectedPosition() == position) {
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
        if (EnvironmentHelper.getAppType() == 65530 || !selector.isHighestAdded() || position != 0)
            viewHolder.iconImage.setVisibility(View.GONE);
        else
            viewHolder.iconImage.setVisibility(View.GONE);
        viewHolder.badgeImage.setVisibility(View.GONE);
        // A downloadable quality gets the FeeTagHelper tag only when it is cached and is SUPER or
        // HIGHEST, and otherwise hides the icon; a quality that is not downloadable shows the icon
        // when hasPlayableQuality is true. For example, a cached HIGHEST gets the tag, and a
        // downloadable but uncached one gets no icon.
        if (selector.hasDownloadableQuality(items.get(position).quality)) {
            if (selector.isQualityCached(items.get(position).quality)
                    && (items.get(position).quality == AudioQuality.QUALITY_SUPER
                    || items.get(position).quality == AudioQuality.QUALITY_HIGHEST)) {
                // R.id.y0 holds FeeTagHelper's result here and -1 in every other branch, so a
                // recycled row never keeps a stale value.
                convertView.setTag(R.id.y0, FeeTagHelper.setFeeTag(viewHolder.feeImage,
                        items.get(position).quality.getType(), 2));
            } else {
                viewHolder.feeImage.setVisibility(View.GONE);
                convertView.setTag(R.id.y0, -1);
            }

        } else {
            boolean needFee = selector.hasPlayableQuality(items.get(position).quality);
            viewHolder.feeImage.setVisibility(needFee ? View.VISIBLE : View.GONE);
            convertView.setTag(R.id.y0, -1);
        }

        // hideFeeIcon wins over the checks above.
        if (items.get(position).hideFeeIcon) {
            viewHolder.feeImage.setVisibility(View.GONE);
        }

        // Disabled items get the secondary color and are not enabled; setEnabled(true) in the
        // other branch re-enables rows recycled from a disabled item.
        if (items.get(position).disabled) {
            viewHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT));
            convertView.setEnabled(false);
        } else {
            convertView.setEnabled(true);
            if (selector.getSelectedPosition() == position) {
                viewHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.LOCAL_TEXT));
            } else {
                viewHolder.titleText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));
            }

        }
        // The check button's tag holds the row position.
        viewHolder.checkButton.setTag(new Integer(position));
        // Read after hideFeeIcon has been applied, so feeIconShown matches what the row actually
        // shows.
        items.get(position).feeIconShown = viewHolder.feeImage.getVisibility() == View.VISIBLE;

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
