/*
 * Shows a three-column grid of subcategories for one category, with answer and question counts and
 * a progress bar, and fetches them over HTTP each time the page resumes. onCreateView tints the
 * layout's TextViews with the TXT_COLOR argument by putting a temporary LayoutInflater factory in
 * place for the one inflate call and then restoring the old factory. onViewCreated reads the
 * arguments, styles the title bar and binds the views. loadData then fills the adapter and the
 * header, and the isLoading flag keeps at most one request pending. setLoadingVisible and
 * showLoadFailure switch between the loading placeholder, the failure view and the content.
 */
package com.zaltatro.android.app.video.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.entity.ClassSubCategoryListBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageInfo;
import com.zaltatro.common.datacollect.ViewClickCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.KGLoadFailureCommonView1;

import java.lang.reflect.Field;
import java.util.ArrayList;

@PageInfo(id = 769476482)
public class ClassSubCategoryActivity extends DelegateFragment {
    private TextView helpLinkView;
    private String subCategoryTitle;
    private String backgroundColor;
    private String textColor;
    private int categoryId;
    private KGLoadFailureCommonView1 loadFailureView;
    private VideoCategoryAdapter adapter;
    private View emptyView;
    private TextView answerCountView;
    private TextView questionCountView;
    private ProgressBar progressBar;
    /**
     * True from the start of a request in loadData until one of its callbacks runs; while it is
     * set, further loadData calls return at once.
     */
    private boolean isLoading;
    /**
     * Read from the key_bi_fo argument and joined with the title as biFo/title to form the
     * adapter's tag string.
     */
    private String biFo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 临时替换Factory，给布局中的TextView设置文字颜色，布局加载后再恢复原Factory
        LayoutInflater.Factory factory = inflater.getFactory();
        // TXT_COLOR is read here as well as in onViewCreated because the factory below runs during
        // inflation, which happens before onViewCreated.
        if (getArguments() != null) {
            textColor = getArguments().getString("TXT_COLOR");
        }
        // The replacement factory creates only views whose tag name contains TextView and colors
        // them; every other name goes on to the host activity.
        injectFactory(inflater, new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                View view = null;
                try {
                    LayoutInflater li = LayoutInflater.from(context);
                    if (!TextUtils.isEmpty(name) && name.contains("TextView")) {
                        // A name with no dot gets the android.view. prefix passed to createView; a
                        // dotted name is treated as a full class name.
                        if (-1 == name.indexOf('.')) {
                            view = li.createView(name, "android.view.", attrs);
                        } else {
                            view = li.createView(name, null, attrs);
                        }
                    }

                    // Each TextView created here is tinted except those with ids fg9 and che; fg9
                    // is the view onViewCreated binds as the underlined help link. If textColor is
                    // null or not a valid color, parseColor throws, the catch prints the
                    // exception, and the view that was already created is still returned without
                    // tint.
                    if (view != null && view.getId() != R.id.fg9 && view.getId() != R.id.che) {
                        ((TextView) view).setTextColor(Color.parseColor(textColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (view != null) {
                    return view;
                }
                // Non-TextView names, and TextViews that failed to create, are passed to the host
                // activity; if it returns null, LayoutInflater creates the view itself.
                return getActivity().onCreateView(name, context, attrs);
            }
        });
        // Inflated with no parent, so no container layout params are applied to the root view.
        View view = inflater.inflate(R.layout.qc, null, false);
        // Restoring the saved factory keeps later inflations that use the same inflater from being
        // tinted.
        injectFactory(inflater, factory);
        return view;
    }

    /**
     * 为LayoutInflater注入一个Factory对象
     *
     * @param myFactory 要注入的Factory
     */
    private void injectFactory(LayoutInflater inflater, LayoutInflater.Factory myFactory) {
        try {
            // Writes LayoutInflater's private mFactory field by reflection, so the factory is
            // replaced even when one is already set. If the field cannot be found or written, the
            // exception is printed and the inflater keeps its current factory, so the layout
            // inflates without tint.
            Field field = LayoutInflater.class.getDeclaredField("mFactory");
            field.setAccessible(true);
            field.set(inflater, myFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are copied into fields before super.onViewCreated; category_id reads as 0 when
        // absent.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id", 0);
            subCategoryTitle = getArguments().getString("SUB_CATEGORY_TITILE");
            backgroundColor = getArguments().getString("BG_COLOR");
            textColor = getArguments().getString("TXT_COLOR");
            biFo = getArguments().getString("key_bi_fo");
        }
        super.onViewCreated(view, savedInstanceState);

        // Reports an exposure event with the category id as svar1 each time the view is created.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20143)
                .addParam("svar1", String.valueOf(categoryId)));

        // BG_COLOR goes through Color.parseColor, so it must be a color string that parseColor
        // accepts, such as #RRGGBB; it paints the top area and is also passed to the adapter.
        int color = Color.parseColor(backgroundColor);
        findViewById(R.id.d_9).setBackgroundColor(color);

        // initDelegates runs before any getTitleDelegate call. The bar is then made transparent,
        // with a white title and back icon, and its right-hand view is hidden.
        initDelegates();
        getTitleDelegate().initTitle();
        getTitleDelegate().setTitle((CharSequence) subCategoryTitle);
        getTitleDelegate().setBackgroundColor(0);
        getTitleDelegate().getBackView().setColorFilter(Color.WHITE);
        getTitleDelegate().getRightView().setVisibility(View.GONE);

        getTitleDelegate().setTransparentStyle();
        getTitleDelegate().setTitleColor(Color.WHITE);

        // RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewById(com.zaltatro.uilib.R.id.content);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list; loadData later replaces its contents through
        // setCategories.
        adapter = new VideoCategoryAdapter(new ArrayList<>(), backgroundColor, textColor, biFo + "/" + subCategoryTitle);
        recyclerView.setAdapter(adapter);

        this.answerCountView = (TextView) findViewById(R.id.g14);
        this.questionCountView = (TextView) findViewById(R.id.g15);
        this.progressBar = (ProgressBar) findViewById(R.id.g0z);

        helpLinkView = (TextView) findViewById(R.id.fg9);
        // setFlags replaces all of the paint's flags with only the underline flag.
        helpLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewClickCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }
                // Click-collection errors are swallowed so the tap still opens login. The link is
                // visible only when EnvironmentHelper.isConnected() is false.
                AppNavigator.openLogin(v.getContext());
            }
        });

        this.emptyView = findViewById(R.id.c69);
        this.loadFailureView = (KGLoadFailureCommonView1) findViewById(R.id.d4j);
        loadFailureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ViewClickCollector.getInstance().collect(view);
                } catch (Throwable e) {
                }
                // A retry shows the placeholder first and then loads; if a request is already
                // pending, loadData returns without starting another.
                setLoadingVisible(true);
                loadData();
            }
        });
    }

    public void setLoadingVisible(boolean isLoadingVisible) {
        // The failure view is hidden in both cases. emptyView acts as the loading placeholder and
        // is shown for true and hidden for false.
        loadFailureView.setVisibility(View.GONE);
        emptyView.setVisibility(isLoadingVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the loading placeholder. With isError it shows the given title, otherwise the failure
     * view's default. This method also makes the failure view visible.
     */
    public void showLoadFailure(boolean isError, String title) {
        emptyView.setVisibility(View.GONE);
        loadFailureView.setVisibility(View.VISIBLE);
        // Both callbacks in loadData pass isError true, with either a fixed notice or the server's
        // error message as the title.
        if (isError) {
            loadFailureView.setTitle(title);
        } else {
            loadFailureView.showDefaultFailure();
        }
    }

    protected void loadData() {
        if (isLoading) {
            return;
        }

        // The placeholder appears only while the grid is empty. When items are already listed, as
        // on a later onResume, they stay visible during the request.
        if (adapter.getItemCount() == 0) {
            setLoadingVisible(true);
        }

        isLoading = true;

        // The answer count and the login help link swap visibility on
        // EnvironmentHelper.isConnected(); INVISIBLE keeps the count's space in the layout.
        boolean isConnected = EnvironmentHelper.isConnected();
        if (isConnected) {
            answerCountView.setVisibility(View.VISIBLE);
            helpLinkView.setVisibility(View.GONE);
        } else {
            answerCountView.setVisibility(View.INVISIBLE);
            helpLinkView.setVisibility(View.VISIBLE);
        }

        // Requests the second-level list for categoryId. Both callbacks clear isLoading and hide
        // the placeholder before updating the views.
        VideoApi.getClassApi().getSubjectSecond(categoryId).enqueue(new BaseCallback<BaseResponse<ClassSubCategoryListBean>>() {
            @Override
            public void onSuccess(BaseResponse<ClassSubCategoryListBean> _body) {
                isLoading = false;
                setLoadingVisible(false);

                answerCountView.setText(NumberFormatUtils.format(_body.data.answer_count));
                questionCountView.setText(NumberFormatUtils.format(_body.data.question_count));
                if (_body.data.question_count > 0) {
                    // Percent answered, using integer division: 7 of 20 gives 35, and 1 of 3 gives
                    // 33. A question count of 0 sets 0 instead of dividing by zero.
                    progressBar.setProgress(_body.data.answer_count * 100 / _body.data.question_count);
                } else {
                    progressBar.setProgress(0);
                }

                adapter.setCategories(_body.data.list);
                // An empty result shows the failure view with a fixed not-ready notice instead of
                // the default failure text.
                if (adapter.getCategories().size() == 0) {
                    showLoadFailure(true, "该课堂尚未准备好，敬请期待");
                }
            }

            @Override
            public void handleError(int errStatus, String errMessage) {
                isLoading = false;
                setLoadingVisible(false);

                // On error, the failure view appears only when nothing is listed, so a failed
                // refresh keeps the items that were loaded before.
                if (adapter.getItemCount() == 0) {
                    showLoadFailure(true, errMessage);
                }
            }
        });
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, including the first; the isLoading guard drops a call made while
        // a request is still pending.
        loadData();
    }
}
