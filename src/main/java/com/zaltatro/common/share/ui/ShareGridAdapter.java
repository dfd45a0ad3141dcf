/*
 * Shows share targets as a row of tiles in a RecyclerView, each tile an icon button over a label,
 * and reports a tap on a tile's container to one listener with the tile's position. Items either
 * arrive as a ready list or are built from channel entries, and getItem, setItemIcon and
 * addShareItem read and change that same list, which bind reads by position. The skin colors for
 * the rounded button background and the icon tint are captured only when initDrawables runs, so it
 * must be called before binding for either to appear. Every row uses the same holder type.
 */
package com.zaltatro.common.share.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.share.ShareTextFormatter;
import com.zaltatro.common.skinpro.entity.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.widget.KGPressedInnerLinearLayout;

import java.util.List;

public class ShareGridAdapter extends RecyclerView.Adapter {
	protected LayoutInflater inflater;
	public List<ShareItem> items;
	protected Context context;
	private OnGridItemClickListener itemClickListener;
	

	/**
	 * Rounded button background and icon tint shared by every holder; both stay null until
	 * initDrawables runs, and bind skips whichever is null.
	 */
	private GradientDrawable backgroundDrawable;
	private ColorFilter colorFilter;
	
	/**
	 * Reads the skin colors once, so a later skin change needs another call plus a rebind before
	 * it shows. The 21.5 dp corner radius on the 69 dp square button set in the holder gives it
	 * rounded ends.
	 */
	public void initDrawables() {
		 backgroundDrawable = new GradientDrawable();
		 backgroundDrawable.setColor(SkinManager.getInstance().getColor(SkinColorKey.BOLD_LINE));
		 backgroundDrawable.setCornerRadius(DeviceInfoUtil.dipToPx(21.5f));
		 colorFilter = SkinManager.getColorFilter(SkinManager.getInstance().getColor(SkinColorKey.COMMON_WIDGET));
	}
	
	/**
	 * Receives the position of the tapped tile as captured when it was bound.
	 */
	public interface OnGridItemClickListener {
	    void onItemClicked(final int index);
	}

	/** The grid's listener in the list share panel's name. */
	public interface OnItemClickListener {
	    void onItemClick(int dataPosition);
	}

	/** A grid of the given channels, each shown as a share item of its type. */
	public ShareGridAdapter(Context context, List<ShareChannelItem> channels, final OnItemClickListener listener) {
		// The wrapper forwards the grid index unchanged. The fresh list passed here is stored in
		// items by the other constructor, and the loop below fills that list.
		this(context, new java.util.ArrayList<ShareItem>(), new OnGridItemClickListener() {
			@Override
			public void onItemClicked(int index) {
				listener.onItemClick(index);
			}
		});
		for (ShareChannelItem channel : channels) {
			ShareItem item = new ShareItem(channel.getIconResId(), channel.getTitle(), channel.getType());
			// Keeping the channel's bitmap lets bind show it in place of the icon resource.
			item.setBitmap(channel.getBitmap());
			items.add(item);
		}
	}

	/** Shows the picture on the item at the index in place of its icon. */
	public void setItemIcon(int index, Bitmap bitmap) {
		// A null list and an out-of-range index are ignored. notifyItemChanged rebinds just that
		// row, and bind shows the bitmap in place of the icon.
		if (items != null && index >= 0 && index < items.size()) {
			items.get(index).setBitmap(bitmap);
			notifyItemChanged(index);
		}
	}

	public ShareGridAdapter(Context context, List<ShareItem> items, OnGridItemClickListener listener) {
		this.itemClickListener = listener;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	public ShareItem getItem(int index) {
		return items.get(index);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = null;
		view = inflater.inflate(R.layout.comm_share_item_layout, null);
		ShareGridViewHolder shareHolder;
		if (viewType == 0) {
		  shareHolder = new ShareGridViewHolder(view);
		} else {
		  shareHolder = new ShareGridViewHolder(view);
		}
		return shareHolder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ShareItem item = items.get(position);

		// Items with id 6 are made visible here; no other id changes visibility in this adapter.
		if (item.getId() == 6) {
			viewHolder.itemView.setVisibility(View.VISIBLE);
		}

		if (viewHolder instanceof ShareGridViewHolder) {
			((ShareGridViewHolder)viewHolder).bind(position);
		}
	}
	
	public void addShareItem(final int index, final Bitmap inviteBitmap) {
		if (items == null) {
			return;
		}
	    int size = items.size();
	    // Example: size 1 and index 5 give min(min(2, 1), 5) = 1, which appends at the end; size 0
	    // and index 0 give 0.
	    int idx = (index > 0 && index <= size)?index:Math.min(Math.min(2, size), index);
	    boolean exits = false;
	    // The duplicate check runs after idx is computed, so a list that already holds id 8 is
	    // left unchanged whatever index is passed.
	    for (int i = 0; i < size; ++i) {
	    	 ShareItem it = items.get(i);
	    	 if (it.getId() == 8) {
	    		 exits = true;
	    		 break;
	    	 }
	    }

	    if (!exits) {
	    	ShareItem item = new ShareItem(R.drawable.comm_share_logo_kugou_selector, "酷狗好友", 8);
	    	item.setBitmap(inviteBitmap);
	    	items.add(idx, item);
	    	// A full refresh rebinds every row, so each click listener picks up its shifted
	    	// position.
	    	notifyDataSetChanged();
	    }
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot, not the item.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		 return 0;
	}
	public class ShareGridViewHolder extends RecyclerView.ViewHolder {
		ImageButton shareButton;
		TextView label;
		KGPressedInnerLinearLayout container;
		
		public ShareGridViewHolder(View itemView) {
	       super(itemView);
	       shareButton = (ImageButton) itemView.findViewById(R.id.share_img_button);
		   // The button is fixed at 69 dp square with no padding, so FIT_CENTER scales the icon to
		   // the whole box.
		   ViewGroup.LayoutParams lp = shareButton.getLayoutParams();
		   lp.width = DeviceInfoUtil.dipToPx(69f);
		   lp.height = DeviceInfoUtil.dipToPx(69f);
		   shareButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		   shareButton.setLayoutParams(lp);
		   shareButton.setPadding(0, 0, 0, 0);
		   
		   label = (TextView) itemView.findViewById(R.id.share_text);
		   label.setIncludeFontPadding(false);
		   label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		   // The cast expects the label to sit in a LinearLayout; the 7 dp margin separates it
		   // from the button.
		   LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams) label.getLayoutParams();
		   if (labelLayoutParams != null) {
			   labelLayoutParams.topMargin = DeviceInfoUtil.dipToPx(7f);
			   label.setLayoutParams(labelLayoutParams);
		   }
		   
		   container = (KGPressedInnerLinearLayout) itemView.findViewById(R.id.kg_navigation_net_entry_yueku_container);

		   // When isKGChild() is true, each tile takes a quarter of the screen width less 20 dp.
		   // With a 1080 px screen and 20 dp at 60 px, that is (1080 - 60) / 4 = 255 px.
		   if (KGChildUtil.isKGChild()) {
			   lp = container.getLayoutParams();
			   lp.width = (ScreenUtils2.getScreenWidth(KGCommonApplication.getContext()) - ScreenUtils2.dipToPx(KGCommonApplication.getContext(), 20.0f)) / 4;
		   }
		   container.setGravity(Gravity.CENTER_HORIZONTAL);
		   
	    }
		
		public void bind(final int index) {
			ShareItem item = items.get(index);

			if(item.getBitmap()!=null){
				shareButton.setImageBitmap(item.getBitmap());
			}else{
				shareButton.setImageResource(item.getIconResId());
			}
			container.setContentDescription(item.getTitle());
			label.setText(ShareTextFormatter.getDisplayText(item, false, false));
			// The listener keeps the index from this bind, so it is right only until the list
			// shifts and the rows are rebound. Tracking errors are swallowed so that the click
			// still reaches handleClick.
			container.setOnClickListener(new View.OnClickListener() {
				public void handleClick(android.view.View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClicked(index);
					}
				}

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable ignored) {
                    }
                    handleClick(v);
                }
			});
		    container.setStateChangedEnable(true);

			// Drops any listener left on the button or label by an earlier bind of this recycled
			// view.
			shareButton.setOnClickListener(null);
			label.setOnClickListener(null);
			
			if (colorFilter != null) {
				// The faved icon keeps its own colors; every other icon is tinted with the skin
				// widget color.
				if (item.getIconResId() == R.drawable.comm_share_logo_faved) {
					shareButton.setColorFilter(null);
				} else {
					shareButton.setColorFilter(colorFilter);
				}
			}
			
			if (backgroundDrawable != null) {
				shareButton.setBackgroundDrawable(backgroundDrawable);
			}

			// Edge tiles get 15 dp on their outer side and 10 dp elsewhere. With three items the
			// padding is 15/10, 10/10 and 10/15, and a single item gets 15 on both sides.
			if (!KGChildUtil.isKGChild()) {
				container.setPadding(
					  (index == 0? 
							  DeviceInfoUtil.dipToPx(15f):
								  DeviceInfoUtil.dipToPx(10f)), 
					  0, 
					 (index == items.size( )- 1? 
							 DeviceInfoUtil.dipToPx(15f):
							 DeviceInfoUtil.dipToPx(10f)), 
					 0);
			}
		}
		
	}

}
