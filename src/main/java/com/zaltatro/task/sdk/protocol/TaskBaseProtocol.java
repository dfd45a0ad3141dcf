/*
 * Builds and signs request parameters for task API calls. The constructor copies app and user
 * identity from the global manager into a parameter table, and further entries can be added before
 * sortAndSign runs. Signing sorts the table's keys, joins key=value pairs into one string, and
 * stores the MD5 of that string wrapped in the app key under "signature". Without app info the
 * table stays empty and signing does nothing.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.task.sdk.entity.TaskAppInfo;
import com.zaltatro.task.sdk.entity.TaskUserInfo;
import com.zaltatro.task.sdk.tool.TLog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TaskBaseProtocol {

    /**
     * 基础路径
     */
    protected final String BASE_URL = "https://task-api.example/";

    /**
     * 请求参数。
     */
    protected Hashtable<String, Object> mV2Params = new Hashtable<String, Object>();

    protected TaskAppInfo mTaskAppInfo;
    private TaskUserInfo mTaskUserInfo;

    public TaskBaseProtocol() {
        mTaskAppInfo = TaskGlobalVarManager.getInstance().getAppInfo();
        mTaskUserInfo = TaskGlobalVarManager.getInstance().getUserInfo();

        if (mTaskAppInfo == null) {
            TLog.d("TaskBaseProtocol, app info is null");
            // Returning here leaves the table empty, without even the "from" entry.
            return;
        }

        TLog.d("TaskBaseProtocol, app info :" + mTaskAppInfo.toString());

        mV2Params.put("appid", mTaskAppInfo.getAppId());
        mV2Params.put("clientver", mTaskAppInfo.getClientVer());
        mV2Params.put("clienttime", mTaskAppInfo.getClientTime());
        mV2Params.put("mid", mTaskAppInfo.getMid());
        mV2Params.put("uuid", mTaskAppInfo.getUuid());
        mV2Params.put("dfid", mTaskAppInfo.getDfid());
        mV2Params.put("channel", mTaskAppInfo.getChannelId());

        // Without user info, userid and token are simply absent from the table and from the signed
        // string.
        if(mTaskUserInfo != null){
            mV2Params.put("userid", mTaskUserInfo.getUserId());
            mV2Params.put("token", mTaskUserInfo.getToken());
        }

        // 来源
        mV2Params.put("from", "client");
    }

    /**
     * md5签名, key 为signature
     */
    public void md5Sign(String sortParam){

        if (mTaskAppInfo == null) {
            TLog.d("TaskBaseProtocol, md5Sign() app info is null");
            return;
        }

        if (TextUtils.isEmpty(mTaskAppInfo.getAppKey())) {
            TLog.d("TaskBaseProtocol, md5Sign() appKey is null");
            return;
        }

        TLog.d("TaskBaseProtocol, md5Sign before md5");
        Md5Utils md5Util = new Md5Utils();
        // The key sits on both sides of the sorted string: key K with "a=1b=2" gives the MD5 of
        // "Ka=1b=2K".
        String signature = md5Util.getMd5(mTaskAppInfo.getAppKey() + sortParam + mTaskAppInfo.getAppKey());
        TLog.d("TaskBaseProtocol, md5Sign after md5:" + signature);
        mV2Params.put("signature", signature);
    }

    /**
     * key = value拼接, 按协议组成字符串
     */
    public static String map2SortString(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sign = new StringBuilder();
        sortParams(params, sign);
        return sign.toString();
    }

    /**
     * 按协议组成字符串时, 参数名要递增。
     */
    private static void sortParams(Map<String, ?> params,
                                   StringBuilder sign) {
        List<String> list = new ArrayList<String>(params.keySet());
        // Uses natural String order, so uppercase keys sort before lowercase ones and "appid"
        // comes before "channel".
        Collections.sort(list);

        for (String key : list) {
            // Empty keys are skipped, and pairs are joined with no separator, so {b=2, a=1}
            // becomes "a=1b=2".
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            sign.append(key);
            sign.append("=");
            sign.append(params.get(key));
        }
    }

    /**
     * 生成md5并添加到请求参数
     */
    public void sortAndSign() {
        // Signs whatever the table holds at this moment, so all request parameters must be added
        // first. A signature left from an earlier call would itself become part of the new sorted
        // string.
        md5Sign(map2SortString(mV2Params));
    }



    /**
     * 默认页面参数
     */
    public static final int DEFAULT_PAGE = 1;
    public static final int DEFAULT_PAGESIZE = 20;
}
