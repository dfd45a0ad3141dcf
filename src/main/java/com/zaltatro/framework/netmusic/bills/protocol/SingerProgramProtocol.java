package com.zaltatro.framework.netmusic.bills.protocol;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.netmusic.bills.entity.SingerProgram;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A page of a singer's audio programs from the catalogue's server. Blocks; call it off the main thread. */
public class SingerProgramProtocol {
    static final String URL = "https://catalog.musicapp.example/v1/singer/program_list";
    static final int PAGE_SIZE = 30;

    /** A page of programs, the singer's total and the answer it was read from. */
    public static class ProgramResult {
        public boolean success;
        public int total;
        public List<SingerProgram> programs = new ArrayList<>();
        public String json;
    }

    /** The page; an unsuccessful result when the server can't be reached. */
    public static ProgramResult requestPrograms(int singerId, int page) throws Exception {
        ProgramResult result = new ProgramResult();
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("singerid", String.valueOf(singerId))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                ProgramResponse.Parser.parse(response.body().string(), result);
            }
        }
        return result;
    }
}
