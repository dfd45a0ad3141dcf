/*
 * Shows a dialog describing one downloadable module and reports the user's confirmation through
 * DownloadDialogListener. Module data arrives as a JSON string in the fragment tag; onCreateView
 * parses it into fields before onViewCreated builds the UI from them. The UI includes an icon, a
 * title, a subtitle, a download button and a three-page ViewPager. Each page is a DetailFragment
 * that shares the dialog's pages array as a bitmap cache, so a page image fetched once is reused
 * when that page is recreated. Images load asynchronously through DownloadImageTask from URLs of
 * the form moduleUrl/packageName/file.
 */
package com.obmebex.lib.sdk.download;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmebex.lib.sdk.R;

public class DownloadDialog extends DialogFragment {

    /**
     * Indexed by pager position, so its length must match NUM_PAGE.
     */
    public final static String[] TITLES = {"介绍", "课程", "海报"};

    private DetailPagerAdapter detailPagerAdapter;

    private HeightWrappingViewPager viewPager;

    /**
     * Shared by reference with every DetailFragment; slot i caches the image for page i+1.
     */
    private Bitmap[] pages = new Bitmap[3];

    public final static int NUM_PAGE = 3;

    /**
     * Reference screen size in pixels used by the pager height formula in onViewCreated.
     */
    public final static int SAMPLE_WIDTH = 360;

    public final static int SAMPLE_HEIGHT = 720;

    private String moduleName;

    private String appName;

    private String appSize;

    private String moduleUrl;

    private String modulePackageName;

    private String channel;

    public interface DownloadDialogListener {

        void onConfirm();

    }

    /**
     * Optional; the button click is ignored while it is null.
     */
    private DownloadDialogListener downloadDialogListener;

    private View mContentView;

    // 默认构造函数
    public DownloadDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.download_dialog, container);

        // Must run before onViewCreated, which reads moduleUrl, modulePackageName, appName,
        // appSize, channel and moduleName.
        loadModuleInfo();

        // 去掉默认的白色背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mContentView;
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        // The child fragment manager hosts the pages, so DetailFragment.getParentFragment()
        // returns this dialog.
        detailPagerAdapter = new DetailPagerAdapter(getChildFragmentManager());
        viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(detailPagerAdapter);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        float height = size.y;

        // 期望高度
        float idealHeight = (SAMPLE_HEIGHT - 324f * height / width) / height;

        // 减少的高度
        float reducedHeight = Math.max(idealHeight, 0);

        // 控制环比，保证海报展示的大小正常
        int wrappedHeight = (int)((0.55f - reducedHeight) * height);
        // Example for a 1080x1920 screen: idealHeight = (720 - 324*1920/1080)/1920 = 144/1920 =
        // 0.075, so wrappedHeight = (0.55-0.075)*1920 = 912 px. When height/width exceeds 720/324,
        // idealHeight goes negative and is clamped to 0, giving 0.55 of the screen height.
        viewPager.setWrappedHeight(wrappedHeight);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        Button button = view.findViewById(R.id.btn_download);
        // Only this channel value shows the size in the label; a null channel takes the other
        // branch.
        if (this.channel != null && this.channel.equals("shulian")) {
            button.setText("下载课程（" + appSize + "）");
        } else {
            button.setText("加载课程");
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialogListener != null) {
                    downloadDialogListener.onConfirm();
                }
            }
        });

        final ImageView icon = view.findViewById(R.id.download_icon);
        // The icon URL uses the same moduleUrl/packageName base as the detail images.
        String iconUrl = this.moduleUrl + "/" + this.modulePackageName + "/icon.png";
        DownloadImageTask downloadIconTask = new DownloadImageTask(new DownloadImageTask.DownloadCallback() {
            @Override
            public void onDownloaded(Bitmap bitmap) {
                icon.setImageBitmap(bitmap);
            }
        });
        // Runs off the UI thread. If the download fails, the callback never fires and the
        // ImageView keeps its layout default.
        downloadIconTask.execute(iconUrl);

        TextView des = view.findViewById(R.id.download_title);
        des.setText(appName);
        TextView subTitle = view.findViewById(R.id.download_subtitle);
        // moduleName is set only when the tag carries packageName, and subTitle calls equals on
        // its argument, so that key must be present.
        subTitle.setText(ModuleResource.subTitle(moduleName));

        ImageView quit = view.findViewById(R.id.download_close);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog through its normal back-press handling.
                getDialog().onBackPressed();
            }
        });
    }

    public DownloadDialogListener getDownloadDialogListener() {
        return downloadDialogListener;
    }

    public void setDownloadDialogListener(DownloadDialogListener downloadDialogListener) {
        this.downloadDialogListener = downloadDialogListener;
    }

    /**
     * getTag() must be a JSON object string, passed as the tag when the dialog is shown. Missing
     * keys leave the matching field null.
     */
    private void loadModuleInfo() {
        JSONObject param = JSON.parseObject(getTag());
        modulePackageName = param.getString("packageName");
        appName = param.getString("appName");
        appSize = param.getString("size");
        moduleUrl = param.getString("moduleUrl");
        channel = param.getString("channel");

        if (modulePackageName != null) {
            // Module name rule, also found in ModuleResource.getModuleName: if "lms" appears
            // anywhere in the name, "p.q.lms.x" gives "x"; otherwise "p.q.r.s" gives "rs". Both
            // branches need at least four dot-separated segments.
            String[] sector = modulePackageName.split("\\.");
            if (modulePackageName.contains("lms")) {
                moduleName = sector[3];
            } else {
                moduleName = sector[2] + sector[3];
            }
        }
    }

    /**
     * Static, so the fragment manager can recreate it by itself; in that case init has not run and
     * onViewCreated falls back to the parent's fields.
     */
    public static class DetailFragment extends Fragment {

        public static final String PAGE_INDEX = "page";

        private String moduleUrl;

        private String modulePackageName;

        private Bitmap[] pages;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_sdk_download_pager, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceStage) {
            Bundle args = getArguments();
            // PAGE_INDEX is 1-based (1..3); subtracting one gives the slot in the shared pages
            // array.
            final int pageIndex = args.getInt(PAGE_INDEX) - 1;
            if (pages == null) {
                // Restored by the fragment manager without init, so take the values from the
                // parent dialog.
                DownloadDialog parent = (DownloadDialog) getParentFragment();
                init(parent.moduleUrl, parent.modulePackageName, parent.pages);
            }

            final ImageView detail = view.findViewById(R.id.detail);
            // Cache hit: a bitmap stored by an earlier instance of this page is reused without a
            // network request.
            if (pages[pageIndex] != null) {
                detail.setImageBitmap(pages[args.getInt(PAGE_INDEX) - 1]);
            } else {
                // Example: page 2 fetches moduleUrl/packageName/detail_2.jpg.
                String detailUrl = this.moduleUrl + "/" + this.modulePackageName + "/detail_" + args.getInt(PAGE_INDEX) + ".jpg";
                DownloadImageTask downloadDetailTask = new DownloadImageTask(new DownloadImageTask.DownloadCallback() {
                    @Override
                    public void onDownloaded(Bitmap bitmap) {
                        detail.setImageBitmap(bitmap);
                        // Writes into the array shared with the dialog, so a recreated page for
                        // this index finds the bitmap cached.
                        pages[pageIndex] = bitmap;
                    }
                });
                downloadDetailTask.execute(detailUrl);
            }
        }

        /**
         * Must be called before the view is created, or left for the parent fallback. The pages
         * array is kept by reference, not copied.
         */
        public void init(String moduleUrl, String modulePackageName, Bitmap[] pages) {
            this.moduleUrl = moduleUrl;
            this.modulePackageName = modulePackageName;
            this.pages = pages;
        }

    }

    public class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the dialog's current fields and the same pages array; the 1-based
            // page number goes into the arguments.
            DetailFragment detailFragment = new DetailFragment();
            detailFragment.init(moduleUrl, modulePackageName, pages);
            Bundle args = new Bundle();
            args.putInt(DetailFragment.PAGE_INDEX, position + 1);
            detailFragment.setArguments(args);
            return detailFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return NUM_PAGE;
        }

    }

}
