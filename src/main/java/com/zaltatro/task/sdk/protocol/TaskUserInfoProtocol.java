/*
 * Fetches the user's profile, coin account and extended details from the task server and parses
 * the JSON reply into a TaskUserInfoResult. queryTaskUserInfo builds a Retrofit client on every
 * call, with the nested TaskFactory as its only converter. It adds spec to the shared mV2Params
 * map and runs the request synchronously on the calling thread. The converter parses the data
 * sections only when the server reports success, and it stores that result through
 * TaskGlobalVarManager.getInstance(). Failures come back as result objects with errorPosition set,
 * not as exceptions.
 */
package com.zaltatro.task.sdk.protocol;

import android.text.TextUtils;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import com.zaltatro.common.network.ApiUrls;

import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.tool.TLog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户信息
 */
public class TaskUserInfoProtocol extends TaskBaseProtocol {
	
	public TaskUserInfoProtocol() {
		super();
	}
	
	/**
	 * 请求用户信息接口
	 */
	public TaskUserInfoResult queryTaskUserInfo() {
        if (mTaskAppInfo == null) {
        	TLog.d("TaskSubmitProtocol, app info is null");
        	return null;
        }
		String[] sUpdateUrls = new String[]{ "https://api.tasksdk.example/" + mTaskAppInfo.getService() + "/v1/user/info"}; 
		// The full endpoint path plus a trailing slash becomes the base URL, because Retrofit
		// rejects base URLs that do not end in "/".
		Retrofit adapter = new Retrofit.Builder()
        .addConverterFactory(new TaskFactory().create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl(ApiUrls.toServer(sUpdateUrls[0]) + "/").build();
        
		//用户信息补充字段
        
        mV2Params.put("spec", 7);
        // spec is put first so that sortAndSign() works on the complete parameter map.
        sortAndSign();
        
		TaskProtocolService apiService = adapter.create(TaskProtocolService.class);
		
        TaskUserInfoResult data = new TaskUserInfoResult();

		try {
			// execute() blocks until the reply arrives, and the body has already passed through
			// TaskFactory's converter, so a server-side failure arrives as a parsed result whose
			// isSuccess() is false.
			Response<TaskUserInfoResult> response = apiService.getTaskUserInfo(mV2Params).execute();
			if (response.isSuccessful() && response.body() != null) {
				data = response.body();
				// errorPosition tells the branches apart: 7 for a failure the server reports, 8
				// for a non-2xx or empty HTTP reply (errcode then holds the HTTP code), and 9 for
				// an I/O error.
				if (data.isSuccess()) {
					return data;
				} else {
					data.errorPosition = 7;
				}
			} else {
				data.errcode = response.code();
				data.errorPosition = 8;
			}
		} catch (IOException e) {
			e.printStackTrace();
			data.setError(e.getMessage());
			data.errorPosition = 9;
		}
		return data;
	}
	
	
	/**
	 * Returns the same user info converter for every response type, ignoring type and annotations.
	 */
	public class TaskFactory extends Converter.Factory {
        public TaskFactory create() {
            return new TaskFactory();
        }

        @Override
        public Converter<ResponseBody, TaskUserInfoResult> responseBodyConverter(final Type type,
                final Annotation[] annotations, final Retrofit retrofit) {

            return new Converter<ResponseBody, TaskUserInfoResult>() {

                @Override
                public TaskUserInfoResult convert(ResponseBody value) throws IOException {
                	return convertBody(value);
                }

                public TaskUserInfoResult convertBody(ResponseBody value) throws IOException {
                	String result = value.string();
					TaskUserInfoResult userInfo = new TaskUserInfoResult();
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject  rootjson = new JSONObject(result);
							// getInt makes status mandatory, so a missing or non-numeric status
							// throws into the catch, which records the parse message. The opt
							// calls give an empty string or 0 when error or errcode is absent.
							userInfo.status = rootjson.getInt("status");
							userInfo.error = rootjson.optString("error");
							userInfo.errcode = rootjson.optInt("errcode");
							
							//判断请求是否成功，不成功直接返回,错误信息在error和errcode中
							if (!userInfo.isSuccess()) {
								return userInfo;
							}
							
							JSONObject jsondata = rootjson.optJSONObject("data");
							if (jsondata == null) {
								return userInfo;
							}
							
							new TaskUserInfoResult();
							//解析用户基础信息 base
							JSONObject base = jsondata.optJSONObject("base");
							// Each section is optional, and absent keys become 0 or an empty
							// string, so an account object holding only total_coins gives
							// balance_coins 0.
							if (base != null) {
								userInfo.userid = base.optLong("userid");
								userInfo.header = base.optString("header");
								userInfo.nickname = base.optString("nickname");
							}
							
							//解析用户账户信息
							JSONObject account = jsondata.optJSONObject("account");
							if (account != null) {
								userInfo.total_coins = account.optInt("total_coins");
								userInfo.balance_coins = account.optInt("balance_coins");
							}
							
							//解析用户补充信息
							JSONObject extend = jsondata.optJSONObject("extend");
							if (extend != null) {
								userInfo.m_code = extend.optString("m_code");
								userInfo.t_code = extend.optString("t_code");
							    userInfo.c_code = extend.optString("c_code"); 
							    userInfo.invite_count = extend.optInt("invite_count"); 
							    userInfo.starttime = extend.optLong("starttime"); 
							    userInfo.lasttime = extend.optLong("lasttime"); 
							    userInfo.android_clientver = extend.optInt("android_clientver"); 
							    userInfo.ios_clientver = extend.optInt("ios_clientver"); 
							    userInfo.uuid = extend.optString("uuid"); 
							    
							}
						
							// Only a successful reply that has a data object gets here, so the
							// global copy is replaced only by parsed user info, even when base,
							// account or extend are missing.
							TaskGlobalVarManager.getInstance().setTaskUserInfoResult(userInfo);
							
						} catch (JSONException e) {
							e.printStackTrace();
							userInfo.setError(e.getMessage());
						}
					}
					return userInfo;
                }
            };
        }
    }
}
