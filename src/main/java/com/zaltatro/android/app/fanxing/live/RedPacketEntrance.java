/*
 * Manages a floating entrance image that stays hidden until a room query reports red packets. Once
 * shown, it sits above the bottom bar and tells a callback after each layout pass. refresh starts
 * the query, and a positive count calls showEntrance, which sets the shown latch so the entrance
 * is revealed at most once. After that, attachBottomView recomputes the bottom offset and
 * reapplies the margin. Clicking the image opens the red-packet square fragment. The static
 * bindRedPacket works on its own, filling a room's tag view from that room's red-packet data.
 */
package com.zaltatro.android.app.fanxing.live;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.fanxing.classify.entity.Room;
import com.zaltatro.android.app.fanxing.classify.fragment.RedPacketSquareMainFragment;
import com.zaltatro.android.app.fanxing.classify.request.RoomRedPacketRequest;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.FragmentStarter;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.fanxing.ums.FxUmsAgent;
import com.zaltatro.fanxing.ums.util.ClickChecker;
import com.zaltatro.fanxing.util.FxSwitchUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RedPacketEntrance {
    /**
     * When true, refresh and showEntrance return at once, so the entrance is never revealed; the
     * click listener is still installed.
     */
    private boolean disabled;
    private ImageView entranceView;
    private EntranceCallback callback;
    /**
     * Last value passed to refresh; refreshTag stores it as the view tag so the margin is
     * recomputed only when it changes.
     */
    private boolean showRedPacket;
    /**
     * Extra bottom margin in pixels: 50dp when any tracked bottom view was visible at the last
     * attachBottomView call, otherwise 0.
     */
    private int bottomOffset;
    /**
     * Sent with the request and then overwritten by the room id that the success callback reports.
     */
    private long roomId;

    /**
     * One-way latch set by showEntrance; after it turns true, refresh does nothing and
     * updateMargin starts applying margins.
     */
    private boolean shown;
    private List<View> bottomViews = new ArrayList<>();

    public RedPacketEntrance(boolean disabled, ImageView entranceView, EntranceCallback callback) {
        this.disabled = disabled;
        this.entranceView = entranceView;
        this.callback = callback;


        entranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any failure while collecting the click is swallowed so it cannot stop the square
                // from opening.
                try {
                    DataCollector.getInstance().collectClick(v);
                } catch (Throwable e) {
                }

                openSquare(v);
            }

            public void openSquare(View v) {
                // A second click within 500 ms is dropped so one tap cannot open the square twice.
                if (ClickChecker.isFastDoubleClick(500)) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TYPE_KEY", "redpacket_square");
                FragmentStarter.startFragment(RedPacketSquareMainFragment.class, bundle);

                FxUmsAgent.onEvent("fx_hongbao_square_entrence_click");
            }
        });
    }

    public void refresh(boolean refreshData, boolean showRedPacket) {
        if (disabled) {
            return;
        }
        if (!FxSwitchUtils.isRedPacketEntranceEnabled()) {
            return;
        }

        // Once shown, later refreshes neither store showRedPacket nor query again.
        if (shown) return;
        this.showRedPacket = showRedPacket;

        // With refreshData false, only showRedPacket is stored and nothing becomes visible.
        if (refreshData) {
            new RoomRedPacketRequest(KGCommonApplication.getContext()).request(roomId,
                    new RoomRedPacketRequest.RedPacketCallback() {
                        @Override
                        public void onSuccess(String result, long roomId) {
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);

                                    int redNum = jsonObject.optInt("num", 0);
                                    int luckyNum = jsonObject.optInt("luckyNum", 0);

                                    // Set only when the response parses, before the counts are
                                    // checked.
                                    RedPacketEntrance.this.roomId = roomId;

                                    // Both counts default to 0 when absent. For example, num 0 and
                                    // luckyNum 2 shows the entrance, while both 0 leave it hidden.
                                    if (redNum > 0 || luckyNum > 0) {
                                        showEntrance();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Integer errorCode, String errorMsg) {

                        }
                    });
        }
    }

    private void showEntrance() {
        if (disabled) return;
        if (shown) return;
        // Must be set before refreshTag, because updateMargin applies nothing while shown is
        // false.
        shown = true;

        entranceView.setVisibility(View.VISIBLE);
        refreshTag();

        // Waits for the next global layout so the callback sees the view's measured position;
        // destroying the register first makes it fire once.
        final ViewTreeObserverRegister register = new ViewTreeObserverRegister();
        register.observe(entranceView, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                register.destroy();

                if (callback != null) {
                    callback.onEntranceReady(entranceView);
                }
            }
        });
    }

    private void refreshTag() {
        if (null == entranceView) return;
        // On the first show the tag is still null, so the comparison fails and the margin is
        // applied; later calls with the same flag skip the update.
        if (Boolean.valueOf(showRedPacket).equals(entranceView.getTag())) return;
        entranceView.setTag(showRedPacket);
        updateMargin();
    }

    private void updateMargin() {
        if (null != entranceView && shown) {
            // The cast requires the entrance to sit inside a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) entranceView.getLayoutParams();
            // For example, with a bottom view visible the margin is the pixel value of 50dp plus
            // the bottom bar height; otherwise it is the bar height alone.
            layoutParams.bottomMargin = bottomOffset + PlayerViewUtils.getBottomBarHeight(KGApplication.getContext(), false, false, true);
            entranceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only empties the list; bottomOffset and the current margin stay as they are until the next
     * attachBottomView call.
     */
    public void clearViews() {
        bottomViews.clear();
    }

    public void attachBottomView(View view) {
        // A view that is already tracked is not added again, so it counts once.
        if (bottomViews.isEmpty() || !bottomViews.contains(view)) {
            bottomViews.add(view);
        }
        // This local shadows the field and means only that some tracked view is visible right now.
        boolean shown = false;
        for (View v : bottomViews) {
            if (v.getVisibility() == View.VISIBLE) {
                shown = true;
            }
        }
        // Visibility is sampled only here, so later visibility changes take effect at the next
        // attach call.
        bottomOffset = shown ? DisplayUtils.dpToPx(50.0F) : 0;

        // Before the entrance is shown, only the offset is recorded; showEntrance applies it
        // through refreshTag and updateMargin.
        if (!this.shown) return;
        updateMargin();
        if (null != entranceView) {
            // Notifies the callback again after relayout so it sees the new margin.
            final ViewTreeObserverRegister register = new ViewTreeObserverRegister();
            register.observe(entranceView, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    register.destroy();

                    if (callback != null) {
                        callback.onEntranceReady(entranceView);
                    }
                }
            });
        }
    }

    public interface EntranceCallback {
        public void onEntranceReady(View view);
    }

    /**
     * Hides hideView and sets tagView's visibility, text, color and icon from the room's
     * red-packet data. It starts from the defaults of hidden, empty text, white and bh5.
     */
    public static void bindRedPacket(View hideView, View tagView, Room room) {
        if (hideView != null && hideView.getVisibility() != View.GONE) hideView.setVisibility(View.GONE);
        boolean canshow = false;
        String tip = "";
        int color = Color.parseColor("#FFFFFF");
        int iconDrawableId = R.drawable.bh5;
        if (null == room || null == room.showRedPacket) {
            canshow = false;
        } else if (room.showRedPacket.redType == 0 && room.showRedPacket.luckyCoin == 1) {
            iconDrawableId = R.drawable.bh3;
            tip = "";
            // For example, redCoin 12000 gives the text "12000星币" in the highlight color, 500
            // gives white text, and 0 leaves the text empty while the tag stays visible.
            if (room.showRedPacket.redCoin > 0) {
                tip = room.showRedPacket.redCoin + "星币";
                if (room.showRedPacket.redCoin >= 10000)
                    color = Color.parseColor("#FFEEAA");
            }
            canshow = true;
        } else if (room.showRedPacket.redType == 1) {
            iconDrawableId = R.drawable.bh5;
            tip = "";
            if (room.showRedPacket.redCoin > 0) {
                tip = room.showRedPacket.redCoin + "星币";
                if (room.showRedPacket.redCoin >= 10000)
                    color = Color.parseColor("#FFEEAA");
            }
            canshow = true;
        } else if (room.showRedPacket.redType == 2) {
            iconDrawableId = R.drawable.bh5;
            tip = "";
            if (room.showRedPacket.redCoin > 0) {
                tip = room.showRedPacket.redCoin + "张专辑";
            }
            canshow = true;
        } else if (room.showRedPacket.redType == 3) {
            iconDrawableId = com.zaltatro.common.R.drawable.fx_homepage_svip_redenvelopes;
            tip = "";
            if (room.showRedPacket.redCoin > 0) {
                tip = room.showRedPacket.redCoin + "个乐听儿歌豪华VIP";
                // For this type the highlight threshold is 7 instead of 10000.
                if (room.showRedPacket.redCoin >= 7L)
                    color = Color.parseColor("#FFEEAA");
            }
            canshow = true;
        }
        if (tagView != null) {
            tagView.setVisibility(canshow ? View.VISIBLE : View.GONE);
            // The children are looked up by the ids fuj and fui, and any missing child is skipped.
            TextView textView = tagView.findViewById(R.id.fuj);
            ImageView imageView = tagView.findViewById(R.id.fui);
            if (textView != null) {
                textView.setText(tip);
                textView.setTextColor(color);
            }
            if (imageView != null) {
                imageView.setImageResource(iconDrawableId);
            }
        }
    }
}
