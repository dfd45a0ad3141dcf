/*
 * Fills in the radio tab's hooks for the shared radio search base. search asks for the first page
 * of albums matching the keyword, Gson maps the reply to ProgramSearchResult, and a tapped album
 * opens through the audiobook navigator. As in the FM tab, the keyword lives in a static field
 * shared by all instances.
 */
package com.zaltatro.android.netmusic.radio.search;

import com.google.gson.Gson;
import com.zaltatro.android.audiobook.navigation.AudiobookNavigator;
import com.zaltatro.android.netmusic.radio.ui.RadioSearchSubFragmentBase;
import com.zaltatro.common.base.TabCountEvent;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.netmusic.bills.entity.SingerAlbum;
import com.zaltatro.framework.netmusic.program.entity.ProgramSearchResult;

import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The radio tab of the radio search: the programs (audiobook albums) whose name holds the keyword. */
public class RadioSearchRadioFragment extends RadioSearchSubFragmentBase<SingerAlbum> {
    static final String URL = "http://audiobook.example/v1/search/album";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String keyword = "";

    @Override
    protected String getKeyword() {
        return keyword;
    }

    @Override
    protected void setKeyword(String keyword) {
        RadioSearchRadioFragment.keyword = keyword;
    }

    @Override
    protected List<SingerAlbum> search(String keyword) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("keyword", keyword).addQueryParameter("page", "1").build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ProgramSearchResult result = new Gson().fromJson(response.body().string(), ProgramSearchResult.class);
            // A reply that parses to null or reports failure gives null, and so does any exception
            // in the call or the parsing. The base shows null as a failure rather than as an empty
            // result.
            return result != null && result.isSuccess() ? result.getAlbums() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getTitle(SingerAlbum item) {
        return item.getAlbumName();
    }

    @Override
    protected void onResultClick(SingerAlbum item) {
        AudiobookNavigator.openAlbum(this, item, 2, getSourcePath());
    }

    @Override
    protected void postCount(int count) {
        EventBus.getDefault().post(new TabCountEvent(2, count));
    }
}
