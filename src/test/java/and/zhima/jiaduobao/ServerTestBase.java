/*
 * Gives each Robolectric test a new server and fresh app state. Before each test it clears the
 * instance field of every listed singleton, starts StandInServer on ports the system picks, and
 * writes its host and ports into NetConfig; after each test it stops the server. serve replaces
 * the server with one built from an edited copy of the data file. waitFor runs the main looper
 * while a test polls for a result that arrives asynchronously.
 */
package and.zhima.jiaduobao;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import and.zhima.jiaduobao.common.config.NetConfig;
import stubs.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server on free ports for each test and points NetConfig's setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Each class named here must declare a static field called instance, or startServer fails with
     * NoSuchFieldException; any new singleton that holds state has to be added here.
     */
    private static final String[] SINGLETONS = {
            "and.zhima.jiaduobao.common.config.AppLocalConfig",
            "and.zhima.jiaduobao.common.config.AppNetConfig",
            "and.zhima.jiaduobao.common.config.UserInfoConfig",
            "and.zhima.jiaduobao.common.image.ImageLoader",
            "and.zhima.jiaduobao.live.LiveSoundManager",
            "tv.zenlemex.baselib.image.ImageLoader",
            "tv.zenlemex.baselib.message.EventBus",
            "com.lonzh.lib.network.HttpSession",
            "com.umeng.socialize.UMShareAPI"};

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric makes a new application for each test, while these singletons keep the
        // state of the one before.
        for (String singleton : SINGLETONS) {
            Field field = Class.forName(singleton).getDeclaredField("instance");
            field.setAccessible(true);
            // For a lazy getInstance like the ones in EventBus and HttpSession, a null instance
            // field means the next call builds a new object.
            field.set(null, null);
        }
        // Passing 0 for both ports lets the system choose free ones, so tests never collide on
        // fixed ports; the actual ports are read back through httpPort and wsPort.
        server = StandInServer.start(0, 0, new File("stubs/server/data.json"));
        NetConfig.HOST = "localhost";
        NetConfig.IM_HOST = "localhost";
        NetConfig.HTTP_PORT = server.httpPort();
        NetConfig.IM_PORT = server.wsPort();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Restarts the server on data.json as edit changes it. */
    protected void serve(Consumer<JsonObject> edit) throws Exception {
        // Always starts from the file on disk, so changes made by an earlier serve in the same
        // test are not kept.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        server.stop();
        // HOST stays as startServer set it; only the ports follow the new server.
        server = StandInServer.start(0, 0, file);
        NetConfig.HTTP_PORT = server.httpPort();
        NetConfig.IM_PORT = server.wsPort();
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any sleep, so one that already holds returns without
        // touching the looper.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Advancing the paused looper clock by 50 ms lets delayed messages run; a message
            // posted with a 1 s delay fires after about 20 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }
}
