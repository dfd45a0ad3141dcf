/*
 * Lets the user tick singers from a list fetched off the main thread, then hands the ticked ones
 * back on confirm. The fetch runs on an io thread and the result is swapped in on the main thread.
 * The names and the singers share indexes, so a row position finds its SingerInfo. picked mirrors
 * the ListView's ticks, and the tap listener keeps the two in step and caps how many can be
 * picked.
 */
package com.zaltatro.android.ugc.selectsinger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.ugc.selectsinger.entity.SingerInfo;
import com.zaltatro.android.ugc.selectsinger.event.SingerListEvent;
import com.zaltatro.android.ugc.selectsinger.search.SingerService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The singers to pick from for a UGC work: a tap picks or drops a singer, up to three less the ones
 * the select page already holds ("ugc_selected_singer_length"); the button hands them back in a {@link SingerListEvent}.
 */
public class UgcSingerClassificationFragment extends DelegateFragment {

    /**
     * The cap covers both pages together, not this page alone.
     */
    private static final int MAX_SINGER_COUNT = 3;
    private final ArrayList<SingerInfo> singers = new ArrayList<SingerInfo>();
    /**
     * Singers ticked on this page, in the order they were tapped, which is the order the event
     * carries.
     */
    private final ArrayList<SingerInfo> picked = new ArrayList<SingerInfo>();
    private ListView listView;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ugc_singer_classification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "选择歌手");
        listView = (ListView) view.findViewById(R.id.ugc_singer_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The room left after the singers the select page already holds. With 1 held, room is 2;
        // with 3 or more held it is 0 or less, and every new tick is refused.
        final int room = MAX_SINGER_COUNT - (getArguments() == null ? 0 : getArguments().getInt("ugc_selected_singer_length"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // In multiple-choice mode the list has already toggled the row's tick before this
                // runs, so a tap on a picked singer unticks it and only needs it dropped from
                // picked.
                SingerInfo singer = singers.get(position);
                if (picked.remove(singer)) {
                    return;
                }
                // With room 2 and two singers picked, a third tap is undone by clearing the tick
                // the list just set.
                if (picked.size() >= room) {
                    listView.setItemChecked(position, false);
                    showToast("只可选择3位歌手");
                    return;
                }
                picked.add(singer);
            }
        });
        view.findViewById(R.id.ugc_singer_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a copy, so the event's list is separate from picked; the page closes right
                // after.
                EventBus.getDefault().post(new SingerListEvent(new ArrayList<SingerInfo>(picked)));
                finish();
            }
        });
        // The service is built on the calling thread; observeOn(io) moves only listSingers off the
        // main thread.
        subscription = Observable.just(new SingerService())
                .observeOn(Schedulers.io())
                .map(new Func1<SingerService, ArrayList<SingerInfo>>() {
                    @Override
                    public ArrayList<SingerInfo> call(SingerService service) {
                        return service.listSingers();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<SingerInfo>>() {
                    @Override
                    public void call(ArrayList<SingerInfo> result) {
                        singers.clear();
                        // picked is cleared along with singers to stay in step with the new
                        // adapter, whose rows all start unticked.
                        picked.clear();
                        singers.addAll(result);
                        ArrayList<String> names = new ArrayList<String>();
                        for (SingerInfo singer : singers) {
                            names.add(singer.getName());
                        }
                        // The adapter shows names only, and each row position indexes back into
                        // singers.
                        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late result from touching the list of a destroyed view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
