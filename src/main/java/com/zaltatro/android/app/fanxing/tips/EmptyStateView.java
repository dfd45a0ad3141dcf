/*
 * Shows a placeholder for three cases: no network, no data, and a location error. The layout may
 * start as a ViewStub, which is inflated on first use. With a listener present, showNoNetwork
 * hands the display to the listener's shared state view and hides this one. showEmpty and
 * showLocationError draw here and tell the listener to hide its view, so only one placeholder
 * shows at a time. Button clicks are recorded and then passed to the listener as onRetry or
 * onLocationAction.
 */
package com.zaltatro.android.app.fanxing.tips;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.widget.SkinInverseBtn;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.fanxing.widget.StateViewCallback;

public class EmptyStateView {
   private Context context;
   private View rootView;
   private ImageView icon;
   private TextView titleText;
   private TextView detailText;
   private SkinInverseBtn primaryButton;
   private KGCommonButton secondaryButton;
   private EmptyStateView.EmptyStateListener listener;
   /**
    * Set only at the end of initViews. Every method that touches a widget checks it first, because
    * the widget fields stay null until then.
    */
   private boolean viewInflated;

   public EmptyStateView(Context context, View rootView, EmptyStateView.EmptyStateListener listener) {
      this.context = context;
      this.rootView = rootView;
      this.listener = listener;
   }

   /**
    * Must run before any widget field is used. Replacing the field with the inflated view matters
    * because a ViewStub can be inflated only once, and later visibility changes must act on the
    * real layout.
    */
   private void initViews() {
      if(this.rootView instanceof ViewStub) {
         this.rootView = ((ViewStub)this.rootView).inflate();
      }

      this.icon = (ImageView)this.rootView.findViewById(R.id.fus);
      this.titleText = (TextView)this.rootView.findViewById(R.id.fut);
      this.detailText = (TextView)this.rootView.findViewById(R.id.fuu);
      this.primaryButton = (SkinInverseBtn)this.rootView.findViewById(R.id.fuv);
      this.secondaryButton = (KGCommonButton)this.rootView.findViewById(R.id.fuw);
      // Any Throwable from click tracking is swallowed, so a failure there never blocks the
      // onRetry call.
      this.primaryButton.setOnClickListener(new View.OnClickListener() {
         public void performClick(View v) {
            if(EmptyStateView.this.listener != null) {
               EmptyStateView.this.listener.onRetry();
            }

         }

         @Override
         public void onClick(View v) {
            try {
               DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
            }
            performClick(v);
         }
      });
      // Shown only by showLocationError, so a tap here always means a location action.
      this.secondaryButton.setOnClickListener(new View.OnClickListener() {
         public void performClick(View v) {
            if(EmptyStateView.this.listener != null) {
               EmptyStateView.this.listener.onLocationAction();
            }

         }

         @Override
         public void onClick(View v) {
            try {
               DataCollector.getInstance().trackClick(v);
            } catch (Throwable e) {
            }
            performClick(v);
         }
      });
      this.viewInflated = true;
   }

   /**
    * The listener is always told to hide. The local view is hidden only if it was already
    * inflated, so hiding never inflates a stub just to make it GONE.
    */
   public void hide() {
      if(this.listener != null) {
         this.listener.hideStateView();
      }

      if(!this.viewInflated) {
         return;
      } else {
         this.rootView.setVisibility(View.GONE);
      }
   }

   public void showNoNetwork() {
      if(this.listener != null) {
         // The message is one of two fixed texts, picked by whether DisplayUtil reports a network
         // connection.
         String msg = DisplayUtil.isNetworkAvailable(this.context)?"\u52a0\u8f7d\u5931\u8d25\uff0c\u8f7b\u89e6\u5c4f\u5e55\u91cd\u8bd5":"\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\uff0c\u8f7b\u89e6\u5c4f\u5e55\u91cd\u8bd5";
         this.listener.showStateView(com.zaltatro.common.R.drawable.fx_live_no_network, msg);
         // The local view is hidden so it does not show alongside the listener's state view.
         this.rootView.setVisibility(View.GONE);
      } else {
         if(!this.viewInflated) {
            this.initViews();
         }

         this.icon.setImageResource(com.zaltatro.common.R.drawable.fx_live_no_network);
         String msg = DisplayUtil.isNetworkAvailable(this.context)?"\u52a0\u8f7d\u5931\u8d25\uff0c\u8f7b\u89e6\u5c4f\u5e55\u91cd\u8bd5":"\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\uff0c\u8f7b\u89e6\u5c4f\u5e55\u91cd\u8bd5";
         this.titleText.setText(msg);
         // Only the icon, title and retry button are shown. Resetting the detail text and second
         // button clears whatever a location error left behind.
         this.detailText.setVisibility(View.GONE);
         this.primaryButton.setVisibility(View.VISIBLE);
         this.secondaryButton.setVisibility(View.GONE);
         this.rootView.setVisibility(View.VISIBLE);
      }

   }

   public void showEmpty() {
      if(!this.viewInflated) {
         this.initViews();
      }

      // Unlike showNoNetwork, this is drawn locally even when a listener exists. The listener is
      // then asked to hide its own view.
      this.icon.setImageResource(com.zaltatro.common.R.drawable.fx_no_data);
      this.titleText.setText("\u5f53\u524d\u6ca1\u6709\u4e3b\u64ad\u6570\u636e");
      this.detailText.setVisibility(View.GONE);
      this.primaryButton.setVisibility(View.VISIBLE);
      this.secondaryButton.setVisibility(View.GONE);
      this.primaryButton.setVisibility(View.VISIBLE);
      this.secondaryButton.setVisibility(View.GONE);
      this.rootView.setVisibility(View.VISIBLE);
      if(this.listener != null) {
         this.listener.hideStateView();
      }

   }

   public void showLocationError(boolean serviceOpened) {
      if(!this.viewInflated) {
         this.initViews();
      }

      // serviceOpened selects both the detail text and the label of the second button. The retry
      // button is hidden, so a tap here reaches onLocationAction.
      this.icon.setImageResource(com.zaltatro.common.R.drawable.kg_no_location_img);
      this.titleText.setText("\u65e0\u6cd5\u67e5\u770b\u9644\u8fd1\u76f4\u64ad");
      this.detailText.setText(serviceOpened?"\u4f4d\u7f6e\u4fe1\u606f\u83b7\u53d6\u5931\u8d25":"\u60a8\u672a\u5f00\u542f\u5730\u7406\u4f4d\u7f6e\u6388\u6743");
      this.detailText.setVisibility(View.VISIBLE);
      this.secondaryButton.setText(serviceOpened?"\u91cd\u65b0\u5b9a\u4f4d":"\u5f00\u542f\u6388\u6743");
      this.secondaryButton.setVisibility(View.VISIBLE);
      this.primaryButton.setVisibility(View.GONE);
      this.rootView.setVisibility(View.VISIBLE);
      if(this.listener != null) {
         this.listener.hideStateView();
      }

   }

   /**
    * The supertype supplies the showStateView and hideStateView calls used above.
    */
   public interface EmptyStateListener extends StateViewCallback {
      void onRetry();

      void onLocationAction();
   }
}
