/*
 * Works out the fee for a single track about to be played: it asks the fees backend for the
 * track's charge data, derives a price and decides whether the track must be paid for.
 * createFeeRequest returns the FeesWrapper that getFeeAmount, isChargeable and buildPayRequest
 * take as input.
 */
package com.zaltatro.framework.service.fees;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.core.FeesParam;
import com.zaltatro.common.fees.core.FeesWrapper;
import com.zaltatro.common.fees.net.entity.AlbumFeesEntity;
import com.zaltatro.common.fees.net.entity.FeesResponse;
import com.zaltatro.common.fees.net.entity.MusicFeesEntity;
import com.zaltatro.common.fees.pay.model.PayRequest;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.framework.common.utils.ListUtil;
import com.zaltatro.framework.musicfees.FeesRequester;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.MusicFeesManager;
import com.zaltatro.framework.musicfees.checker.PayBlockChecker;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;
import java.util.List;

public class MusicFeeHelper {
    /**
     * Sends a one-item request with module Listen, behavior play and mode 0. A song takes
     * precedence over a file, and when the wrapper has neither, the single list entry is null. A
     * null response leaves the wrapper without a fees entity; otherwise the first returned item is
     * cast to AlbumFeesEntity.
     */
    public static FeesWrapper<KGMusicWrapper> createFeeRequest(KGMusicWrapper musicWrapper) {
        FeesRequester requester = new FeesRequester();
        FeesWrapper<KGMusicWrapper> feesWrapper = new FeesWrapper<KGMusicWrapper>(musicWrapper);
        FeesParam feesParam = new FeesParam();
        feesParam.setModule("Listen");
        feesParam.setBehavior("play");
        feesParam.setMode(0);
        MusicFeesEntity musicFeesEntity = null;
        if (musicWrapper.hasSong()) {
            musicFeesEntity = MusicFeeUtils.toFeesEntity(musicWrapper.getSong());
        } else if (musicWrapper.hasFile()) {
            musicFeesEntity = MusicFeeUtils.toFeesEntity(musicWrapper.getFile());
        }
        List<MusicFeesEntity> musicList = new ArrayList<MusicFeesEntity>(1);
        musicList.add(musicFeesEntity);
        FeesResponse ret = requester.requestFees(musicList, feesParam.getBehavior(), feesParam.getModule(),
                feesParam.getMode(), SystemUtils.getVersionCode(), EnvironmentHelper.getUserId());
        if (ret == null) {
            return feesWrapper;
        }
        if (ListUtil.isNotEmpty(ret.getList())) {
            feesWrapper.setFeesEntity((AlbumFeesEntity) ret.getList().get(0));
        }
        return feesWrapper;
    }

    /**
     * Uses PayBlockChecker's amount first, and parses the fees entity's price string only when
     * that amount is zero or negative. With a checker result of 0, price "300" returns 300. Any
     * failure in parsing, such as a missing entity or a price of "abc", is printed and the
     * checker's value is returned.
     */
    public static int getFeeAmount(FeesWrapper<KGMusicWrapper> feeMusic) {
        if (feeMusic == null) {
            return 0;
        }
        int amount = PayBlockChecker.getAmount(feeMusic.getData());
        if (amount <= 0) {
            try {
                amount = Integer.parseInt(feeMusic.getFeesEntity().getPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    /**
     * Returns false if the track is not payable, is already purchased, or has an amount that is
     * not above zero. Only after these checks is CommentController consulted, and only a non-null
     * callback with status 1 makes the track chargeable.
     */
    public static boolean isChargeable(FeesWrapper<KGMusicWrapper> musicFees) {
        if (!MusicFeesChecker.isPayable(musicFees)) {
            return false;
        }
        if (MusicFeesChecker.isPurchased(musicFees)) {
            return false;
        }

        int amount = getFeeAmount(musicFees);
        if (amount <= 0) {
            return false;
        }
        CommentController controller = new CommentController();
        CommentController.KtvCallback ktvCallback = controller.check(amount);
        return ktvCallback != null && ktvCallback.status == 1;

    }

    /**
     * Calls getData on the wrapper directly, so the wrapper must be non-null. Pay info is fetched
     * with the second argument set to true.
     */
    public static PayRequest buildPayRequest(FeesWrapper<KGMusicWrapper> musicFees, String source) {
        return MusicFeesChecker.createPayRequest(musicFees,
                MusicFeesManager.getInstance().getPayInfo(musicFees.getData(), true), source);
    }

}
