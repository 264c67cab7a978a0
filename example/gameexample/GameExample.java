package gameexample;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.star.union.elvator.RecordingListener;
import com.star.union.elvator.unity.MainActivity;
import com.star.union.network.ElvaTorApi;
import com.star.union.network.ElvaTorSDK;
import com.star.union.network.plugin.StarAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import gameserver.GameServer;

/**
 * Starts the game as Android does (Robolectric plays Android) against the game-server stand-in on
 * 127.0.0.1, and plays the Unity scripts' part: set-up, guest login and the product list, printing
 * each callback that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        GameServer server = new GameServer();
        server.addProduct("gold100", "com.game.gold100", 0.99);
        server.addProduct("gem50", "com.game.gem50", 0.49);
        PlayStore.addProduct("com.game.gold100", "Gold", "100 gold", "$0.99", 990000, "USD");
        PlayStore.addProduct("com.game.gem50", "Gems", "50 gems", "$0.49", 490000, "USD");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecordingListener listener = new RecordingListener();
        ElvaTorSDK sdk = ElvaTorSDK.getInstance();
        sdk.setDebug(false);
        sdk.setListener(listener);
        sdk.setTServer("Release");
        ElvaTorApi.SERVER_URL = server.start(0);
        System.out.println("game server stand-in: " + ElvaTorApi.SERVER_URL);

        sdk.init(activity, 7, 3);
        waitAndPrint(listener, 1);
        StarAccount.getInstance().login("tourist");
        waitAndPrint(listener, 2);
        StarAccount.getInstance().loadSkuList(Arrays.asList("gold100", "gem50"));
        waitAndPrint(listener, 3);
        System.out.println("products: " + listener.skuList);
        server.stop();
    }

    /**
     * Lets the game run until the listener has had count callbacks, and prints those not yet
     * printed.
     */
    private static void waitAndPrint(RecordingListener listener, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (listener.events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        while (printed < listener.events.size()) {
            System.out.println(listener.events.get(printed++));
        }
    }

    private static int printed;
}
