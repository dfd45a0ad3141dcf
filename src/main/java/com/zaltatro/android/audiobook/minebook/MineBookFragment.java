/*
 * Builds its view in code: a title, a state line and a list that fills the rest of the page. Once
 * the view exists, it requests the singer's programs on an io thread and fills the list back on
 * the main thread. The names in the adapter and the programs in the field share the same
 * positions, so a tapped row maps straight to its program. The load is unsubscribed when the view
 * is destroyed.
 */
package com.zaltatro.android.audiobook.minebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;
import com.zaltatro.framework.netmusic.bills.protocol.SingerProgramProtocol;
import com.zaltatro.framework.netmusic.bills.protocol.SingerProgramProtocol.ProgramResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A singer's audio programs ("key_singer_id"), as a user's page opens them from its programs
 * card: their names, a tapped one opens its page; a list that can't be had says so.
 */
public class MineBookFragment extends DelegateFragment {
    public static final String KEY_SINGER_ID = "key_singer_id";

    /**
     * Runs parallel to the adapter's names: position i in both holds the same program, which the
     * click handler relies on.
     */
    private final List<SingerProgram> programs = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView stateView;
    private Subscription load;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(18);
        title.setPadding(30, 30, 30, 30);
        title.setText("电台节目");
        page.addView(title);
        stateView = new TextView(inflater.getContext());
        stateView.setPadding(30, 10, 30, 10);
        stateView.setText("加载中");
        page.addView(stateView);
        ListView list = new ListView(inflater.getContext());
        // Starts out with an empty list of its own, which showPrograms fills.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AudiobookNavigator.openProgram(MineBookFragment.this, programs.get(position), true);
            }
        });
        // A height of 0 with weight 1 lets the list take all the space left by the title and the
        // state line.
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle gives 0; the long id is cast to int for the request, so an id
        // above Integer.MAX_VALUE keeps only its low 32 bits.
        final int singerId = (int) (getArguments() == null ? 0 : getArguments().getLong(KEY_SINGER_ID));
        load = Observable.just(singerId).subscribeOn(Schedulers.io()).map(new Func1<Integer, ProgramResult>() {
            @Override
            public ProgramResult call(Integer id) {
                // Any exception becomes a new ProgramResult, so the stream never ends in an error
                // and showPrograms decides from the result's own success flag.
                try {
                    return SingerProgramProtocol.requestPrograms(id, 1);
                } catch (Exception e) {
                    return new ProgramResult();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ProgramResult>() {
            @Override
            public void call(ProgramResult result) {
                showPrograms(result);
            }
        });
    }

    private void showPrograms(ProgramResult result) {
        // On failure only the state line changes; any list shown before stays as it was.
        if (!result.success) {
            stateView.setText("加载失败，请稍后重试");
            return;
        }
        // Shows result.total, not programs.size(), while only page 1 is requested; an empty page
        // shows the no-programs text instead.
        stateView.setText(result.programs.isEmpty() ? "暂无节目" : result.total + "个节目");
        programs.clear();
        programs.addAll(result.programs);
        // Cleared and refilled in the same order as programs so that positions stay aligned for
        // onItemClick.
        adapter.clear();
        for (SingerProgram program : programs) {
            adapter.add(program.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view is destroyed before onViewCreated ran; unsubscribing keeps a late
        // result from writing to the destroyed views.
        if (load != null) {
            load.unsubscribe();
        }
    }
}
