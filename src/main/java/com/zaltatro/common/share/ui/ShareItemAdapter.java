/*
 * Shows share targets as tiles in a RecyclerView and picks one of three holder kinds per item: a
 * plain tile, a fixed-width entry tile with outer margins, or a badge tile with a trailing arrow
 * whose label and button take separate clicks. getItemViewType derives the kind from the item's
 * badge and entry fields, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * passes the position to that holder's bind, which reads the shared items list. Each click is
 * first reported to DataCollector, with any error swallowed, and then forwarded with the bound
 * position to the item or icon listener. addShareItem inserts the single id-8 item and rebinds the
 * whole list.
 */
package com.zaltatro.common.share.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.share.ShareTextFormatter;
import com.zaltatro.common.skinpro.entity.SkinColorKey;
import com.zaltatro.common.skinpro.manager.SkinManager;
import com.zaltatro.common.useraccount.utils.ByteEncodingUtils;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.common.widget.KGPressedInnerLinearLayout;

import java.util.List;

public class ShareItemAdapter extends RecyclerView.Adapter {
	/**
	 * Source data for the badge bitmap that ShareArrowViewHolder shows for badge type 2. It goes
	 * through ByteEncodingUtils.decode and BitmapFactory on every such bind.
	 */
	private final String placeholderData = "iVBORw0KGgoAAAANSUhEUgAAACoAAAAqCAMAAADyHTlpAAAAsVBMVEUAAABqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPFqbPH////y8v53efJ0dvLt7f3b3PyxsvhucPH8/f/29v7p6v26u/men/aZm/aVl/X6+v+IivR6fPPf3/zR0vvIyfq2t/iio/aQkvVwcvK9vvmur/errPeEhvOAgvPm5v2+vvmcnvaS7Sd+AAAAGXRSTlMA7fsx8s+vjoA2Bi/VtSQIP5yZPtS3CSYlUySKyQAAAblJREFUOMullel2gjAQhRNbkSpa7T6DIG6479Yu7/9gHYJhkIAcT78/cHJulrkzmYhL6m3bepGVinyx7HZdFHP3JCGFfLorEDaaYNBsCJPHWgVyqNQes8pWFQqoti6VDxIKkQ8Xynu4wn1K25JwFdlKIqpCCVUdWw1KqZ39zHWpGwbBtJ94FvvbzBOuB0j40yQXKptgMncxZpBooxx3ctaMlL3xgT7DLsR0qJZyLB0jurtoio841ubWxTOYjBAn6meCONKDz8I2lX06Y1//oR61hWVKPTriOTz9R1jCMaV7xFm8aA9xpUcdIdPLbXrqS57uozWXiDhPCkGkUjUlc76A8NV3gUTARZ6ShkhsgaB9d2rG4Ags5QMsZuRMqCJfx1N+1idgJIc1JqUHigPiJ2Rx2Kxv5btiw2dkLE4B7e/xBuaqNieWwtelseINmDaXC5kYcoAL4y7WuQgDRN9TiSCvepClkyptb0gWTLqnwEVlawbVvl51sjDhaChf4/6nE/Y7RIUbmq2rkbnc3c3S9VfbfeHlFm/lLePt9kZU3t5ua5rMR3Erfr+5wZc/G/97jPiJc6InzjGfuD/yr4q9kMg+wQAAAABJRU5ErkJggg==";
	protected LayoutInflater inflater;
	public List<ShareItem> items;
	protected Context context;
	protected OnItemClickListener itemClickListener;
	/**
	 * Set through setIconClickListener; only the arrow holder's label calls it.
	 */
	protected OnIconClickListener iconClickListener;
	/**
	 * Picks which layout onCreateViewHolder inflates for every holder kind.
	 */
	private boolean mvLayout = false;
	/**
	 * When false, id-6 rows are bound INVISIBLE, which hides them but keeps their slot in the row.
	 */
	private boolean itemVisible = true;
	/**
	 * Label colors applied in the holder constructors, where a nonzero textColorvar wins over the
	 * state list. They are read when a holder is created, so holders built earlier keep their old
	 * color.
	 */
	protected int textColorvar;
	protected ColorStateList textColorStateList;

	public interface OnItemClickListener {
	    void onItemClicked(final int index);
	}

	public interface OnIconClickListener {
		void onIconClicked(final int index);
	}
	
	public void setIconClickListener(final OnIconClickListener iconListener) {
		iconClickListener = iconListener;
	}
	
	/**
	 * Keeps the caller's list reference, so outside changes to that list show up after a notify
	 * call.
	 */
	public ShareItemAdapter(Context context, List<ShareItem>  items, OnItemClickListener listener) {
		this.itemClickListener = listener;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	
	
	public class ShareViewHolder extends RecyclerView.ViewHolder {
		ImageView badgeView;
		ImageButton shareButton;
		TextView shareLabel;
		KGPressedInnerLinearLayout shareContainer;

		/**
		 * Sets the button to 57 dp square with FIT_XY, which stretches the image to the box
		 * whatever its aspect ratio.
		 */
		public ShareViewHolder(View itemView) {
			super(itemView);
			shareButton = (ImageButton) itemView.findViewById(R.id.share_img_button);
			ViewGroup.LayoutParams lp = shareButton.getLayoutParams();
			lp.width = DeviceInfoUtil.dipToPx(57f);
			lp.height = DeviceInfoUtil.dipToPx(57f);
			shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
			shareButton.setLayoutParams(lp);

			shareLabel = (TextView) itemView.findViewById(R.id.share_text);
			shareLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			shareLabel.setIncludeFontPadding(false);
			shareLabel.setPadding(0, 0, 0, 0);
			// The 10 dp top margin is set for either LinearLayout or RelativeLayout params, so the
			// holder works with both inflated layouts; any other param type is left as it is.
			ViewGroup.LayoutParams layoutParams = shareLabel.getLayoutParams();
			if (layoutParams != null) {
				if (layoutParams instanceof LinearLayout.LayoutParams) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
					params.topMargin = DeviceInfoUtil.dipToPx(10f);
					shareLabel.setLayoutParams(params);
				} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
					params.topMargin = DeviceInfoUtil.dipToPx(10f);
					shareLabel.setLayoutParams(params);
				}
			}

			shareContainer = (KGPressedInnerLinearLayout) itemView.findViewById(
					R.id.kg_navigation_net_entry_yueku_container);
			shareContainer.setGravity(Gravity.CENTER_HORIZONTAL);
			// Example: with a 720 px screen and 20 dp at 40 px, each tile is (720 - 40) / 4 = 170
			// px wide.
			lp = shareContainer.getLayoutParams();
			// four items per screen width
			lp.width = (ScreenUtils2.getScreenWidth(KGCommonApplication.getContext())
					- ScreenUtils2.dipToPx(KGCommonApplication.getContext(), 20.0f)) / 4;

			if(textColorvar!=0){
				shareLabel.setTextColor(textColorvar);
			}else if(textColorStateList!=null){
				shareLabel.setTextColor(textColorStateList);
			}

		}
		
		/**
		 * Resets the label's params, compound drawables, padding, color and click listener on
		 * every bind, so each bind starts from the plain look. The arrow holder depends on this:
		 * it calls super.bind first and then adds its arrow and listeners.
		 */
		public void bind(final int index) {
			ShareItem item = items.get(index);

			// A bitmap set on the item takes precedence over the icon resource.
			if(item.getBitmap()!=null){
				shareButton.setImageBitmap(item.getBitmap());
			}else{
				shareButton.setImageResource(item.getIconResId());
			}
			shareContainer.setContentDescription(item.getTitle());
			shareLabel.setText(ShareTextFormatter.getDisplayText(item, false, false));
			// The listener keeps the index from this bind, and tracking failures are caught so
			// that handleClick still runs.
			shareContainer.setOnClickListener(new View.OnClickListener() {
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
		    shareLabel.setGravity(Gravity.CENTER);
		    shareContainer.setStateChangedEnable(true);
			// Replacing the label's params expects its parent to be a LinearLayout; the label
			// becomes 65 dp wide and full height, with a 6 dp bottom margin.
			LinearLayout.LayoutParams container_params = new LinearLayout.LayoutParams(DeviceInfoUtil.dipToPx(65f), ViewGroup.LayoutParams.MATCH_PARENT);
			container_params.bottomMargin = DeviceInfoUtil.dipToPx(6);
			shareLabel.setLayoutParams(container_params);
			shareLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			shareLabel.setPadding(0, 0, 0, 0);
			shareLabel.setTextColor(SkinManager.getInstance().getTextColor(SkinColorKey.PRIMARY_TEXT));
			shareButton.setOnClickListener(null);
			shareLabel.setOnClickListener(null);
		}
		
	}


	/**
	 * Runs the base sizing again after super() and then narrows the container to 57 dp, in place
	 * of the quarter-screen width; bind adds outer margins on top of the base binding.
	 */
	public class ShareEntryViewHolder extends ShareViewHolder {
		public ShareEntryViewHolder(View itemView) {
	       super(itemView);
	       
	       shareButton = (ImageButton) itemView.findViewById(R.id.share_img_button);
	       ViewGroup.LayoutParams lp = shareButton.getLayoutParams();
	       lp.width = DeviceInfoUtil.dipToPx(57f);
	       lp.height = DeviceInfoUtil.dipToPx(57f);
	       shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
	       shareButton.setLayoutParams(lp);

	       shareLabel = (TextView) itemView.findViewById(R.id.share_text);
	       shareLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	       shareLabel.setIncludeFontPadding(false);
	       shareLabel.setPadding(0, 0, 0, 0);
	       ViewGroup.LayoutParams layoutParams = shareLabel.getLayoutParams();
		   if (layoutParams != null) {
		       if (layoutParams instanceof LinearLayout.LayoutParams) {
		          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
		          params.topMargin = DeviceInfoUtil.dipToPx(10f);
		          shareLabel.setLayoutParams(params);
		       } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
		       	  RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
		       	  params.topMargin = DeviceInfoUtil.dipToPx(10f);
		       	  shareLabel.setLayoutParams(params);
		       }
		   }


		   shareContainer = (KGPressedInnerLinearLayout) itemView.findViewById(
				   R.id.kg_navigation_net_entry_yueku_container);
			   shareContainer.setGravity(Gravity.CENTER_HORIZONTAL);

		   // At 57 dp the tile is exactly as wide as its button, so the spacing between tiles
		   // comes only from the margins set in bind.
		   lp = shareContainer.getLayoutParams();
		   lp.width = DeviceInfoUtil.dipToPx(57f);
		   if(textColorvar!=0){
			   shareLabel.setTextColor(textColorvar);
		   }else if(textColorStateList!=null){
			   shareLabel.setTextColor(textColorStateList);
		   }
	    }
		
		@Override
		public void bind(final int index) {
			ShareItem item = items.get(index);
			if(item.getBitmap()!=null){
				shareButton.setImageBitmap(item.getBitmap());
			}else{
				shareButton.setImageResource(item.getIconResId());
			}
			shareContainer.setContentDescription(item.getTitle());
			shareLabel.setText(ShareTextFormatter.getDisplayText(item, false, false));
			shareContainer.setOnClickListener(new View.OnClickListener() {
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
		    shareLabel.setGravity(Gravity.CENTER);
		    shareContainer.setStateChangedEnable(true);
			LinearLayout.LayoutParams container_params = new LinearLayout.LayoutParams(DeviceInfoUtil.dipToPx(65f), ViewGroup.LayoutParams.MATCH_PARENT);
			container_params.bottomMargin = DeviceInfoUtil.dipToPx(6);
			shareLabel.setLayoutParams(container_params);
			shareLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			shareLabel.setPadding(0, 0, 0, 0);
			shareLabel.setTextColor(SkinManager.getInstance().getTextColor(SkinColorKey.PRIMARY_TEXT));
			shareButton.setOnClickListener(null);
			shareLabel.setOnClickListener(null);

			// The cast requires the container's parent to be a RelativeLayout. The first tile gets
			// 22.5 dp on both sides and the others only on the right, so three tiles leave 22.5 dp
			// at the start, between each pair and at the end.
			RelativeLayout.LayoutParams player_name_layout = (RelativeLayout.LayoutParams) shareContainer.getLayoutParams();
			if (index ==0) {
				player_name_layout.setMargins(DeviceInfoUtil.dipToPx(22.5f),0,DeviceInfoUtil.dipToPx(22.5f),0);
			} else {
				player_name_layout.setMargins(0,0,DeviceInfoUtil.dipToPx(22.5f),0);
			}
		}
		
	}

	/**
	 * Tile for items with a badge: it adds a small badge view beside the container, draws an arrow
	 * after the label, and splits clicks between the label and the button.
	 */
	public class ShareArrowViewHolder extends ShareViewHolder {

		public ShareArrowViewHolder(View itemView) {
			super(itemView);

			badgeView = new ImageView(context);
			badgeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The parent must be a RelativeLayout and the container must have an id, because the
			// badge is aligned to the container's right edge. The badge is 14 dp square, 36 dp
			// from the top and 11 dp in from that edge.
			RelativeLayout parent = (RelativeLayout) shareContainer.getParent();
			RelativeLayout.LayoutParams badgeLp = new RelativeLayout.LayoutParams(DeviceInfoUtil.dipToPx(14f), DeviceInfoUtil.dipToPx(14f));
			badgeLp.addRule(RelativeLayout.ALIGN_RIGHT, shareContainer.getId());
			badgeLp.setMargins(0, DeviceInfoUtil.dipToPx(36f), DeviceInfoUtil.dipToPx(11f), 0);
			parent.addView(badgeView, badgeLp);
		}

		@Override
		public void bind(final int index) {
		   super.bind(index);
		   ShareItem item = items.get(index);
		   // Undoes the setStateChangedEnable(true) that super.bind applied, for this tile only.
		   shareContainer.setStateChangedEnable(false);

		   // Type 2 shows the decoded badge and type 1 hides it. Any other positive type leaves
		   // the badge as the last bind or the constructor left it.
		   if (item.getBadgeType() == 2) {
		       badgeView.setVisibility(View.VISIBLE);
		       // badge icon is embedded as encoded image data
		       byte[] data = ByteEncodingUtils.decode(placeholderData);
		       Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		       badgeView.setImageBitmap(bitmap);
		   } else if (item.getBadgeType() == 1) {
		       badgeView.setVisibility(View.GONE);
		   }

		   // The headline color must be set first, because the arrow's tint below comes from
		   // getCurrentTextColor. Swapping these lines would tint the arrow with the old color.
		   shareLabel.setTextColor(SkinManager.getInstance().getTextColor(SkinColorKey.HEADLINE_TEXT));


		   Drawable drawable = context.getResources().getDrawable(R.drawable.nav_next_icon);
		   SkinManager.getInstance();
		   ColorFilter currentColor = SkinManager.getColorFilter(shareLabel.getCurrentTextColor());
		   drawable.setColorFilter(currentColor);
		   // The negative drawable padding moves the arrow 16 dp into the text's space, and the 18
		   // dp end padding leaves room for it.
		   shareLabel.setCompoundDrawablePadding(-DeviceInfoUtil.dipToPx(16f));
		   shareLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		   shareLabel.setPadding(0, 0, DeviceInfoUtil.dipToPx(18f), 0);

		   // Label taps go to the icon listener, not the item listener. This listener and the
		   // button's replace the nulls set by super.bind.
		   shareLabel.setOnClickListener(new View.OnClickListener() {
		       public void handleClick(android.view.View v) {
		           if (iconClickListener != null) {
		               iconClickListener.onIconClicked(index);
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


		   // Button taps report an item click with the index from this bind, as container taps do.
		   shareButton.setOnClickListener(new View.OnClickListener() {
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
	   }
	}

	public ShareItem getItem(int index) {
		return items.get(index);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = null;
		if (mvLayout) {
			view = inflater.inflate(R.layout.comm_mv_share_item_layout, null);
		} else {
			view = inflater.inflate(R.layout.comm_share_item_layout, null);
		}
		ShareViewHolder shareHolder;
		// Any view type other than 0 and 2 gets an arrow holder, which matches type 1 from
		// getItemViewType.
		if (viewType == 0) {
			shareHolder = new ShareViewHolder(view);
		} else if (viewType == 2) {
			shareHolder = new ShareEntryViewHolder(view);
		} else {
			shareHolder = new ShareArrowViewHolder(view);
		}
		return shareHolder;
	}
	
	@Override
	public int getItemViewType(int position) {
		ShareItem item = items.get(position);
		int type = 0;
		// Badge wins over entry: an item with badge type 2 and entry type 1 gets view type 1.
		if (item.getBadgeType() > 0) {
		   type = 1;
		} else if (item.getEntryType() > 0) { // entry
		   type = 2;
		} else {
		   type = 0;
		}
		return type;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ShareItem item = items.get(position);

		// Only id-6 rows have their visibility set here. INVISIBLE keeps the row's width, so the
		// neighbouring tiles do not shift.
		if (item.getId() == 6) {
			viewHolder.itemView.setVisibility(itemVisible? View.VISIBLE: View.INVISIBLE);
		}

		if (viewHolder instanceof ShareViewHolder) {
			((ShareViewHolder)viewHolder).bind(position);
		}
	}
	
	/**
	 * Inserts the single id-8 item. It does nothing if the list is null or already has an id-8
	 * item. An index from 1 to size is used as given, and anything else becomes the smallest of 2,
	 * size and index. For example, with size 5 an index of 7 becomes 2 and 0 stays 0. A negative
	 * index makes List.add throw IndexOutOfBoundsException.
	 */
	public void addShareItem(final int index, final Bitmap inviteBitmap) {
		if (items == null) {
			return;
		}
	    int size = items.size();
	    int idx = (index > 0 && index <= size)?index:Math.min(Math.min(2, size), index);
	    boolean exits = false;
	    for (int i = 0; i < size; ++i) {
	    	 ShareItem it = items.get(i);
	    	 if (it.getId() == 8) {
	    		 exits = true;
	    		 break;
	    	 }
	    }

	    // notifyDataSetChanged rebinds every row, so the click listeners, which hold the position
	    // from their bind, pick up the shifted indices.
	    if (!exits) {
	    	ShareItem item = new ShareItem(R.drawable.comm_share_logo_kugou_selector, "酷狗好友", 8);
	    	item.setBitmap(inviteBitmap);
	    	items.add(idx, item);
	    	notifyDataSetChanged();
	    }
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot, not the item.
		return position;
	}
	
}
