/*
 * Feeds the singleton NetworkStateMonitor connectivity broadcasts in quick succession and checks
 * that each burst ends in a single notification of the last state, delivered 3 s after the final
 * change. change sets the active network, or none, on the ConnectivityManager shadow and
 * broadcasts CONNECTIVITY_ACTION. It then idles the main looper so the receiver runs and waits on
 * the shared executor. afterThreeSeconds moves the looper clock to just before the 3 s mark and
 * checks that nothing new is heard. It then passes the mark while the executor is held busy and
 * releases it, so the notification still arrives even though its work has to queue.
 */
package com.ixtavio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixtavio.cmn.func.dl.base.ThreadPoolTool;
import com.ixtavio.cmn.func.dl.base.network.NetworkStateMonitor;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network state monitor: one notification per burst of changes, 3 s after the last. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateMonitorTest {
    private Application context;
    private ConnectivityManager connectivity;
    /**
     * The listener writes to this list on whichever thread delivers notifications while the test
     * thread reads it, hence a concurrent list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private void change(int type) throws Exception {
        // A negative type stands for no active network; any other type gives a connected network
        // of that type with subtype 0.
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Waits for the shared executor's queued work. */
    private static void settle() throws Exception {
        // Waits up to 5 s for an empty task submitted behind earlier work; get throws on timeout,
        // which fails the test.
        ThreadPoolTool.getExecutor().submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    private void afterThreeSeconds() throws Exception {
        // Takes the count first, so only notifications that arrive during this call are checked.
        int before = heard.size();
        // 2999 ms is one millisecond short of the 3 s delay, so nothing new may be heard yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        settle();
        assertEquals(before, heard.size());
        // The executor is still busy with earlier work when the message is handled.
        CountDownLatch busy = new CountDownLatch(1);
        ThreadPoolTool.getExecutor().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The last millisecond reaches the 3 s mark while the blocked task holds the executor;
        // releasing it and settling lets the queued notification run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        busy.countDown();
        settle();
    }

    @Test
    public void eachBurstEndsInOneNotificationOfItsLastState() throws Exception {
        context = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkStateMonitor.getInstance(context).register(new NetworkStateMonitor.NetworkStateListener() {
            @Override
            public void onDisconnected() {
                heard.add("disconnected");
            }

            @Override
            public void onMobileConnected() {
                heard.add("mobile");
            }

            @Override
            public void onWifiConnected() {
                heard.add("wifi");
            }
        });
        // Mobile, then none, then wifi arrive within one burst, and only wifi, the last state, is
        // expected.
        change(ConnectivityManager.TYPE_MOBILE);
        change(-1);
        change(ConnectivityManager.TYPE_WIFI);
        afterThreeSeconds();
        assertEquals("[wifi]", heard.toString());

        heard.clear();
        // Separating the changes by the full delay turns them into two bursts, and each is
        // notified on its own.
        change(ConnectivityManager.TYPE_MOBILE);
        afterThreeSeconds();
        change(-1);
        afterThreeSeconds();
        assertEquals("[mobile, disconnected]", heard.toString());
    }
}
