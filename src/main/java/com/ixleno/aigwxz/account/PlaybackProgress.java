/*
 * Exposes a saved playback position held in UserSession, with parsing, clamping and stepping back.
 * rewind moves the position back by a given amount for non-VIP users and may deduct one coin per
 * call through ConsumeManager. For VIP users it leaves the position unchanged. The class also
 * serves as an ActivityCallback whose context is the application.
 */
package com.ixleno.aigwxz.account;

import android.content.Context;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.api.ConsumeManager;
import com.ixleno.aigwxz.callback.ActivityCallback;
import com.ixleno.aigwxz.contract.PositionStore;
import com.ixleno.aigwxz.network.db.UserSession;

public class PlaybackProgress implements PositionStore, ActivityCallback {
    private static volatile PlaybackProgress instance;


    public static PlaybackProgress getInstance() {
        if (instance == null) {
            synchronized (PlaybackProgress.class) {
                if (instance == null) {
                    instance = new PlaybackProgress();
                }
            }
        }
        return instance;
    }

    private PlaybackProgress() {}

    public int getPosition() {
        return UserSession.getInstance().getPlaybackPosition();
    }

    public void setPosition(int pos) {
        UserSession.getInstance().setPlaybackPosition(pos);
    }

    /**
     * Any parse failure, including null or non-numeric text, resets the position to 0.
     */
    public void setPositionFromString(String str) {
        try {
            setPosition(Integer.parseInt(str));
        } catch (Exception e) {
            setPosition(0);
        }
    }

    /**
     * Negative stored values read as 0 here; getPosition returns them unchanged.
     */
    public int getClampedPosition() {
        return Math.max(UserSession.getInstance().getPlaybackPosition(), 0);
    }

    public void rewind(int sec, boolean charge) {
        if (VipManager.getInstance().isVip()) {
            return;
        }
        // Example: position 5 with sec 1 gives 4, which is saved; position 0 gives -1, so nothing
        // is saved and no coin is taken.
        int pos = getPosition() - sec;
        if (pos >= 0) {
            setPosition(pos);
            if (charge) {
                new ConsumeManager(GwxzApplication.getInstance()).deductCoins(1, true);
            }
        }
    }

    public void rewindOne(boolean charge) {
        rewind(1, charge);
    }

    @Override
    public Context getContext() {
        return GwxzApplication.getInstance();
    }

    /**
     * 倒带后可根据 getPosition() 读取更新后的位置。
     */
    public void rewindOneSilent() {
        rewind(1, false);
    }
}
