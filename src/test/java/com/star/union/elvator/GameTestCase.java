/*
 * Base class for the Robolectric tests of the game. Before each test it clears the SDK's static
 * singletons and the static state of the billing, Facebook and share classes, starts a local
 * GameServer on a free port and points the SDK at it. It then builds MainActivity through its
 * lifecycle. After each test it stops the SDK's log thread, its thread pool and the server.
 * Subclasses call initSdk, start actions and use await or waitFor, which keep running the main
 * looper while the SDK's own threads talk to the server.
 */
package com.star.union.elvator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.star.union.elvator.unity.MainActivity;
import com.star.union.network.ElvaTorApi;
import com.star.union.network.ElvaTorSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Starts the game as Android does (MainActivity) with the game-server stand-in on 127.0.0.1, and
 * plays the Unity scripts' part through the public classes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    protected GameServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected final RecordingListener listener = new RecordingListener();

    @Before
    public void startGame() throws Exception {
        // Each entry is "package.Class.field"; it is split at the last dot and the static field is
        // set to null so that objects from an earlier test are not left in it.
        for (String singleton : new String[]{"com.star.union.network.ElvaTorSDK.instance",
                "com.star.union.starunion.third.ThirdGoogle.instance", "com.star.union.starunion.third.ThirdFB.instance",
                "com.star.union.network.sqlite.SQLiteDB.sqliteDB", "com.dorrezo.GameCore.instance"}) {
            int dot = singleton.lastIndexOf('.');
            field(Class.forName(singleton.substring(0, dot)), singleton.substring(dot + 1)).set(null, null);
        }
        PlayStore.setInstance(null);
        AccessToken.setCurrentAccessToken(null);
        AppEventsLogger.clear();
        ShareDialog.clear();
        server = new GameServer();
        // Port 0 lets the system pick a free port. The returned base URL ends in ":port/", which
        // SdkCoreTest parses to restart the server on the same port.
        ElvaTorApi.SERVER_URL = server.start(0);
        ElvaTorSDK.getInstance().setDebug(true);
        // Sends log output to stdout. SdkCoreTest also reads the captured lines through
        // ShadowLog.getLogs.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopGame() throws Exception {
        ElvaTorSDK sdk = ElvaTorSDK.getInstance();
        // reportLogThread is null in tests that never call init. Quitting it keeps the thread from
        // living on into the next test.
        HandlerThread reportLogThread = (HandlerThread) field(ElvaTorSDK.class, "reportLogThread").get(sdk);
        if (reportLogThread != null) {
            reportLogThread.quit();
        }
        ((ExecutorService) field(ElvaTorSDK.class, "pool").get(sdk)).shutdownNow();
        server.stop();
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones; a missing
     * name throws NoSuchFieldException.
     */
    protected static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Sets the SDK up as the game's scripts do and waits for onInit.
     */
    protected void initSdk() {
        ElvaTorSDK.getInstance().setListener(listener);
        ElvaTorSDK.getInstance().init(activity, 7, 3);
        // Consumes the onInit event, so later waits see only the events that follow it.
        waitFor("onInit");
    }

    /**
     * Runs the main looper until the condition holds, while the SDK's threads talk to the server.
     */
    protected static void await(BooleanSupplier condition) {
        // A 20-second deadline; fail throws AssertionError, which ends the loop and the test.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs every task posted to the main looper, then sleeps 5 ms so the other threads can
            // move on before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the next callback whose text starts with the prefix, takes it off the record and
     * returns it.
     */
    protected String waitFor(String prefix) {
        final String[] found = new String[1];
        await(() -> {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop is
            // allowed. Only the first matching event is removed, so two equal callbacks need two
            // waitFor calls.
            for (String event : listener.events) {
                if (event.startsWith(prefix)) {
                    found[0] = event;
                    listener.events.remove(event);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
