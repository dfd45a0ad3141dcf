/*
 * Fetches the user's withdrawal history from the task server and parses its list into
 * TaskWithdrawEntity items. queryWithdrawHistory builds a Retrofit client on every call, with the
 * nested TaskFactory as its converter, and executes the request synchronously with the shared
 * mV2Params. The converter reads status first and parses data.list only on success. Unlike the
 * user info converter, it stores nothing globally and leaves error untouched when parsing fails.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;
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

/**
 * 查询 用户的提现历史记录
 */
public class TaskWithdrawHistoryProtocol extends TaskBaseProtocol {

	public TaskWithdrawHistoryProtocol() {
		super();
	}

	/**
	 * Returns null only when no app info is set. Unlike the user info query, no errorPosition is
	 * recorded here. An IOException returns a fresh default result whose error holds the exception
	 * text, and a server failure returns the parsed result as is.
	 */
	public TaskWithdrawHistoryResult queryWithdrawHistory() {
        if (mTaskAppInfo == null) {
        	TLog.d("TaskUserBillsProtocol, app info is null");
        	return null;
        }
		String[] sUpdateUrls = new String[]{ "https://api.tasksdk.example/" + mTaskAppInfo.getService() + "/v1/withdraw/history"}; 
		Retrofit adapter = new Retrofit.Builder()
        .addConverterFactory(new TaskFactory().create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl(ApiUrls.toServer(sUpdateUrls[0]) + "/").build();
        
		// No parameters are added here, so the request carries whatever mV2Params already holds
		// when sortAndSign() runs.
		sortAndSign();
        
		TaskProtocolService apiService = adapter.create(TaskProtocolService.class);
		
        TaskWithdrawHistoryResult data = new TaskWithdrawHistoryResult();

		try {
			Response<TaskWithdrawHistoryResult> response = apiService.getWithdrawHistoryList(mV2Params).execute();
			// A non-2xx reply or an empty body skips both branches and returns the fresh default
			// result with no error text.
			if (response.isSuccessful() && response.body() != null) {
				data = response.body();
				if (data.isSuccess()) {
					return data;
				} 
			} 
		} catch (IOException e) {
			e.printStackTrace();
			data.error = e.toString();
		}
		return data;
	}
	
	
	public class TaskFactory extends Converter.Factory {
        public TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskWithdrawHistoryResult> responseBodyConverter(final Type type,
                final Annotation[] annotations, final Retrofit retrofit) {

            return new Converter<ResponseBody, TaskWithdrawHistoryResult>() {

                @Override
                public TaskWithdrawHistoryResult convert(ResponseBody value) throws IOException {
                	return convertBody(value);
                }

                public TaskWithdrawHistoryResult convertBody(ResponseBody value) throws IOException {
                	String result = value.string();
                	TaskWithdrawHistoryResult historyResult = new TaskWithdrawHistoryResult();
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject  rootjson = new JSONObject(result);
							// A missing status throws into the catch, which only logs, so the
							// result comes back with its default fields.
							historyResult.status = rootjson.getInt("status");
							historyResult.error = rootjson.optString("error");
							historyResult.errcode = rootjson.optInt("errcode");
							
							//判断请求是否成功，不成功直接返回,错误信息在error和errcode中
							if (!historyResult.isSuccess()) {
								return historyResult;
							}
							
							JSONObject jsondata = rootjson.optJSONObject("data");
							if (jsondata == null) {
								return historyResult;
							}
							
							//解析列表信息
							JSONArray jvalue = jsondata.optJSONArray("list");
							// list is assigned only for a non-empty array, so a missing or empty
							// list leaves the field as the result object initialises it.
							if (jvalue != null && jvalue.length() > 0) {
								List<TaskWithdrawHistoryResult.TaskWithdrawEntity> list = new ArrayList<TaskWithdrawHistoryResult.TaskWithdrawEntity>();
								for (int i = 0; i < jvalue.length(); i++) {
									// getJSONObject throws if an element is not an object. The
									// catch then ends parsing and list is never assigned, because
									// that happens after the loop, but status, error and errcode
									// keep their values.
									JSONObject object = jvalue.getJSONObject(i);
									TaskWithdrawHistoryResult base = new TaskWithdrawHistoryResult();
									// TaskWithdrawEntity is an inner class, so each entry needs an
									// enclosing TaskWithdrawHistoryResult, and a throwaway
									// instance is made for every entry.
									TaskWithdrawHistoryResult.TaskWithdrawEntity bills = base.new TaskWithdrawEntity();
									bills.order_no = object.optString("order_no");
									bills.nickname = object.optString("nickname");
									bills.coins = object.optInt("coins");
									bills.total_fee = object.optInt("total_fee");
									bills.order_status = object.optInt("order_status");
									bills.sync_status = object.optInt("sync_status");
									bills.addtime = object.optString("addtime");
									bills.payment_time = object.optString("payment_time");
									bills.error_reason = object.optString("error_reason");
									list.add(bills);
								}
								historyResult.list = list;
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
                	return historyResult;
                }
            };
        }
    }
}
