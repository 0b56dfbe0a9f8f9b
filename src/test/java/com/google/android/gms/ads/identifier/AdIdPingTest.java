/*
 * Checks that PingSampler hands back one shared instance and that the number of pings follows the
 * ratio in the Play services package's ads flags. With no such package installed there are no
 * pings; once the ratio is 1, every call pings. Pings are counted as log entries under Ping.TAG.
 */
package com.google.android.gms.ads.identifier;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdIdPingTest {
    /**
     * Makes the given number of maybePing calls and waits up to 100 × 20 ms for the expected
     * number of log entries from the background threads. It then waits 100 ms more, so any extra
     * pings are counted too. The count covers the whole test, so it includes earlier calls.
     */
    private static int pingsAfter(PingSampler pinger, int calls, int expected) throws Exception {
        for (int i = 0; i < calls; i++) {
            pinger.maybePing(new AdvertisingIdClient.Info("ad-id", false), true, 40L);
        }
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag(Ping.TAG).size() < expected; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        return ShadowLog.getLogsForTag(Ping.TAG).size();
    }

    @Test
    public void oneInstancePingsTheShareOfCallsThatPlayServicesSets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PingSampler pinger = PingSampler.getInstance(app);
        assertSame(pinger, PingSampler.getInstance(new ContextWrapper(app)));
        // With the package absent the flags cannot be read, the ratio stays 0, and ten calls log
        // nothing.
        assertEquals(0, pingsAfter(pinger, 10, 0));

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        playServices.applicationInfo.dataDir = java.nio.file.Files.createTempDirectory("gms").toString();
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // Writes ratio 1 into the package's "google_ads_flags" store, so each of the next five
        // calls is expected to ping.
        app.createPackageContext(playServices.packageName, 0).getSharedPreferences("google_ads_flags", 0).edit()
                .putFloat("gads:ad_id_use_shared_preference:ping_ratio", 1f).commit();
        assertEquals(5, pingsAfter(pinger, 5, 5));
    }
}
