/*
 * Sends subscribe and unsubscribe requests for an AI radio opus through OpusDetailRequest, running
 * them on the IO scheduler and handling results on the main thread. A server-confirmed success is
 * broadcast on EventBus as an AiRadioSubscribeEvent, and the result is reported to ProgramHelper;
 * failures are only logged. One shared instance exists, and each direction keeps its own
 * Subscription, so a new request cancels the previous one of the same kind before it starts.
 */
package com.zaltatro.android.aiRead.detailpage;

import android.text.TextUtils;

import com.zaltatro.android.aiRead.api.OpusDetailRequest;
import com.zaltatro.android.aiRead.entity.AiRadioCommModel;
import com.zaltatro.android.aiRead.event.AiRadioSubscribeEvent;
import com.zaltatro.android.audiobook.AudiobookBasePresenter;
import com.zaltatro.android.mymusic.program.helper.ProgramHelper;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.KGLog;

import de.greenrobot.event.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class AiRadioSubscribePresenter extends AudiobookBasePresenter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile AiRadioSubscribePresenter instance;

    public static AiRadioSubscribePresenter getInstance() {
        if (instance == null) {
            synchronized (AiRadioSubscribePresenter.class) {
                if (instance == null) {
                    instance = new AiRadioSubscribePresenter();
                }
            }
        }
        return instance;
    }

    private AiRadioSubscribePresenter() {
    }

    /**
     * Holds the latest subscribe request so that a repeat call can cancel it; only the newest
     * response is then acted on.
     */
    private Subscription addSubscription;

    public void subscribe(String opusID) {
        subscribe(opusID, true);
    }

    /**
     * sync decides whether ProgramHelper hears of the result, and the one-argument overload passes
     * true. If the user is not logged in, or the id is empty or null, the method returns without a
     * request or event.
     */
    public void subscribe(final String opusID, final boolean sync) {

        if (!com.zaltatro.common.environment.EnvironmentHelper.isLoggedIn()) {
            return;
        }
        if (TextUtils.isEmpty(opusID)) {
            return;
        }

        // Cancelling first means that two quick calls do not leave two requests both delivering
        // results.
        SubscriptionUtils.unsubscribe(new Subscription[]{addSubscription});

        addSubscription = OpusDetailRequest.subscribe(opusID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AiRadioCommModel>() {
                    @Override
                    public void call(AiRadioCommModel commModel) {
                        onSubscribeSuccess(commModel);
                    }

                    protected void onSubscribeSuccess(AiRadioCommModel commModel) {
                        // Posted only when the server reports success; ProgramHelper gets the
                        // real flag either way.
                        if (commModel.isSuccess()) {
                            EventBus.getDefault().post(new AiRadioSubscribeEvent(opusID, true));
                        }
                        if (sync) {
                            ProgramHelper.onSubscribed(commModel.isSuccess());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onSubscribeError(e);
                    }

                    // Errors post no event and never reach ProgramHelper, so listeners only see
                    // state changes the server confirmed.
                    protected void onSubscribeError(Throwable e) {
                        e.printStackTrace();
                        KGLog.e(e);
                    }
                });
        // Registers the request with the base presenter as well as keeping it in the field.
        addSubscription(addSubscription);

    }

    /**
     * Tracks the unsubscribe request separately, so subscribing does not cancel a pending
     * unsubscribe, or the reverse.
     */
    private Subscription removeSubscription;


    public void unsubscribe(final String opusID) {


        if (!com.zaltatro.common.environment.EnvironmentHelper.isLoggedIn()) {
            return;
        }

        if (TextUtils.isEmpty(opusID)) {
            return;
        }

        SubscriptionUtils.unsubscribe(new Subscription[]{removeSubscription});

        removeSubscription = OpusDetailRequest.unsubscribe(opusID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AiRadioCommModel>() {
                    @Override
                    public void call(AiRadioCommModel commModel) {
                        onUnsubscribeSuccess(commModel);
                    }

                    protected void onUnsubscribeSuccess(AiRadioCommModel commModel) {
                        if (commModel.isSuccess()) {
                            EventBus.getDefault().post(new AiRadioSubscribeEvent(opusID, false));
                        }
                        // Unlike subscribe, there is no sync flag here: ProgramHelper is told of
                        // every server reply, successful or not.
                        ProgramHelper.onUnsubscribed(commModel.isSuccess());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onUnsubscribeError(e);
                    }

                    protected void onUnsubscribeError(Throwable e) {
                        e.printStackTrace();
                        KGLog.e(e);
                    }
                });
        addSubscription(removeSubscription);
    }


    @Override
    public void release() {
        super.release();
    }
}
