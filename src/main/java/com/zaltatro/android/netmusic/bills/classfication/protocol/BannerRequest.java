/*
 * Loads the banner list for the bill classification page and parses each entry's type-specific
 * extra data into BannerItem objects. loadBanners sends a GET through the shared RequestQueue
 * using BannerRequestParams, whose query carries the platform and the app's version name. It then
 * asks BannerResponseHandler to parse the bytes it holds. The handler keeps the raw reply from
 * setContext and parses it only when asked. Parsing is all-or-nothing, so one bad entry leaves the
 * list unset, and the caller then receives null.
 */
package com.zaltatro.android.netmusic.bills.classfication.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.netmusic.bills.classfication.entity.BannerItem;
import com.zaltatro.android.netmusic.bills.classfication.entity.BannerList;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.network.RequestQueue;
import com.zaltatro.common.network.ResponseSpec;
import com.zaltatro.common.network.protocol.BaseRequest;
import com.zaltatro.common.network.protocol.ResponseHandler;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class BannerRequest {
    /**
     * Used only to read the app version name for the query string.
     */
    private Context context;

    public BannerRequest(Context context) {
        this.context = context;
    }

    /**
     * Sends the request on the calling thread and parses right after it, so the handler must
     * already hold the reply bytes when request returns. Any exception sets the items to null. The
     * result is null unless at least one banner was parsed, so a valid reply with an empty info
     * array also gives null.
     */
    public BannerList loadBanners() {
        BannerList bannerList = new BannerList();
        BannerRequestParams params = new BannerRequestParams();
        BannerResponseHandler handler = new BannerResponseHandler();
        try {
            RequestQueue p = RequestQueue.getInstance();
            p.request(params, handler);
            handler.parseBanners(bannerList);
        } catch (Exception e) {
            bannerList.setItems(null);
        }
        return (bannerList.getItems() != null && bannerList.getItems().size() > 0) ? bannerList : null;
    }

    public class BannerResponseHandler implements ResponseHandler {
        private byte[] responseBytes;

        /**
         * Alternative entry that parses into a receiver passed as Object. The receiver must be a
         * BannerList or the cast throws.
         */
        @Override
        public void getResponseData(Object receiver) {
            parseBanners((BannerList) receiver);
        }

        /**
         * Header and content errors are not handled here; parsing works only from what setContext
         * stored.
         */
        @Override
        public void onHeaderException(int type, String what, int extra, Header[] headers) {

        }

        @Override
        public void onContentException(int type, String what, int extra, byte[] content) {
        }

        /**
         * Stores the raw reply. Nothing is parsed until parseBanners is called.
         */
        @Override
        public void setContext(byte[] content) {
            this.responseBytes = content;
        }

        @Override
        public ResponseSpec.ResponseType getResponseType() {
            return ResponseSpec.ResponseType.BYTES;
        }

        /**
         * The boolean from parseBannerJson is dropped, so success shows only in whether bannerList
         * received items.
         */
        public void parseBanners(BannerList bannerList) {
            parseBannerJson(bannerList, responseBytes);
        }

        /**
         * Returns false without touching bannerList in these cases: null or empty bytes, a
         * decoding failure, a null target, a status other than "1" (compared ignoring case), or
         * any exception while reading entries.
         */
        private boolean parseBannerJson(BannerList bannerList, byte[] jsonBytes) {
            String jsonText;
            if ((jsonBytes == null) || (jsonBytes.length == 0)) {
                return false;
            }
            try {
                jsonText = new String(jsonBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }
            if ((bannerList == null) || (TextUtils.isEmpty(jsonText))) {
                return false;
            }
            ArrayList bannerItems = new ArrayList();
            try {
                JSONObject root = new JSONObject(jsonText);
                if (root.getString("status") == null) {
                    return false;
                }
                if (!"1".equalsIgnoreCase(root.getString("status"))) {
                    return false;
                }
                JSONObject data = root.getJSONObject("data");
                JSONArray bannerArray = data.getJSONArray("info");
                if (bannerArray == null) {
                    return false;
                }
                // type, id, imgurl and title are required for every entry. A missing one throws
                // and abandons the whole list, not just that entry.
                int arrayLength = bannerArray.length();
                for (int i = 0; i < arrayLength; i++) {
                    BannerItem bannerItem = new BannerItem();
                    JSONObject bannerJson = bannerArray.getJSONObject(i);
                    int type = bannerJson.getInt("type");
                    int id = bannerJson.getInt("id");
                    String imgurl = bannerJson.getString("imgurl");
                    String title = bannerJson.getString("title");
                    bannerItem.setId(id);
                    bannerItem.setType(type);
                    bannerItem.setTitle(title);
                    bannerItem.setImageUrl(imgurl);
                    // extra is optional; when it is absent or JSON null the item keeps only its
                    // base fields. Types with no case below read nothing from extra.
                    if (!bannerJson.isNull("extra")) {
                        JSONObject extra = bannerJson.getJSONObject("extra");
                        // the fields of "extra" depend on the banner type
                        switch (type) {
                            case 4:
                                String intro1 = extra.getString("innerurl");
                                bannerItem.setInnerUrl(intro1);
                                break;
                            case 6:
                                String mvhash = extra.getString("mvhash");
                                bannerItem.setMvHash(mvhash);
                                break;
                            case 5:
                                int fmId = extra.getInt("fmid");
                                int fmType = extra.getInt("fmtype");
                                bannerItem.setFmId(fmId);
                                bannerItem.setFmType(fmType);
                                break;
                            // Type 3 fills the rank fields. Its own imgurl goes to extraImageUrl,
                            // separate from the entry's top-level imageUrl.
                            case 3:
                                String rankBannerUrl = extra.getString("bannerurl");
                                String introRank = extra.getString("intro");
                                int rankType = extra.getInt("ranktype");
                                String rankName = extra.getString("rankname");
                                String imgUrlRank = extra.getString("imgurl");
                                int rankId = extra.getInt("rankid");
                                bannerItem.setRankId(rankId);
                                bannerItem.setRankName(rankName);
                                bannerItem.setRankType(rankType);
                                bannerItem.setIntro(introRank);
                                bannerItem.setExtraImageUrl(imgUrlRank);
                                bannerItem.setBannerUrl(rankBannerUrl);
                                break;
                            // globalCollectionId is read with optString, so its absence does not
                            // fail the parse. Every other key in every case is required once extra
                            // is present.
                            case 1:
                                long singerUid = extra.getLong("suid");
                                int slid = extra.getInt("slid");
                                String globalCollectionId = extra.optString("globalCollectionId");
                                String imgurl2 = extra.getString("imgurl");
                                String specialName = extra.getString("specialname");
                                String publishTime3 = extra.getString("publishtime");
                                String singerName2 = extra.getString("singername");
                                int specialId = extra.getInt("specialid");
                                bannerItem.setSingerName(singerName2);
                                bannerItem.setSpecialId(specialId);
                                bannerItem.setGlobalCollectionId(globalCollectionId);
                                bannerItem.setSpecialName(specialName);
                                bannerItem.setSingerUid(singerUid);
                                bannerItem.setSlid(slid);
                                bannerItem.setPublishTime(publishTime3);
                                bannerItem.setExtraImageUrl(imgurl2);
                                break;
                            case 2:
                                String imgUrl1 = extra.getString("imgurl");
                                String publishTime1 = extra.getString("publishtime");
                                String intro3 = extra.getString("intro");
                                String singerName1 = extra.getString("singername");
                                int singerId1 = extra.getInt("singerid");
                                String albumName1 = extra.getString("albumname");
                                int albumId1 = extra.getInt("albumid");
                                bannerItem.setAlbumId(albumId1);
                                bannerItem.setAlbumName(albumName1);
                                bannerItem.setSingerName(singerName1);
                                bannerItem.setSingerId(singerId1);
                                bannerItem.setIntro(intro3);
                                bannerItem.setPublishTime(publishTime1);
                                bannerItem.setExtraImageUrl(imgUrl1);
                                break;
                        }
                    }

                    bannerItems.add(bannerItem);
                }
                if (KGLog.isDebug) {
                    KGLog.i("jdoe", "BannerArraySize:" + bannerItems.size());
                }
                // Items are set only after every entry parsed, so a failure anywhere leaves
                // bannerList as it was.
                bannerList.setItems(bannerItems);
                return true;
            } catch (Exception ignored) {
            }
            return false;

        }
    }

    /**
     * Supplies the request description the queue asks for: a module name, the banner config key,
     * GET with no POST body, and the query string.
     */
    private class BannerRequestParams extends BaseRequest {

        @Override
        public String getRequestModuleName() {
            return "BillClassficationBanner";
        }

        @Override
        public ConfigKey getConfigKey() {
            return AppConfigKeys.BILL_CLASSIFICATION_BANNER;
        }

        @Override
        public String getRequestType() {
            return "GET";
        }

        @Override
        public HttpEntity getPostRequestEntity() {
            return null;
        }

        @Override
        public String getGetRequestParams() {
            // plat is fixed at 0 and version is the app's version name read through the context.
            return "?plat=0&version=" + DisplayUtils.getVersionName(context);
        }
    }
}
