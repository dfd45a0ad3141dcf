/*
 * Shows a purchase page for one course. It parses a course description passed in the launching
 * Intent into fields, then fills the views with the title, text, images and prices taken from
 * those fields. parseCourseRes must run before initViews, because the views read only what parsing
 * stored, and any field that was not parsed stays null or 0. The buy view opens a confirm dialog
 * and the hint view opens a hint dialog, and each click handler records the click inside a
 * catch-all so that a tracking failure does not stop the action.
 */
package com.zaltatro.android.child.beilehu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltatro.android.app.lyrics_video.util.BitmapUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGTransImageButton;

import java.util.Locale;

@PageId(value = 194624236)
public class BlhPayActivity extends DelegateActivity {

    String courseId;
    String productName;
    String productDesc;
    float price;
    /**
     * Copied from YangYangGameManager.currentGame when a courseId segment is seen while a game is
     * set; otherwise it stays 0.
     */
    int sourceCode;

    private KGTransImageButton backButton;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconImageView;
    private ImageView bannerImageView;
    private ImageView detailImageView;
    private ImageView lastImageView;
    private TextView priceView;
    private TextView originalPriceView;
    private HintDialog hintDialog;
    PayConfirmDialog payConfirmDialog;

    private String description;
    private String title;
    private String iconUrl;
    private String imageUrl;
    private String detailImagesUrl;

    private String lastImageUrl;
    /**
     * Parsed as an int and shown after integer division by 100, so a value of 1990 is displayed as
     * 19.
     */
    private int guidePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        parseCourseRes();
        initViews();
    }

    private void logDebug(String msg) {
        if (KGLog.DEBUG) {
            KGLog.debug("BcbPayActivity", msg);
        }
    }

    /**
     * Turns the "courseRes" extra into text with toString() and splits that text on commas. Each
     * segment goes to the first branch of the else-if chain that it matches, so a segment
     * containing two key names is stored under the earlier one. The items inside
     * detailImages=[...] also become separate segments, which is why the last three branches look
     * for the list opener, the closing ]} and bare image extensions.
     */
    private void parseCourseRes() {
        PlayerViewUtils.setupStatusBar(getActivity());
        Intent intent = getIntent();
        String courseRef = intent.getSerializableExtra("courseRes").toString();
        String keys[] = courseRef.split(",");
        for (String key : keys) {
            if (key.contains("courseId")) {
                // The offset 9 is the length of "courseId=", so "courseId=12" yields "12".
                courseId = key.substring(key.indexOf("courseId=") + 9);
                logDebug("courseId:" + courseId);
                if (YangYangGameManager.currentGame != null) {
                    sourceCode = YangYangGameManager.currentGame.sourceCode;
                }
            } else if (key.contains("iconUrl")) {
                // The offset 8 stops one character short of the opening quote, and replace then
                // removes that quote and the closing one, so "iconUrl='a.png'" becomes "a.png".
                iconUrl = key.substring(key.indexOf("iconUrl='") + 8);
                iconUrl = iconUrl.replace("'", "");
                logDebug("iconUrl:" + iconUrl);
            } else if (key.contains("title")) {
                // The offset 7 skips "title='" and the end index is the last quote, so
                // "title='Abc'" yields "Abc".
                title = key.substring(key.indexOf("title='") + 7, key.lastIndexOf("'"));
                logDebug("title:" + title);
            } else if (key.contains("description")) {
                description = key.substring(key.indexOf("description='") + 13, key.lastIndexOf("'"));
                logDebug("description:" + description);
            } else if (key.contains("productName")) {
                productName = key.substring(key.indexOf("productName='") + 13, key.lastIndexOf("'"));
                logDebug("productName:" + productName);
            } else if (key.contains("productDesc")) {
                productDesc = key.substring(key.indexOf("productDesc='") + 13, key.lastIndexOf("'"));
                logDebug("productDesc:" + productDesc);
            } else if (key.contains("guidePrice")) {
                String mGuidePrice = key.substring(key.indexOf("guidePrice=") + 11);
                guidePrice = Integer.parseInt(mGuidePrice);
                logDebug("guideprice:" + mGuidePrice);
            } else if (key.contains("price=")) {
                String priceStr = key.substring(key.indexOf("price=") + 6);
                price = Float.parseFloat(priceStr);
                logDebug("price:" + priceStr);
                // debug builds pay a fixed minimal amount
                if (KGLog.DEBUG) {
                    price = 1;
                }
            } else if (key.contains("detailImages=[")) {
                // The first list item shares its segment with the key; 14 is the length of
                // "detailImages=[", and trim removes any spacing left by the split.
                detailImagesUrl = key.substring(key.indexOf("detailImages=[") + 14).trim();
                logDebug("url1:" + detailImagesUrl);
            } else if (key.contains("]}")) {
                // The final list item ends in "]}", which this branch cuts off. It is tested
                // before the extension check so that the last item lands here and not in imageUrl.
                lastImageUrl = key.substring(0, key.indexOf("]}")).trim();
                logDebug("url3:" + lastImageUrl);
            } else if (key.contains(".jpg") || key.contains(".png")) {
                // Any middle item with an image extension lands here, and each one overwrites the
                // previous one, so with several middle items imageUrl keeps the last.
                imageUrl = key.trim();
                logDebug("url2:" + imageUrl);
            }
        }
    }

    private void initViews() {
        backButton = (KGTransImageButton) findViewById(R.id.enr);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                finish();
            }
        });
        iconImageView = (ImageView) findViewById(R.id.ens);
        detailImageView = (ImageView) findViewById(R.id.enw);
        bannerImageView = (ImageView) findViewById(R.id.enx);
        lastImageView = (ImageView) findViewById(R.id.eny);
        titleView = (TextView) findViewById(R.id.ent);
        descriptionView = (TextView) findViewById(R.id.enu);
        priceView = (TextView) findViewById(R.id.eo0);
        originalPriceView = (TextView) findViewById(R.id.eo1);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        Bitmap error = BitmapFactory.decodeResource(getResources(), R.drawable.dmx);
        error = BitmapUtils.rotate(error, -90);
        ImageView alertImage = (ImageView) findViewById(R.id.enp);
        alertImage.setImageBitmap(error);
        View hintView = findViewById(R.id.env);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                showHintDialog();
            }
        });
        View buyNow = findViewById(R.id.enz);
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                showPayDialog();
            }
        });
        titleView.setText(title);
        descriptionView.setText(description);
        Glide.with(getActivity())
                .load(detailImagesUrl)
                .into(detailImageView);
        // The banner skips both the memory and disk caches, so it is fetched again each time this
        // load runs; the other three images use Glide's default caching.
        Glide.with(getActivity())
                .load(imageUrl)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(bannerImageView);
        Glide.with(getActivity())
                .load(lastImageUrl)
                .into(lastImageView);
        Glide.with(getActivity())
                .load(iconUrl)
                .into(iconImageView);
        // Integer division drops the remainder, so a guidePrice of 1990 is shown as "原价:19".
        originalPriceView.setText(String.format(Locale.CHINA, "原价:%d", guidePrice / 100));
        // Float division keeps two decimals, so a price of 990 is shown as "￥9.90" and the debug
        // price of 1 as "￥0.01".
        priceView.setText(String.format(Locale.CHINA, "￥%.2f", price / 100));
        DisplayUtils.fitStatusBar(findViewById(R.id.enq), getActivity());
    }

    private void showHintDialog() {
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        hintDialog.show();
    }

    /**
     * Creates and configures the dialog only on the first call, so title and price are captured at
     * that point and later calls only show it again.
     */
    final void showPayDialog() {
        if (payConfirmDialog == null) {
            payConfirmDialog = new PayConfirmDialog(this);
            payConfirmDialog.setTitle(title);
            // The cast applies before the division, so the float is truncated and then divided as
            // an int: a price of 990 shows "￥9" here, while the page shows "￥9.90".
            payConfirmDialog.setPrice(String.format(Locale.CHINA, "￥%d", (int) price / 100));
            payConfirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    payConfirmDialog.dismiss();
                }
            });
            payConfirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    payConfirmDialog.dismiss();
                }
            });
        }
        payConfirmDialog.show();
    }
}
