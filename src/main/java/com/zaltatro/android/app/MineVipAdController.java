/*
 * Chooses and shows one message in a VIP promotion bar. Operation ads come first, then renewal
 * prompts for super VIP or music pack users near expiry, then a re-subscribe prompt, and otherwise
 * a text from a remote config list. requestContent runs chooseContent on an io thread and
 * applyContent on the main thread, which fills the layout and binds a click listener. A button
 * click opens a page or reports the ad, records some clicks in the background, and then a 500 ms
 * delayed handler message requests fresh content with fromClick set.
 */
package com.zaltatro.android.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.android.business.mine.vipad.VipAdManager;
import com.zaltatro.android.business.mine.vipad.VipAdRecorder;
import com.zaltatro.android.business.mine.vipad.entity.VipAdItem;
import com.zaltatro.android.business.mine.vipad.model.VipAdContent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.useraccount.UserInfoUpdater;
import com.zaltatro.android.useraccount.vippage.VipPageTag;
import com.zaltatro.common.environment.CommonEnv;
import com.zaltatro.common.msgcenter.utils.DayUtil;
import com.zaltatro.common.utils.DateUtil;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.TaskExecutor;
import com.zaltatro.framework.musicfees.VipJumpUtils;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigKey;
import com.zaltatro.framework.musicfees.feeconfig.FeeConfigManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MineVipAdController {
    
     private Context context;
    
    private MineVipHandler handler;

    /**
     * Type of the last content chosen: 1 default texts, 2 re-subscribe, 3 or 4 renewal, 5
     * operation ad. It is written on the io thread inside chooseContent and read by
     * refreshContent.
     */
    private int adType = -1;

    /**
     * Index of the default text shown last, or -1 before any pick; it is kept across refreshes so
     * a plain refresh shows the same text.
     */
    private int lastRandomIndex = -1;

    private NavigationVIPAdLinkLayout layout;

    private VipAdManager vipAdManager;

    /**
     * Kept so refreshContent and the handler's delayed refresh can rerun the choice with the same
     * ad list.
     */
    private List<VipAdItem> vipItems; 
    
    public MineVipAdController( Context context,NavigationVIPAdLinkLayout layout,VipAdManager vipAdManager) {
        
        this.layout = layout;
        this.context = context;
        this.vipAdManager = vipAdManager;
        this.handler = new MineVipHandler(this);
        
    }

    public void setVipItems(List<VipAdItem> vipItems){
        
        this.vipItems = vipItems;
        requestContent(vipItems,false);
        
    }
    
    /**
     * While an operation ad is showing, a plain refresh keeps it; only a click-driven refresh
     * through the handler replaces it.
     */
    public void refreshContent(){
        if(adType==5){
            return;
        }
        requestContent(this.vipItems,false);
    }
    
    public void updateSkin(){
        if(layout!=null){
            this.layout.updateSkin();
        }
    }
    
    private VipAdContent createItemContent(VipAdItem item){
        VipAdContent now = new VipAdContent();
        boolean hasDesc = !TextUtils.isEmpty(item.getBtnText());
        now.setAdItem(item);
        now.setHasBtn(hasDesc);
        now.setBtnContent(item.getBtnText());
        now.setMainMessage(item.getTitle());
        // Type 5 routes the button to vipAdManager.onAdClick, and report type 4 makes reportClick
        // record the ad as clicked.
        adType = 5;
        now.setType(5);
        now.setReportType(4);
        return now;
    }
    
    private VipAdContent chooseContent(List<VipAdItem> vipAdItems,boolean fullFromClick){
        
        //判断运营位
        if(vipAdItems!=null&&!vipAdItems.isEmpty()){
            // The first non-null ad not yet clicked wins, so ads show in list order, and each
            // drops out once VipAdRecorder records its click.
            for (VipAdItem item:vipAdItems){
                if(item!=null&&!VipAdRecorder.hasAdClicked(String.valueOf(item.getId()))){
                    return createItemContent(item);
                }
            }
        }
        // Expiry prompts are skipped when VipAdRecorder.isInDefaultVip returns true.
        boolean inDefaultVip =VipAdRecorder.isInDefaultVip();
        //判断豪华VIP到期
        if((CommonEnv.isLoggedIn()&&CommonEnv.isSuperVip()&&!inDefaultVip)){
            // Uses the earlier of the VIP and music end dates. If either fails to parse (-1),
            // total stays 0 and handleExpired treats it as expired. For example, end dates 5 and 2
            // days ahead give total 2.
            long vipDay = DateUtil.parseTime(CommonEnv.getVipEndDate());
            long musicDay = DateUtil.parseTime(CommonEnv.getMusicEndDate());
            int total = 0;
            if(vipDay!=-1&&musicDay!=-1){
                total = DayUtil.getDayDiff(System.currentTimeMillis(),Math.min(vipDay,musicDay));
            }
            if(LogUtil.DEBUG){
                LogUtil.trace("zzm-log-mine","判断豪华VIP快过期 vipEndDate:"+ vipDay+"musicEndDate :"+musicDay);
            }
            VipAdContent tem =  handleExpired("豪华VIP",total) ;
            if(tem!=null){
                return tem;
            }
            
        }
        //判断音乐包到期
        if((CommonEnv.isLoggedIn()&&CommonEnv.isMusicPackUser()&&!inDefaultVip)){
            String msg =CommonEnv.isLuxuryMusicPack()?"豪华音乐包":"音乐包";
            long musicDay = DateUtil.parseTime(CommonEnv.getMusicEndDate());
            // An end date that fails to parse likewise gives 0, the expired case.
            int total = musicDay==-1?0:DayUtil.getDayDiff(System.currentTimeMillis(),musicDay);
            if(LogUtil.DEBUG){
                LogUtil.trace("zzm-log-mine","判断豪华VIP快过期 musicEndDate:"+musicDay);
            }
            VipAdContent tem =  handleExpired(msg,total) ;
            if(tem!=null){
                return tem;
            }
        }
        
        String vipEndDate = CommonEnv.getVipEndDate();
        
        String musicEnd = CommonEnv.getMusicEndDate();
        
        boolean isEndDate = VipAdRecorder.isEndDateHandled();
        if(LogUtil.DEBUG){
            LogUtil.trace("zzm-log-mine","判断过期 musicEndDate:"+musicEnd+" vipEndDate:"+vipEndDate);
        }
        // Both branches below need a logged-in user who is neither VIP nor super VIP, has no other
        // privilege, has no end date handled yet, and has a non-empty, non-zero music end date.
        // The first branch also checks the VIP end date, and both build the same re-subscribe
        // content.
        boolean isVipOrSVip = CommonEnv.isVip()||CommonEnv.isSuperVip();
        //会员和音乐包都已过期
        if (!isEndDate &&  CommonEnv.isLoggedIn() && !TextUtils.isEmpty(vipEndDate) && !"0".equals(vipEndDate)
                && !TextUtils.isEmpty(musicEnd) && !"0".equals(musicEnd)
                && !CommonEnv.hasOtherPrivilege()&&!isVipOrSVip) {
            // 重新开通
            VipAdContent config2 = new VipAdContent();
            config2.setHasBtn(true);
            config2.setMainMessage(context.getString(R.string.az8));
            config2.setBtnContent("重新开通");
            adType = 2;
            config2.setType(adType);
            config2.setReportType(2);
            
            return config2;
            
        } else if (!isEndDate&&  CommonEnv.isLoggedIn() && !TextUtils.isEmpty(musicEnd) && !"0".equals(musicEnd)
                && !CommonEnv.hasOtherPrivilege()&&!isVipOrSVip) {
            // 仅音乐包过期
            VipAdContent config2 = new VipAdContent();
            config2.setHasBtn(true);
            config2.setMainMessage(context.getString(R.string.az8));
            config2.setBtnContent("重新开通");
            adType = 2;
            config2.setType(adType);
            config2.setReportType(2);
            
            return config2;
        } else {
            
            // Fallback when no ad, renewal or re-subscribe prompt applies; applyContent later
            // replaces the null message with one of the texts.
            VipAdContent footContent = new VipAdContent();
            footContent.setHasBtn(false);
            footContent.setMainMessage((String)null);
            footContent.setFromClick(fullFromClick);
            String[] texts = loadPromptTexts();
            // A missing, empty or malformed config falls back to these two built-in texts.
            if (texts == null || texts.length == 0) {
                // 默认的文字
                texts = new String[] {"会员畅享千万付费曲库", "会员尊享20项豪华特权"};
            }
            footContent.setTexts(texts);
            adType = 1;
            footContent.setType(adType);
            footContent.setReportType(3);
            return footContent;

        }
    }
    
    /**
     * Returns content only when the product expires within 3 days or has expired and the user
     * holds no music pack; null lets chooseContent try the next rule.
     */
    private VipAdContent handleExpired(String product,int days){
        // 3天内到期或已过期
        if(3>=days){
            // -1 means the count is unknown, so user info is refreshed synchronously, which is one
            // reason chooseContent runs off the main thread; a count still -1 gives null. Days 2
            // with count 0 yields a renewal prompt, while count 1 yields null.
            int musicPakNum = CommonEnv.getMusicPackCount();
            if(musicPakNum==-1){
                UserInfoUpdater.update(true, UserInfoUpdater.TYPE_DEFAULT);
                musicPakNum = CommonEnv.getMusicPackCount();
            }
            if(musicPakNum>0){
                return null;
            }
            if(musicPakNum<=0 &&musicPakNum!=-1){
                
                return buildContinueContent(product,days);

            }else{
                return null;
            }
        }else{
            return null;
        }
    }
    
    private VipAdContent buildContinueContent(String product,int days){
        VipAdContent config2 = new VipAdContent();
        config2.setHasBtn(true);
        if(days>0){
            //快过期
            String content = context.getString(R.string.az9,product,String.valueOf(days));
            // Positive days means expiring soon, and the message includes the day count; 0 or
            // negative means already expired.
            config2.setMainMessage(content);
        }else{
            //已过期
            String content = context.getString(R.string.aza,product);
            config2.setMainMessage(content);
        }
        config2.setBtnContent("立即续费");
        // Type 4 sends the button to the super VIP page and type 3 to the music pack page.
        adType =CommonEnv.isSuperVip() ? 4 : 3;
        config2.setType(adType);
        config2.setReportType(1);
        return config2;
    }
    
    /**
     * The Rx chain keeps the content choice on an io thread and layout updates on the main thread;
     * a null result leaves the layout unchanged. The debug trace logs the caller's stack.
     */
    private void requestContent(final List<VipAdItem> vipAdItems,final boolean fullFromClick){
        
          if (LogUtil.DEBUG){
              LogUtil.trace("zzm-log-mine","updateMineVipDefaultContent:" +Log.getStackTraceString(new Exception("")));
          }
          Observable.just(vipAdItems).subscribeOn(Schedulers.io()).map(new Func1<List<VipAdItem>, VipAdContent>(){
              @Override
              public VipAdContent call(List<VipAdItem> items) {
                  return chooseContent(items,fullFromClick);
              }
             
          }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VipAdContent>() {
                  @Override
               public void call(VipAdContent config1) {
                  if (config1 == null) {
                      return;
                  }
                  applyContent(config1);
              }
          });
       
    }
    
    /**
     * Expects the config value to be a JSON array whose elements are read with optString; an empty
     * value, an empty array or malformed JSON returns null.
     */
    private String[] loadPromptTexts(){
        String content = FeeConfigManager.getInstance().getConfig(FeeConfigKey.MINE_VIP_TEXTS);
        if(TextUtils.isEmpty(content)){
            return null;
        }
        try {
            JSONArray array = new JSONArray(content);
            if(array.length()==0){
                return null;
            }
            String[] texts = new String[array.length()];
             for(int i=0;i<array.length();i++){
                 String temp =array.optString(i); 
                 texts[i] = temp;
             }
             return texts;
        }  catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws a random index and, if it equals the last shown one, moves to the next index modulo
     * length so the text changes. With length 3 and last index 2, a draw of 2 becomes 0. It is
     * only called with a length above 1.
     */
    private int randomIndex(int length){
        Random random = new Random();
        int pos = random.nextInt(length);
        int realIndex  = 0;
        if(LogUtil.DEBUG){
            LogUtil.trace("zzm-log-mine","pos:"+pos);
        }
        if(pos!=lastRandomIndex){
            realIndex = pos;
        }else{
            realIndex = (pos+1)%length;
        }
       
        return realIndex;

    }

    private void applyContent(VipAdContent config){
        //从配置的文案中选取一条展示
        String[] des = config.getTexts();
        if(des!=null&&des.length>0){
           
            int realIndex = 0;
            if(des.length>1){

                // A new text is drawn only on a click-driven refresh or on the first pick; other
                // refreshes reuse the last index.
                if(config.isFromClick()||lastRandomIndex==-1){
                    int realPos = randomIndex(des.length);
                    lastRandomIndex = realPos;
                }
                // The modulo keeps the stored index in range if the config list has shrunk; for
                // example, index 3 with 2 texts gives 1.
                realIndex = lastRandomIndex%des.length;
            }
            if(LogUtil.DEBUG){
                LogUtil.trace("zzm-log-mine","curCount:"+lastRandomIndex+"realIndex："+realIndex+"fromCLick:"+config.isFromClick());
            }
            config.setMainMessage(config.getTexts()[realIndex]);
        }
      
        layout.setHasBtn(config.hasBtn());
        layout.setBtnContent(config.getBtnContent());
        layout.setMainMessage(config.getMainMessage());
        // Only operation-ad content reports a show to vipAdManager.
        if(config.getType()==5){
            if(config.getAdItem()!=null){
                vipAdManager.onAdShow(config.getAdItem());
            }
        }
        // Rebinds on every apply so the click handler always sees the content now shown.
        bindClickListener(config);

    }
    
    private void bindClickListener(final VipAdContent config){
        layout.setInterFace(new NavigationVIPAdLinkLayout.OnVipAdClickListener(){
            @Override
            public void  onContentClick(){
                
                 // A tap on the message body opens the default VIP page whatever the content type.
                 openDefaultVipPage();
                
            }

            @Override
            public void onButtonClick() {
               int type = config.getType();
                switch (type){
                    case 1:
                         openDefaultVipPage();
                         break;
                    case 2:
                        openSecondVipPage();
                        break;
                    case 3:
                        openMusicPackPage();
                        break;
                    case 4:
                        openVipPageWithTag();
                        break;
                    case 5:
                        vipAdManager.onAdClick(config.getAdItem());
                        break;
                        
                }
                
                // 需要记录的点击先记录，再刷新内容
                if(2 == config.getReportType()||1==config.getReportType()||4==config.getReportType()){
                    // Report types 1, 2 and 4 are recorded first and refresh afterwards from
                    // reportClick; report type 3 refreshes straight away after 500 ms.
                    reportClick(config);
                }else{
                   handler.sendEmptyMessageDelayed(2,500);
                }
            }
        });
    }
    
    /**
     * Runs the VipAdRecorder writes on TaskExecutor, then posts the delayed refresh so the next
     * choice sees the recorded click. The handler is bound to the constructor's thread, so the
     * controller must be built on a thread with a Looper.
     */
    private void reportClick(final VipAdContent config ){
        TaskExecutor.getInstance().execute(new Runnable() {		
                   @Override
                   public void run() {
                       int buyType = config.getReportType();
                       switch (buyType){
                           case 1:
                               VipAdRecorder.markExpiringClicked();
                               break;
                           case 2:
                               VipAdRecorder.markExpiredClicked();
                               break;
                           case 4:
                               // Report type 4 comes only from createItemContent, which always
                               // sets the ad item.
                               VipAdContent api = config;
                               VipAdRecorder.markAdClicked(String.valueOf(api.getAdItem().getId()),CommonEnv.getUserId());
                               break;
                    }
                    handler.sendEmptyMessageDelayed(2,500);
                }
           
            });
        
     }
    
    private void openSecondVipPage(){
        VipJumpUtils.create().setTab(0).setSubTab(1).setSource(210502).putExtra("form_index", "1").start(context);
    }
    
    private void openMusicPackPage(){
        VipJumpUtils.create().setPageTag(VipPageTag.MUSIC_PACK).setSource(210502).start(context);
    }
    private void openVipPageWithTag(){
        VipJumpUtils.create().setSource(210502).setPageTag(VipPageTag.SUPER_VIP).start(context);
    }
    private void openDefaultVipPage(){
       VipJumpUtils.VipJumpEntity jump = VipJumpUtils.create().setTab(1);
       // The extra source value is set only for logged-in users with neither a music pack nor
       // super VIP.
       if(CommonEnv.isLoggedIn()&&!CommonEnv.isMusicPackUser()&&!CommonEnv.isSuperVip()){
           jump.setSource(210501);
        }
       jump.start(context);
    }
    
    /**
     * Holds the controller weakly so a pending delayed message does not keep it alive; once the
     * controller is collected, the message is dropped.
     */
    private static class MineVipHandler extends Handler {

        WeakReference<MineVipAdController> ref;

        public MineVipHandler(MineVipAdController activity) {
            this.ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(ref==null){
                return;
            }
           MineVipAdController host = ref.get();
            if(host==null){
                return;
            }

            // Message 2 is the post-click refresh, which reruns the choice with fromClick true.
            if(msg.what==2){
                   host.requestContent(host.vipItems,true);
            }
        }
    }
}
