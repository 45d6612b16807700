/*
 * Drives a playable reward manager inside a real Robolectric activity, with RewardTestHost
 * standing in for the activity's side and its flags flipped between calls. The manager helper
 * builds the activity and an AdInfo that carries a playable part, a reward mode, a close dialog
 * type and a 30 s play-again duration. It then initialises a top-bar proxy and hands it to the
 * manager's own init, so the proxy has to be ready first. The tests check when a reward is
 * granted, which close-dialog wording each dialog type and reward mode choose, and that mute
 * follows the music stream volume only between onResume and onPause.
 */
package com.bytedance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.component.reward.playable.RewardFullPlayableManager;
import com.bytedance.sdk.openadsdk.component.reward.playable.RewardFullTopProxyManager;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.volume.VolumeObserver;
import com.bytedance.sdk.openadsdk.core.widget.CloseDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The playable manager as the reward video activity drives it. */
@RunWith(RobolectricTestRunner.class)
public class RewardFullPlayableManagerTest {
    /**
     * One host serves every manager built within a test method, so flags set on it, such as played
     * or conditionMet, carry over to managers built later in the same test.
     */
    private final RewardTestHost host = new RewardTestHost();
    private TTBaseVideoActivity activity;

    /**
     * Each call builds a fresh activity and overwrites the activity field, which the
     * untouched-builder check and the mute test reuse; a null intent launches the activity without
     * extras.
     */
    private RewardFullPlayableManager manager(int rewardMode, int closeDialogType, Intent intent) {
        activity = Robolectric.buildActivity(TTBaseVideoActivity.class, intent).setup().get();
        AdInfo adInfo = new AdInfo();
        adInfo.setPlayableInfo(new AdInfo.PlayableInfo());
        adInfo.setRewardMode(rewardMode);
        adInfo.setCloseDialogType(closeDialogType);
        adInfo.setPlayAgainDuration(30);
        RewardFullTopProxyManager top = new RewardFullTopProxyManager(activity);
        // The listener callback given here discards whatever it is handed.
        top.init(adInfo, host, listener -> { }, false);
        RewardFullPlayableManager manager = new RewardFullPlayableManager(activity);
        manager.init(host, adInfo, "tag", top);
        return manager;
    }

    private String dialog(int rewardMode, int closeDialogType) {
        CloseDialogBuilder builder = new CloseDialogBuilder();
        // The remainTime extra of 12 shows up in the wording only for dialog type 3, as the
        // expectations below show.
        manager(rewardMode, closeDialogType, new Intent().putExtra("remainTime", 12)).setupCloseDialog(builder, false);
        // Joins the title, continue and exit texts with slashes, adds "/layout" only when a
        // non-zero layout id was set and adds the subtitle only when one was set, so a missing
        // part leaves no empty slot.
        return builder.title + "/" + builder.continueText + "/" + builder.exitText + (builder.layoutId != 0 ? "/layout" : "")
                + (builder.subtitle != null ? "/" + builder.subtitle : "");
    }

    @Test
    public void rewardFollowsTheModeUntilFinished() {
        // Mode 0 grants nothing until the host reports a play, then grants, and markFinished
        // withdraws the grant even though the host still says played.
        RewardFullPlayableManager modeZero = manager(0, 0, null);
        assertFalse(modeZero.canReward(0));
        host.played = true;
        assertTrue(modeZero.canReward(0));
        modeZero.markFinished();
        assertFalse(modeZero.canReward(0));

        // Resetting played shows that mode 1 grants without a play; mode 2 refuses, and mode 1
        // refuses once the host says the reward condition is not met.
        host.played = false;
        assertTrue(manager(1, 0, null).canReward(0));
        assertFalse(manager(2, 0, null).canReward(0));
        host.conditionMet = false;
        assertFalse(manager(1, 0, null).canReward(0));
    }

    @Test
    public void closeDialogWordingFollowsItsTypeAndMode() {
        // Type 0 wording depends on the mode. Type 1 with mode 1 counts down 25 s, the host's 30 −
        // 5 from the play-again duration. Type 3 counts down the intent's 12 s and adds a
        // subtitle. Types 2 and 7 with mode 0 give the same duration wording as mode 1 with type
        // 0.
        assertEquals("试玩后才能领取奖励/继续试玩/放弃奖励", dialog(0, 0));
        assertEquals("试玩时长达标才能领取奖励/继续试玩/放弃奖励", dialog(1, 0));
        assertEquals("未满足奖励要求，需要继续浏览/继续观看/坚持退出", dialog(0, 1));
        assertEquals("再看25秒可得奖励/继续观看/坚持退出/layout", dialog(1, 1));
        assertEquals("试玩时长达标才能领取奖励/继续试玩/放弃奖励", dialog(0, 2));
        assertEquals("再看12秒可得奖励/继续观看/坚持退出/layout/确定退出吗?", dialog(0, 3));
        assertEquals("试玩时长达标才能领取奖励/继续试玩/放弃奖励", dialog(0, 7));

        // A manager that was never initialised leaves the builder untouched, so its title stays
        // null.
        CloseDialogBuilder untouched = new CloseDialogBuilder();
        new RewardFullPlayableManager(activity).setupCloseDialog(untouched, false);
        assertNull(untouched.title);
    }

    @Test
    public void muteFollowsTheVolumeOnlyWhileResumed() {
        AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        RewardFullPlayableManager manager = manager(0, 0, null);
        // Before onResume, a reported drop to 0 leaves muted null, so setSoundMute was not called.
        manager.onVolumeChanged(0);
        assertNull(host.muted);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Resuming while the music stream is at 0 mutes at once, without waiting for a volume
        // event.
        manager.onResume();
        assertEquals(Boolean.TRUE, host.muted);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The broadcast names the music stream, and idling the main looper lets the registered
        // receiver run; at volume 3 the sound is unmuted.
        activity.getApplicationContext().sendBroadcast(new Intent(VolumeObserver.VOLUME_CHANGED_ACTION)
                .putExtra(VolumeObserver.EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, host.muted);

        // After onPause, a reported drop to 0 leaves the last value, false, in place.
        manager.onPause();
        manager.onVolumeChanged(0);
        assertEquals(Boolean.FALSE, host.muted);
    }
}
