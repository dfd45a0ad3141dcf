/*
 * A TopicInfoEntity whose items are DynamicEntity objects, adding an incoming tip, a header switch
 * and optional sections for a music set, a tab, config, recommendations and a notice.
 */
package com.zaltatro.android.musiccircle.bean;

import com.zaltatro.android.app.topic.entity.TopicInfoEntity;

public class DynamicInfoEntity extends TopicInfoEntity<DynamicEntity> {

    public String incomingDytip ;
    public int itemHeaderOn;
    public MusicSetEntity musicSetEntity;//动态新的听单实体
    public MZTabEntity mzTabEntity;
    public DynamicConfigInfo dynamicConfigInfo;//动态配置实体 比如是否可以上传图片（true可）
    public MoreRecommendEntity moreRecommendEntity;//更多推荐实体
    public DynamicNoticeEntity dynamicNoticeEntity;//动态公告实体
}
