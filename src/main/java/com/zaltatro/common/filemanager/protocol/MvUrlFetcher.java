/*
 * Fetches download addresses for an MV by file hash from a configured API and turns the JSON reply
 * into an MvUrlResult, which applyMvUrls copies onto a KGFile. fetchMvUrl first stores the hash
 * and huge-file flag in fields that the inner request reads to build its query and the parser
 * reads to pick data[hash] and decide on slice parsing. It then runs the request and the parser in
 * that order. Failures end up as numeric codes and messages in the result instead of thrown
 * exceptions.
 */
package com.zaltatro.common.filemanager.protocol;

import android.text.TextUtils;

import com.zaltatro.android.common.net.BaseResponseHandler;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.entity.Quality;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.filemanager.downloadengine.HugeFileInfo;
import com.zaltatro.common.filemanager.downloadengine.HugeFileSliceInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.network.HttpStatusException;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.NetworkErrorUtils;
import com.zaltatro.common.network.NetworkClient;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.network.dispatch.RequestDispatcher;
import com.zaltatro.common.network.protocol.RequestInfo;
import com.zaltatro.common.network.protocol.ResponseHandler;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.android.app.config.AppConfigKeys;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络环境下获取mv文件
 */

public class MvUrlFetcher {
	/**
	 * Set by fetchMvUrl before any request runs; both the query builder and the parser read it, so
	 * they must not run before it is set.
	 */
	private String hash = null;
	private boolean useHugeFile = false;

	/**
	 * Fields are package-private and filled by fetchMvUrl and ResponseParser; errorCode stays 0
	 * when no failure path assigned one.
	 */
	public static class MvUrlResult {
		String url;
		String[] backupUrls;
		long fileSize;
		int type;
		String format = "mp4";
		long length;
		int errorCode;
        String errorMessage = "";
        String exceptionMessage;
        String requestUrl;
        boolean hugeFile;
        HugeFileInfo hugeFileInfo;

		/**
		 * A result counts as usable only with a non-empty primary URL and a huge-file record that
		 * does not fail its own check.
		 */
		public boolean isValid() {
			return !TextUtils.isEmpty(this.url) && this.isHugeFileValid();
		}

        public String getUrl() {
            return url;
        }

        public String[] getBackupUrls() {
            return backupUrls;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getType() {
            return type;
        }

        public String getFormat() {
            return format;
        }

        public long getLength() {
            return length;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getExceptionMessage() {
            return exceptionMessage;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public HugeFileInfo getHugeFileInfo() {
            return hugeFileInfo;
        }

        /**
         * Only a parsed HugeFileInfo can make this false; a plain file or a huge file with no info
         * passes.
         */
        public boolean isHugeFileValid() {
            if (!hugeFile) {
                return true;
            }
            if (hugeFileInfo == null) {
                return true;
            }
            return hugeFileInfo.isValid();
        }
	}

	public MvUrlResult fetchMvUrl(String hash, boolean useHugeFile) {
        this.hash = hash;
        this.useHugeFile = useHugeFile;
		
		final NetworkClient networkManager = NetworkClient.getInstance(); 
		final MvUrlRequest request = new MvUrlRequest();
		MvUrlResult result = new MvUrlResult();
		final ResponseHandler response = new ResponseParser();
		try {
			// If execute throws, parsing is skipped and the catch below fills the error fields
			// instead.
			networkManager.execute(request, response);
			response.getResponseData(result);
			
		} catch (Exception e) {
			result.exceptionMessage = NetworkErrorUtils.getErrorMessage(e);
			// Default code 6 covers any failure; an HttpStatusException with status code 2 becomes
			// 7, and an IllegalStateException with exactly this message becomes 10.
			int errorCode = 6;
			if (e instanceof HttpStatusException) {
			    if (2 == ((HttpStatusException)e).getStatusCode()) {
			        errorCode = 7;
			    }
			}
			else if (e instanceof IllegalStateException && "can not use kugou net service".equals(e.getMessage())){
                errorCode = 10;
            }
			// requestUrl is set only on this failure path, built from the base URL plus a freshly
			// rebuilt query string.
			result.requestUrl = request.getUrl() + request.getGetRequestParams();
			result.errorCode = errorCode;
		}
		
		return result;
	}

	public class MvUrlRequest implements NetworkClient.RequestTask, RequestInfo {

		@Override
		public Header[] getHttpHeaders() {
			return null;
		}

		@Override
		public HttpEntity getPostRequestEntity() {
			return null;
		}

		@Override
		public String getGetRequestParams() {
	        // key is the MD5 of the hash followed by a fixed salt, so it changes with every hash.
	        RequestBuilder builder = RequestBuilder.create()
					                    .put("cmd", 123)
					                    .put("pid", 2)
					                    .put("ext", "mp4")
					                    .put("hash", hash)
					                    .put("key", new Md5Utils().getMd5(hash + "MV_KEY_SALT", "UTF-8"))
					                    .put("backupdomain", 1);

	        // User id and token are added only for a logged-in user.
	        if (EnvironmentHelper.isLogin()) {
	            builder.putUserId("userid").putToken(new String[]{"token"});
	        }
	        // The query comes back without a leading '?', so it is added here to append directly
	        // to getUrl.
	        return "?" + builder.sign((String)null).build(true);
		}

		@Override
		public String getUrl() {
		        // The base URL is read from config on every call and carries no query part.
		        return ConfigManager.getInstance().getString(ConfigKey2.MV_URL_API);
		}

		@Override
		public boolean isRetryable() {
			return false;
		}

		@Override
		public String getRequestType() {
			return "GET";
		}

		@Override
		public void send() throws Exception {
			// Sending hands this request to the shared dispatcher, which then calls back into the
			// getters above.
			RequestDispatcher.getInstance().dispatch(this);
		}
		
		@Override
		public String getRequestModuleName() {
			return "MV";
		}		
	}

	private class ResponseParser extends BaseResponseHandler {

		@Override
		public void getResponseData(Object o) {
			parseResult((MvUrlResult) o);
		}

		public void parseResult(MvUrlResult result) {
			// With a null result or an empty body nothing is set, so the caller sees a null url
			// and errorCode 0.
			if (result != null && !TextUtils.isEmpty(this.responseText)) {
                if (KGLog.isDebug) {
                    KGLog.debug("mv", "request result : " + this.responseText);
                }
                JSONObject jsonObject = null;

				try {
				    jsonObject = new JSONObject(this.responseText);
					int status = jsonObject.getInt("status");
					// On status 1 the entry is looked up under data[hash]; if that key is absent
					// the method returns with errorCode still 0.
					if (status == 1) {
						jsonObject = jsonObject.getJSONObject("data");
						if(!jsonObject.has(hash)){
							return;
						}
						jsonObject = jsonObject.getJSONObject(hash);
						if (jsonObject != null) {
							this.parseFileInfo(jsonObject, result);
							// Code 8 marks a reply with an empty primary URL, and 24 marks a
							// huge-file record that fails validation; the empty-URL check wins
							// when both hold.
							if (TextUtils.isEmpty(result.url)) {
								result.errorCode = 8;
							}
							else if (!result.isHugeFileValid()) {
			                    result.errorCode = 24;
			                }
						}
					} else {
					    // Without an "error" key a non-1 status sets no code; "Not found" and "Bad
					    // hash" match case-insensitively and give 5, and any other message gives
					    // 9.
					    if (jsonObject.has("error")) {
					        String msg = jsonObject.getString("error");
		                    result.errorMessage = msg;
		                    if ("Not found".equalsIgnoreCase(msg) || "Bad hash".equalsIgnoreCase(msg)) {
		                        result.errorCode = 5;
		                    }
		                    else {
		                        result.errorCode = 9;
		                    }
                        }
					}
				}
                catch (Exception e) {
                    // Missing keys such as status, downurl or filesize land here; fields assigned
                    // before the failure stay, so url may be set while fileSize is 0 and errorCode
                    // is 0.
                    result.exceptionMessage = NetworkErrorUtils.getErrorMessage(e);
				}
			}
		}

		/**
		 * downurl and filesize are required and throw when missing. A failure while reading
		 * backups is only logged, and backupUrls stays null when no non-empty backup exists.
		 */
		private boolean parseFileInfo(JSONObject data, MvUrlResult result)
                throws JSONException {
			if (data != null) {
				result.url = data.getString("downurl");
				result.fileSize = data.getLong("filesize");
				
	            if (data.has("backupdownurl")) {
					try {
						ArrayList<String> urlList = this.parseBackupUrls(data);
						if(urlList.size() > 0){
						  result.backupUrls = urlList.toArray(new String[0]);	
						}
					} catch (Exception e) {
						KGLog.e(e);
					}
				}

				// The huge-file record takes its size from filesize above and starts unchecked; it
				// is attached only when the caller asked for huge files and download_parts exists.
				if (useHugeFile) {
					HugeFileInfo hugeFileInfo = parseHugeFileInfo(data);
					if (hugeFileInfo != null) {
						hugeFileInfo.setFileSize(result.fileSize);
						hugeFileInfo.setChecked(false);
						result.hugeFile = true;
						result.hugeFileInfo = hugeFileInfo;
					}
				}
				
				return true;
			}
			return false;
		}
		
        /**
         * Returns null only when download_parts is absent. Otherwise it returns an info whose
         * slices are set only if the array is non-empty and every part parsed without an
         * exception.
         */
        private HugeFileInfo parseHugeFileInfo(JSONObject data) {
            if (!data.has("download_parts")) {
                return null;
            }

            HugeFileInfo info = new HugeFileInfo();
            try {
                JSONArray downloadParts = data.getJSONArray("download_parts");
                if (downloadParts != null && downloadParts.length() > 0) {
                    ArrayList<HugeFileSliceInfo> uris = new ArrayList<HugeFileSliceInfo>();
                    for (int i = 0; i < downloadParts.length(); i++) {
                        JSONObject item = downloadParts.getJSONObject(i);
                        if (item != null) {
                            HugeFileSliceInfo slice = new HugeFileSliceInfo();
                            slice.setNo(item.getInt("no"));
                            slice.setOffset(item.getLong("offset"));
                            slice.setSize(item.getLong("size"));
                            slice.setHash(item.getString("hash"));
                            
                            ArrayList<String> backupList = new ArrayList<String>();
                            // Each slice lists its own downurl first, then its non-empty backups.
                            // A part without a backupdownurl array makes parseBackupUrls throw, so
                            // no slices are kept for any part.
                            String url = item.getString("downurl");
                            if (!TextUtils.isEmpty(url)) {
                                backupList.add(url);
                            }
                            ArrayList<String> backupUrls = parseBackupUrls(item);
                            if (!backupUrls.isEmpty()) {
                                backupList.addAll(backupUrls);
                            }
                            slice.setUrls(backupList.toArray(new String[0]));
                            uris.add(slice);
                        }
                    }
                    // slices are only kept when every part was parsed
                    if (uris.size() == downloadParts.length()) {
                        info.setSlices(uris);
                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }
            return info;
        }

        /**
         * Throws when backupdownurl is missing or not an array; empty strings are dropped while
         * order is kept.
         */
        private ArrayList<String> parseBackupUrls(JSONObject item) throws JSONException {
            ArrayList<String> uris = new ArrayList<String>();
            JSONArray backup = item.getJSONArray("backupdownurl");
            if (backup != null && backup.length() > 0) {
                for (int i = 0; i < backup.length(); i++) {
                    String backupUrl = backup.getString(i);
                    if (!TextUtils.isEmpty(backupUrl)) {
                        uris.add(backupUrl);
                    }
                }
            }
            return uris;
        }
	}

	/** The same under the video page's name. */
	public static void fillUrl(KGFile file, Quality quality, MV mv) {
		applyMvUrls(file, quality, mv);
	}

	/**
	 * Does nothing when file or mv is null or the config flag, which defaults to 1, is anything
	 * but 1.
	 */
	public static void applyMvUrls(KGFile file, Quality kguQuality, MV mv) {
		if (file != null && mv != null) {
			if (ConfigManager.getInstance().getInt(AppConfigKeys.MV_URL_FETCH_ENABLED, 1) == 1) {
				// Runs the network request synchronously on the calling thread, always asking for
				// huge-file data.
				MvUrlResult result = new MvUrlFetcher().fetchMvUrl(file.getHash(), true);
				// The size is overwritten even on failure, where it becomes 0.
				file.setFileSize(result.getFileSize());
				ArrayList<String> urlList = new ArrayList<String>();
				if (!TextUtils.isEmpty(result.getUrl())) {
					urlList.add(result.getUrl());
				}
				String[] backupList = result.getBackupUrls();
				if (null != backupList && backupList.length > 0) {
					for (String backup : backupList) {
						if (!TextUtils.isEmpty(backup)) {
							urlList.add(backup);
						}
					}
				}
				// The primary URL comes first, then the non-empty backups; after a failure this
				// can be an empty array that replaces any earlier URLs.
				file.setDownloadUrls(urlList.toArray(new String[0]));

                HugeFileInfo hugeFileInfo = result.getHugeFileInfo();
                // The huge-file flag is only ever set to true here; an invalid or missing record
                // leaves the file's previous huge-file settings untouched.
                if (hugeFileInfo != null && hugeFileInfo.isValid()) {
                    file.setHugeFile(true);
                    file.setHugeFileInfo(hugeFileInfo);
                }
			}
		}
	}
}
