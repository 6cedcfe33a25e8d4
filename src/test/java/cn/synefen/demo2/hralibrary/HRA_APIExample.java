/*
 * Runs the library end to end on Robolectric's simulated device and prints what comes back. It
 * registers the HRA service's binder for the library's bind intent and creates the library's
 * instance. It lets the main looper run so the connection completes, then prints the service
 * answers, the running third-party apps and the broadcast that one whitelist call sends.
 */
package cn.synefen.demo2.hralibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import cn.huaruian.server.hraserver.HRAService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The README's example: an app's use of HRA_API on Robolectric's device. It asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class HRA_APIExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's part: its HRA service answers the library's bind intent.
        Intent bind = new Intent("cn.huaruian.action.HRAService").setPackage("cn.huaruian.server.hraserver");
        // Robolectric gives this binder to any bindService call whose intent matches bind, so the
        // library reaches the service without real firmware.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("cn.huaruian.server.hraserver", HRAService.class.getName()),
                Robolectric.setupService(HRAService.class).onBind(bind));

        // The app's part.
        HRA_API api = HRA_API.getHRA_API(app);
        // Binding completes only when queued main-looper work runs; before this the service calls
        // are expected to give null and -1.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("getThirdAppPkgList: " + api.getThirdAppPkgList());
        System.out.println("getIntTest: " + api.getIntTest());
        System.out.println("getThirdAppList: " + api.getThirdAppList(app));
        api.AddAppInstallWhiteList(app, new ArrayList<String>(Arrays.asList("com.example.app")));
        // The whitelist call is the only broadcast in this run, so index 0 is its intent.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        System.out.println("sent: " + sent.getAction() + " flag=" + sent.getIntExtra("flag", -1)
                + " packageName=" + sent.getStringArrayListExtra("packageName"));
    }
}
