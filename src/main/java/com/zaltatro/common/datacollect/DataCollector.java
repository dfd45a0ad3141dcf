/*
 * Every tracking method funnels into the private add, which turns its target into a name, appends
 * a CollectEvent stamped with the current page path and time, and trims the queue to MAX_EVENTS by
 * dropping the oldest. send, upload and flush drain the queue in one step and log each event;
 * getPendingEvents only copies it. All callers share one queue, the page path that trackPage sets,
 * and the view bindings. Each shared collection has its own lock, and no call order is required:
 * events can be added before start.
 */
package com.zaltatro.common.datacollect;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.zaltatro.common.datacollect.model.CollectEvent;
import com.zaltatro.common.datacollect.startup.SendScheduler;
import com.zaltatro.common.datacollect.vo.DataCollectTypes;
import com.zaltatro.common.datacollect.vo.NetworkStateVo;
import com.zaltatro.common.datacollect.vo.classify.ClassifyType;
import com.zaltatro.common.datacollect.vo.search.DataCollectSearchType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Collects the user's actions (clicks, touches, pages, dialogs, checks, searches) as
 * {@link CollectEvent}s and sends them in batches. Every tracker that the pages ask for is this one
 * collector.
 */
public class DataCollector {

    /**
     * Tag of the debug line that send writes for each event.
     */
    private static final String TAG = "DataCollector";
    /**
     * Cap on the queue: add removes from the front while it is larger, so with 500 queued the
     * 501st add evicts the oldest unsent event.
     */
    private static final int MAX_EVENTS = 500;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * collector.
     */
    private static volatile DataCollector instance;
    /**
     * Created when the class loads, independently of getInstance, and shared through
     * getSendScheduler.
     */
    private static final SendScheduler sendScheduler = new SendScheduler();

    /**
     * Oldest event first; every read or write locks this list itself, and removeFirst keeps
     * trimming cheap.
     */
    private final LinkedList<CollectEvent> events = new LinkedList<>();
    /**
     * Guarded by its own monitor; register keeps each target at most once, compared with equals.
     */
    private final List<Object> registered = new ArrayList<>();
    /**
     * Weak keys, so a binding does not keep a view alive; once the view is collected its entry
     * goes. Guarded by its own monitor.
     */
    private final Map<View, Object> boundTags = new WeakHashMap<>();
    /**
     * The class name of the last non-null page given to trackPage, read by add for every event;
     * volatile because pages and events can come from different threads.
     */
    private volatile String path;
    private long startTime;
    private boolean started;

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each building one.
     */
    public static DataCollector getInstance() {
        if (instance == null) {
            synchronized (DataCollector.class) {
                if (instance == null) {
                    instance = new DataCollector();
                }
            }
        }
        return instance;
    }

    /**
     * This and every getter down to getDialogCollector return the same instance, so trackers from
     * any of them share one queue, page path and set of bindings.
     */
    public static DataCollector get() {
        return getInstance();
    }

    public static DataCollector getDefault() {
        return getInstance();
    }

    public static DataCollector getClickTracker() {
        return getInstance();
    }

    public static DataCollector getEventCollector() {
        return getInstance();
    }

    public static DataCollector getCheckedChangeTracker() {
        return getInstance();
    }

    public static DataCollector getCheckTracker() {
        return getInstance();
    }

    public static DataCollector getCheckedInstance() {
        return getInstance();
    }

    public static DataCollector getCheckedCollector() {
        return getInstance();
    }

    public static DataCollector getViewTracker() {
        return getInstance();
    }

    public static DataCollector getUserTagger() {
        return getInstance();
    }

    public static DataCollector getTracker() {
        return getInstance();
    }

    public static DataCollector getSender() {
        return getInstance();
    }

    public static DataCollector getSearchInstance() {
        return getInstance();
    }

    public static DataCollector getSearchCollector() {
        return getInstance();
    }

    public static DataCollector getNetworkTracker() {
        return getInstance();
    }

    public static DataCollector getDialogCollector() {
        return getInstance();
    }

    public static SendScheduler getSendScheduler() {
        return sendScheduler;
    }

    // ---- life of the collector ----

    public void init() {
        start();
    }

    public void start() {
        started = true;
        // The time is stamped only while startTime is 0: a second start keeps the first time, and
        // setStartTime(0) lets the next start stamp it again.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Null until trackPage has been given a non-null page.
     */
    public String getPath() {
        return path;
    }

    /** Hands the collected events on and empties the queue; returns what was sent. */
    public List<CollectEvent> send() {
        List<CollectEvent> batch;
        // Copying and clearing under one lock means an event added from another thread lands in
        // this batch or the next, never lost between the two steps.
        synchronized (events) {
            batch = new ArrayList<>(events);
            events.clear();
        }
        // Logging happens after the lock is released, so adds are not held up while the batch is
        // written out.
        for (CollectEvent event : batch) {
            Log.d(TAG, event.toString());
        }
        // The collector keeps nothing of the batch; whatever the caller does not handle is gone.
        return batch;
    }

    /**
     * Drains the queue exactly as send does.
     */
    public List<CollectEvent> upload() {
        return send();
    }

    /**
     * Drains the queue exactly as send does.
     */
    public List<CollectEvent> flush() {
        return send();
    }

    /** The events collected and not sent yet. */
    public List<CollectEvent> getPendingEvents() {
        // A snapshot: it does not drain the queue, and events added later do not show in the
        // returned list.
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    // ---- clicks ----

    public void trackClick(View v) {
        // The event name comes from describe plus any value bound to the view, as in
        // Button:play@42.
        add("click", v);
    }

    public void onViewClick(View v) {
        trackClick(v);
    }

    public void onClick(View v) {
        trackClick(v);
    }

    public void collectClick(View v) {
        trackClick(v);
    }

    public void recordClick(View v) {
        trackClick(v);
    }

    public void onViewClicked(View v) {
        trackClick(v);
    }

    public void trackLongClick(View v) {
        add("longClick", v);
    }

    public void onViewLongClick(View v) {
        trackLongClick(v);
    }

    public void onLongClick(View v) {
        trackLongClick(v);
    }

    public void collectView(View v) {
        add("view", v);
    }

    // ---- list items ----

    public void trackItemClick(View parent, View item, int position, long id) {
        // The position and id are folded into one string, e.g. a ListView with id list, an unnamed
        // TextView, position 3 and id 42 give ListView:list/TextView#3:42, which add keeps
        // verbatim because it is a CharSequence.
        add("itemClick", describe(parent) + "/" + describe(item) + "#" + position + ":" + id);
    }

    public void onItemClick(View parent, View item, int position, long id) {
        trackItemClick(parent, item, position, id);
    }

    public void collectItemClick(View parent, View item, int position, long id) {
        trackItemClick(parent, item, position, id);
    }

    public void reportItemClick(View parent, View item, int position, long id) {
        trackItemClick(parent, item, position, id);
    }

    /**
     * Chosen over collect(Object) by its four arguments; it records an item click, not an object
     * event.
     */
    public void collect(View parent, View item, int position, long id) {
        trackItemClick(parent, item, position, id);
    }

    // ---- touches ----

    public void trackTouch(View v, MotionEvent event) {
        // Only the ACTION_UP action is kept, so a tap yields one touch event rather than one per
        // down, move and up; a null event records nothing.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            add("touch", v);
        }
    }

    public void onTouch(View v, MotionEvent event) {
        trackTouch(v, event);
    }

    public void collectTouch(View v, MotionEvent event) {
        trackTouch(v, event);
    }

    public void recordTouch(View v, MotionEvent event) {
        trackTouch(v, event);
    }

    public void onViewTouch(View v, MotionEvent event) {
        trackTouch(v, event);
    }

    // ---- checks ----

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The checked state goes into the event type, e.g. checked:true, with the button as the
        // named target.
        add("checked:" + isChecked, button);
    }

    public void collectChecked(CompoundButton button, boolean isChecked) {
        onCheckedChanged(button, isChecked);
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id goes into the type, so a group passed -1 records checkedId:-1.
        add("checkedId:" + checkedId, group);
    }

    public void trackCheckedChange(CompoundButton button, boolean isChecked) {
        onCheckedChanged(button, isChecked);
    }

    public void trackCheckedChange(RadioGroup group, int checkedId) {
        onCheckedChanged(group, checkedId);
    }

    public void trackCheckedChanged(RadioGroup group, int checkedId) {
        onCheckedChanged(group, checkedId);
    }

    // ---- pages, dialogs and other objects ----

    public void track(Object target) {
        // A target that is not a View, text, enum or NetworkStateVo is named only by its class
        // name, so its toString is not recorded.
        add("object", target);
    }

    public void collect(Object target) {
        track(target);
    }

    public void collectObject(Object target) {
        track(target);
    }

    public void record(Object target) {
        track(target);
    }

    public void trace(Object target) {
        track(target);
    }

    public void trackView(Object target) {
        add("view", target);
    }

    public void trackShow(Object target) {
        add("show", target);
    }

    public void trackEvent(Object target) {
        add("event", target);
    }

    public void collectEvent(Object target) {
        trackEvent(target);
    }

    public void onPageEvent(Object target) {
        trackEvent(target);
    }

    public void collectPageEvent(Object target) {
        trackEvent(target);
    }

    /**
     * The path is set before add runs, so the page event already carries the page's own class
     * name; a null page keeps the old path and is named null.
     */
    public void trackPage(Object page) {
        if (page != null) {
            path = page.getClass().getName();
        }
        add("page", page);
    }

    public void collectPage(Object page) {
        trackPage(page);
    }

    public void recordPageShow(Object page) {
        trackPage(page);
    }

    public void trackPageChange(Object page) {
        trackPage(page);
    }

    public void trackPageSwitch(Object page) {
        trackPage(page);
    }

    public void trackPageSelected(Object page) {
        trackPage(page);
    }

    public void trackPageSelect(Object page) {
        trackPage(page);
    }

    public void onPageSelected(Object page) {
        trackPage(page);
    }

    /**
     * Records a pause without touching the path, so later events still carry the page's name until
     * trackPage changes it.
     */
    public void onActivityPause(Object page) {
        add("pause", page);
    }

    public void trackDialogShow(Object dialog) {
        add("dialogShow", dialog);
    }

    public void onDialogShow(Object dialog) {
        trackDialogShow(dialog);
    }

    public void recordDialogShow(Object dialog) {
        trackDialogShow(dialog);
    }

    public void trackDialog(Object dialog) {
        trackDialogShow(dialog);
    }

    public void collectDialog(Object dialog) {
        trackDialogShow(dialog);
    }

    public void trackDialogDismiss(Object dialog) {
        add("dialogDismiss", dialog);
    }

    public void trackDismiss(Object dialog) {
        trackDialogDismiss(dialog);
    }

    public void onDialogDismiss(Object dialog) {
        trackDialogDismiss(dialog);
    }

    public void recordDialogDismiss(Object dialog) {
        trackDialogDismiss(dialog);
    }

    /** A dialog or page registers while it shows, so that its actions are told apart. */
    public void register(Object target) {
        // A target already held, or null, is not stored again.
        synchronized (registered) {
            if (target != null && !registered.contains(target)) {
                registered.add(target);
            }
        }
        // The show event is recorded even when the target was already registered, so repeated
        // registers give repeated events.
        trackDialogShow(target);
    }

    public void unregister(Object target) {
        synchronized (registered) {
            // Removes the first equal entry if any; the dismiss event below is recorded even when
            // the target was never registered.
            registered.remove(target);
        }
        trackDialogDismiss(target);
    }

    public void removeDialog(Object dialog) {
        unregister(dialog);
    }

    /**
     * An enum target is named through its toString, so the key type's name is recorded.
     */
    public void onKeyPress(CollectEvent.KeyType keyType) {
        add("key", keyType);
    }

    /**
     * Overloads are picked at compile time: a NetworkStateVo passed through an Object-typed
     * variable reaches track(Object) and is recorded as object, not network.
     */
    public void track(NetworkStateVo state) {
        add("network", state);
    }

    // ---- users and searches ----

    public void bindIds(View view, List<Long> ids) {
        synchronized (boundTags) {
            // The ids are copied, so later changes to the caller's list are not recorded; a null
            // list throws here, and a new bind replaces the view's earlier one.
            boundTags.put(view, new ArrayList<>(ids));
        }
    }

    public void bindUser(View view, long userId) {
        synchronized (boundTags) {
            // Replaces any earlier binding for the view; a button with id follow bound to user 42
            // is then named Button:follow@42.
            boundTags.put(view, userId);
        }
    }

    public void reportLogin(long userId, boolean autoLogin, boolean success) {
        // Built as a string so add records it verbatim, e.g. 42,auto=true,success=false.
        add("login", userId + ",auto=" + autoLogin + ",success=" + success);
    }

    public void reportClassify(long userId, ClassifyType type, boolean success) {
        add("classify", userId + "," + type + ",success=" + success);
    }

    public void recordSearch(DataCollectSearchType type, boolean hasResult) {
        add("search", type + ",result=" + hasResult);
    }

    /**
     * Shares the search type with recordSearch even though the two take different enum types, so
     * only the enum's text tells them apart.
     */
    public void markSearchType(DataCollectTypes.DataCollectSearchType type, boolean hasResult) {
        add("search", type + ",result=" + hasResult);
    }

    // ---- the queue ----

    private void add(String type, Object target) {
        // The choice is made on the runtime type, so a View passed through an Object parameter, as
        // in trackView, is still named by describe.
        String name = target instanceof View ? describe((View) target) : String.valueOf(target);
        if (target instanceof View) {
            Object bound;
            // This lock is released before the events lock is taken, so the two are never held
            // together and no lock-order deadlock can arise.
            synchronized (boundTags) {
                bound = boundTags.get(target);
            }
            if (bound != null) {
                name = name + "@" + bound;
            }
        } else if (target != null && !(target instanceof CharSequence) && !(target instanceof Enum)
                && !(target instanceof NetworkStateVo)) {
            // Other objects, boxed numbers included, are named only by their class name.
            name = target.getClass().getName();
        }
        synchronized (events) {
            // The path is read at this moment, so an event is stamped with the page current when
            // it was added, not when it is sent.
            events.add(new CollectEvent(type, name, path, System.currentTimeMillis()));
            while (events.size() > MAX_EVENTS) {
                events.removeFirst();
            }
        }
    }

    private static String describe(View v) {
        // A null view is named null instead of throwing.
        if (v == null) {
            return "null";
        }
        String name = v.getClass().getSimpleName();
        // Views without an id are named by their simple class name alone.
        if (v.getId() != View.NO_ID) {
            try {
                // The resource entry name is preferred, e.g. Button:play.
                name = name + ":" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                // When the id has no resource entry, such as a generated id, the number itself is
                // used instead.
                name = name + ":" + v.getId();
            }
        }
        return name;
    }
}
