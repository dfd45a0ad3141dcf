/*
 * Fetches one page of the user's coin bill records. queryUserBills adds the page number and size
 * to the shared query parameters before signing, sends them through a one-off Retrofit client, and
 * returns whatever the inner converter parsed, even when the server reports failure. The converter
 * turns each list entry into a TaskBillEntity, scaling addtime by 1000.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.entity.TaskUserBillsResult;
import com.zaltatro.task.sdk.tool.TLog;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskUserBillsProtocol extends TaskBaseProtocol {

    /**
     * @return 获取用户虚拟账户信息
     */
    public TaskUserBillsResult queryUserBills(int page, int pageSize) {
        // Returns null without a request when app info is missing; on an HTTP failure or I/O error
        // it returns an empty result with no errcode or errorPosition set.
        if (mTaskAppInfo == null) {
            TLog.d("TaskUserBillsProtocol, app info is null");
            return null;
        }
        String[] pUrl = {"https://tasks.example/" + mTaskAppInfo.getService() + "/v1/user/bills"};
        Retrofit restApi = new Retrofit.Builder()
                .addConverterFactory(new TaskFactory().create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.toServer(pUrl[0]) + "/")
                .build();
        // Added before sortAndSign so the paging values are in mV2Params both when it is processed
        // and when the call is built; example: page 2 with pageSize 20 adds page=2 and pagesize=20
        // to the query.
        mV2Params.put("page", page);
        mV2Params.put("pagesize", pageSize);
        sortAndSign();
        TaskProtocolService services = restApi.create(TaskProtocolService.class);
        Call<TaskUserBillsResult> call = services.getUserBillsList(mV2Params);
        TaskUserBillsResult result = new TaskUserBillsResult();
        try {
            Response<TaskUserBillsResult> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                result = response.body();
                if (result.isSuccess()) {
                    return result;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    public class TaskFactory extends Converter.Factory {

        public TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskUserBillsResult> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter() {
                @Override
                public Object convert(Object o) throws IOException {
                    return convert((ResponseBody) o);
                }

                public TaskUserBillsResult convert(ResponseBody value) throws IOException {
                    String json = value.string();
                    TaskUserBillsResult result = new TaskUserBillsResult();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject rootObj = new JSONObject(json);
                            // status is mandatory; a missing value makes getInt throw and the
                            // handler below returns the result unfilled.
                            result.status = rootObj.getInt("status");
                            result.error = rootObj.optString("error");
                            result.errcode = rootObj.optInt("errcode");
                            if (result.isSuccess()) {
                                JSONObject dataObj = rootObj.optJSONObject("data");
                                // A success without a data object returns early with only status,
                                // error and errcode set.
                                if (dataObj == null) {
                                    return result;
                                }
                                JSONArray array = dataObj.optJSONArray("list");
                                if (array != null && array.length() > 0) {
                                    List<TaskUserBillsResult.TaskBillEntity> list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject temp = array.getJSONObject(i);
                                        // TaskBillEntity is an inner class, so a throwaway outer
                                        // TaskUserBillsResult is created for each entry.
                                        TaskUserBillsResult.TaskBillEntity entity = new TaskUserBillsResult().new TaskBillEntity();
                                        entity.title = temp.optString("title");
                                        entity.remark = temp.optString("remark");
                                        entity.type = temp.optInt("type");
                                        entity.change_coins = temp.optInt("change_coins");
                                        entity.relate_id = temp.optInt("relate_id");
                                        // Example: addtime 86 becomes 86000; a missing addtime
                                        // stays 0.
                                        entity.addtime = temp.optLong("addtime") * 1000;
                                        list.add(entity);
                                    }
                                    result.list = list;
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed entry aborts the loop before result.list is assigned, so
                            // no list is returned.
                            e.printStackTrace();
                        }
                    }
                    return result;
                }
            };
        }
    }
}
