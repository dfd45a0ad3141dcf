/*
 * Queues ad exposure and click records in a file-backed JSON store and reports them to the
 * statistics API. sendStatistic first checks the entry. When the app is not in offline mode and a
 * network is up, it loads the stored backlog, appends the new entry, groups everything by behavior
 * and ad position, sends one request per group, and saves back only the entries whose request
 * failed. When offline, it only appends a copy marked online 0 to the stored list. serialize and
 * deserialize define the file format that JsonDataStore's load and save use.
 */
package com.zaltatro.android.ads.statistics;

import android.text.TextUtils;

import retrofit2.Response;

import com.zaltatro.android.ads.api.AdStatisticsRequest;
import com.zaltatro.android.ads.api.model.base.AdStatisticsResponse;
import com.zaltatro.android.ads.statistics.entity.AdExposureEntity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.splash.cache.JsonDataStore;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.KGCommonUtils;
import com.zaltatro.common.utils.KGLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSysUnionStatistics extends JsonDataStore<AdExposureEntity> {

    public AdSysUnionStatistics() {
        super("ad_sys_union_statistics.dat");
    }

    /**
     * An invalid entry is dropped with only a log message and is never stored. The online path
     * runs its requests synchronously through execute, so the caller's thread waits on the
     * network.
     */
    public void sendStatistic(AdExposureEntity entity) {
        if (!isValid(entity)) {
            KGLog.info("AdSysUnionStatistics", "send fail because not valid ");
            return;
        }

        if (isOnline()) {
            onlineExpose2(entity);
        } else {
            offlineExpose2(entity);
        }
    }

    /**
     * Runs sendStatistic on a new instance through BackgroundExecutor, so the caller does not wait
     * for the network.
     */
    public static void sendAsync(final AdExposureEntity entity) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new AdSysUnionStatistics().sendStatistic(entity);
            }
        });
    }

    /**
     * Runs on the calling thread, network requests included.
     */
    public static void sendNow(final AdExposureEntity entity) {
        new AdSysUnionStatistics().sendStatistic(entity);
    }

    private void onlineExpose2(AdExposureEntity e) {
        if(KGLog.DEBUG){
            KGLog.debug("SplashConstants", "onlineExpose()");
        }
        List<AdExposureEntity> entityList = load();

        if (isValid(e)) {
            // The timestamp is stored in whole seconds, and the division truncates, so 12,345,678
            // ms becomes 12,345. Unlike the offline path, the caller's own entity is changed here.
            e.timestamp = DeviceInfoUtil.getCurrentTimeMillis() / 1000;
            e.online = 1;
            // 记录本次
            entityList.add(e);
        }

        if(KGLog.DEBUG){
            KGLog.debug("SplashConstants", "entityList : " + entityList.toString());
        }

        // An empty list skips both reporting and saving, so the stored file stays as it was.
        if (!entityList.isEmpty()) {
            List<AdExposureEntity> filterList = removeSentEntries(entityList);
            // If every entry was reported, the store is cleared; otherwise only the entries that
            // failed are written back for the next online call.
            if (filterList.isEmpty()) {
                clear();
            } else {
                save(filterList);
            }
        }
    }

    private void offlineExpose2(AdExposureEntity e) {
        if(KGLog.DEBUG){
            KGLog.debug("SplashConstants", "offlineExpose()");
        }
        List<AdExposureEntity> entityList = load();

        if (isValid(e)) {
            // A copy is stored so the caller's entity stays unchanged; origin is not carried over
            // to it.
            AdExposureEntity copy = new AdExposureEntity();
            copy.id = e.id;
            copy.timestamp = DeviceInfoUtil.getCurrentTimeMillis() / 1000;
            copy.online = 0;
            copy.position = e.position;    // "广告位标识"
            copy.behavior = e.behavior;    // "是否是曝光或点击"
            copy.slotId = e.slotId;

            entityList.add(copy);
        }

        if(KGLog.DEBUG){
            KGLog.debug("SplashConstants", "entityList : " + entityList.toString());
        }

        // Offline entries are only saved here. A later online call loads them with its own entry
        // and reports them.
        save(entityList);
    }

    /**
     * Rejects null, an id of zero or less, and the position "pos_default". add2 uses the same
     * check, so stored entries that fail it are never sent and stay in the returned list.
     */
    private static boolean isValid(AdExposureEntity e) {
        return e != null && e.id > 0 && !"pos_default".equals(e.position);
    }

    /**
     * Sends one request per behavior and position pair, then removes from the given list, in
     * place, each entry whose request succeeded, and returns that same list. For example, two
     * clicks at position A and one exposure at B make two requests; if only the click request
     * succeeds, the returned list holds just the exposure.
     */
    private List<AdExposureEntity> removeSentEntries(List<AdExposureEntity> entityList) {
        List<AdExposureEntity> sentList = new ArrayList<>();
        AdStatisticsGroup group = new AdStatisticsGroup();
        group.distribute(entityList);
        AdStatisticsBucket clickBucket = group.clickBucket;
        AdStatisticsBucket exposeBucket = group.exposeBucket;

        for (String position : clickBucket.getPositions()) {
            AdStatisticsRequest click = new AdStatisticsRequest();
            Response<AdStatisticsResponse<String>> response = null;
            // An IOException is logged and leaves response null. The entries are added to sentList
            // only when isSuccess accepts the response.
            try {
                response = click.report(clickBucket.getJson(position), "click", position).execute();
            } catch (IOException e) {
                KGLog.printException(e);
            }
            if (AdStatisticsRequest.isSuccess(response)) {
                sentList.addAll(clickBucket.getEntities(position));
            }
        }

        for (String position : exposeBucket.getPositions()) {
            String json = exposeBucket.getJson(position);
            AdStatisticsRequest expose = new AdStatisticsRequest();
            Response<AdStatisticsResponse<String>> response = null;
            try {
                response = expose.report(exposeBucket.getJson(position), "expose", position).execute();
            } catch (IOException e) {
                KGLog.printException(e);
            }
            if (AdStatisticsRequest.isSuccess(response)) {
                sentList.addAll(exposeBucket.getEntities(position));
            }
        }

        entityList.removeAll(sentList);
        return entityList;
    }

    @Override
    protected String serialize(List<AdExposureEntity> data) throws JSONException {
        JSONArray array = new JSONArray();

        for (AdExposureEntity e : data) {
            JSONObject object = new JSONObject();
            object.put("ID", e.id);
            object.put("ON", e.online);
            object.put("TS", e.timestamp);
            object.put("BEHAVIOR", e.behavior);
            object.put("POS", e.position);
            object.put("SLOTID", e.slotId);
            array.put(object);
        }

        return array.toString();
    }

    /**
     * Online means offline mode is off and a network is reachable; both must hold.
     */
    private boolean isOnline() {
        return !KGCommonUtils.isOfflineMode(KGApplication.getContext())
                && DeviceInfoUtil.isNetworkAvailable(KGApplication.getContext());
    }

    @Override
    protected List<AdExposureEntity> deserialize(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>(1);
        }

        JSONArray array = new JSONArray(data);
        List<AdExposureEntity> entities = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            AdExposureEntity e = new AdExposureEntity();
            JSONObject object = array.getJSONObject(i);
            e.id = object.optInt("ID");
            e.online = object.optInt("ON");
            e.timestamp = object.optLong("TS");
            e.behavior = object.optString("BEHAVIOR");
            e.position = object.optString("POS");
            e.slotId = object.optString("SLOTID");
            entities.add(e);
        }
        return entities;
    }

    /**
     * 广告上报的bucket，按广告位分组.
     * <p>Api : {@link AdStatisticsRequest}
     */
    public static class AdStatisticsBucket {
        /**
         * Both maps are keyed by ad position and filled together by add2. They stay null until the
         * first valid entry arrives. For each position, the JSON array and the entity list hold
         * the same entries in the same order.
         */
        private Map<String, JSONArray> jsonByPosition;
        private Map<String, List<AdExposureEntity>> entitiesByPosition;

        /**
         * Returns an empty set when nothing was added, so a loop over the positions runs zero
         * times.
         */
        public Set<String> getPositions() {
            if (jsonByPosition == null) {
                return Collections.emptySet();
            }

            return jsonByPosition.keySet();
        }

        /**
         * Called for positions taken from getPositions, which exist only once the maps have been
         * created; a position that is not present gives "".
         */
        public String getJson(String pos) {
            if (jsonByPosition.containsKey(pos)) {
                return jsonByPosition.get(pos).toString();
            }

            return "";
        }

        public List<AdExposureEntity> getEntities(String pos) {
            if (entitiesByPosition.containsKey(pos)) {
                return entitiesByPosition.get(pos);
            }
            return Collections.emptyList();
        }

        /**
         * Entries that fail isValid are ignored. Each valid entry is added, in the lower-case form
         * from toJsonObject, to its position's JSON array and, as the object, to its position's
         * entity list. That keeps getJson and getEntities for one position describing the same
         * entries.
         */
        public void add2(AdExposureEntity e) {
            if (!isValid(e)) {
                return;
            }

            if (jsonByPosition == null) {
                jsonByPosition = new HashMap<>();
            }

            if (entitiesByPosition == null) {
                entitiesByPosition = new HashMap<>();
            }

            if (jsonByPosition.keySet().contains(e.position)) {
                JSONArray array = jsonByPosition.get(e.position);
                array.put(toJsonObject(e));
            } else {
                JSONArray array = new JSONArray();
                jsonByPosition.put(e.position, array);
                array.put(toJsonObject(e));
            }

            if (entitiesByPosition.keySet().contains(e.position)) {
                List<AdExposureEntity> entities = entitiesByPosition.get(e.position);
                entities.add(e);
            } else {
                List<AdExposureEntity> entities = new ArrayList<>();
                entities.add(e);
                entitiesByPosition.put(e.position, entities);
            }
        }
    }

    public static class AdStatisticsGroup {
        public AdStatisticsBucket clickBucket = new AdStatisticsBucket();
        public AdStatisticsBucket exposeBucket = new AdStatisticsBucket();

        /**
         * Only the behavior "expose" goes to exposeBucket; any other value, empty or null
         * included, counts as a click.
         */
        public void distribute(List<AdExposureEntity> entityList) {
            for (AdExposureEntity entity : entityList) {
                if ("expose".equals(entity.behavior)) {
                    exposeBucket.add2(entity);
                } else {
                    clickBucket.add2(entity);
                }
            }
        }
    }

    /**
     * Builds the request form of an entry with lower-case keys. slot and origin are added only
     * when non-empty. Position and behavior are left out because they are passed to report as
     * separate arguments.
     */
    private static JSONObject toJsonObject(AdExposureEntity entity) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", entity.id);
            object.put("on", entity.online);
            object.put("ts", entity.timestamp);
            if (!TextUtils.isEmpty(entity.slotId)) {
                object.put("slot", entity.slotId);
            }

            if (!TextUtils.isEmpty(entity.origin)) {
                object.put("origin", entity.origin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
