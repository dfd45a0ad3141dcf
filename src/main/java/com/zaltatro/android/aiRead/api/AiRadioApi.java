package com.zaltatro.android.aiRead.api;

import c.c.k;
import c.c.o;
import c.c.u;
import c.s;

import com.zaltatro.android.aiRead.detailpage.entity.AIRadioDetailInfoModel;
import com.zaltatro.android.aiRead.detailpage.entity.AIRadioOpusListModel;
import com.zaltatro.android.aiRead.entity.AINavFlowListModel;
import com.zaltatro.android.aiRead.entity.AIOpusBgMusicListModel;
import com.zaltatro.android.aiRead.entity.AIOpusCollectionModel;
import com.zaltatro.android.aiRead.entity.AIOpusDetailModel;
import com.zaltatro.android.aiRead.entity.AIRadioMakeModel;
import com.zaltatro.android.aiRead.entity.AiRadioCommModel;
import com.zaltatro.android.aiRead.entity.ModifyOpusCommModel;
import com.zaltatro.android.aiRead.entity.QueryUserPuslishModel;
import com.zaltatro.android.audiobook.entity.AIRadioTypeEntity;
import com.zaltatro.android.audiobook.entity.AIReadRadioUserListBean;
import com.zaltatro.android.audiobook.entity.AudioBookAIReadRadioListModel;
import com.zaltatro.android.audiobook.entity.ReportEntity;
import com.zaltatro.android.audiobook.entity.SearchProgramData;

import okhttp3.ResponseBody;
import app.concurrent.z;

import java.util.Map;

/**
 * Read calls take only query parameters. Write calls also take a body, which their header string
 * declares as UTF-8 JSON, so the z body must hold JSON text.
 */
public interface AiRadioApi {


    @c.c.f_2
    rx.e_2<AIRadioOpusListModel> getOpusList(@u Map<String, String> urlParam);

    /**
     * Returns the same AiRadioCommModel type whose isSuccess the subscribe flow reads.
     */
    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<AiRadioCommModel> submitOpus(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AIRadioDetailInfoModel> getRadioDetail(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<AiRadioCommModel> submitRadioAction(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AIOpusBgMusicListModel> getBgMusicList(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<AiRadioCommModel> submitBgMusic(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AIOpusCollectionModel> getOpusCollection(@u Map<String, String> urlParam);

    /**
     * Changes to the opus collection come back as ModifyOpusCommModel, not AiRadioCommModel. The
     * same holds for most of the modify calls below.
     */
    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyOpusCollection(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AIOpusCollectionModel> getCollectionList(@u Map<String, String> urlParam);


    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyCollection(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AINavFlowListModel> getNavFlowList(@u Map<String, String> urlParam);

    /**
     * Sent with a JSON body even though the name reads as a query.
     */
    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<QueryUserPuslishModel> queryUserPublish(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AudioBookAIReadRadioListModel> getRadioList(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyRadio(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<ReportEntity> getReport(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyReport(@u Map<String, String> urlParam, @c.c.a_2 z param);


    @c.c.f_2
    rx.e_2<AIReadRadioUserListBean> getUserList(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyUserList(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<AIReadRadioUserListBean> getUserListPage(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyUserListPage(@u Map<String, String> urlParam, @c.c.a_2 z param);


    @c.c.f_2
    rx.e_2<AIRadioTypeEntity> getRadioTypes(@u Map<String, String> urlParam);

    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyRadioTypes(@u Map<String, String> urlParam, @c.c.a_2 z param);



    @c.c.f_2
    rx.e_2<AIOpusDetailModel> getOpusDetail(@u Map<String, String> urlParam);

    /**
     * The only write call that returns its own model, AIRadioMakeModel, instead of a shared result
     * type.
     */
    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<AIRadioMakeModel> makeRadio(@u Map<String, String> urlParam, @c.c.a_2 z param);

    @c.c.f_2
    rx.e_2<SearchProgramData> searchPrograms(@u Map<String, String> urlParam);


    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<ModifyOpusCommModel> modifyPrograms(@u Map<String, String> urlParam, @c.c.a_2 z param);


    /**
     * Returns the raw response instead of a parsed model, so callers can read headers.
     * AudioFileUtil.getContentType takes exactly this response type.
     */
    @o
    @k(a = "Content-Type:application/json; charset=UTF-8")
    rx.e_2<s<ResponseBody>> uploadAudio(@u Map<String, String> urlParam, @c.c.a_2 z param);


}
