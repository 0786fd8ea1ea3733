/*
 * Initializes the ad and Statsig services once per process and copies remote configuration into
 * static fields that the game reads. onCreate starts the mobile ads SDK, creates the file_as
 * instance and publishes it on CJni. It then starts Statsig asynchronously with a per-install
 * player id and itself as the callback. When Statsig reports back, onStatsigInitialize picks the
 * experiment arm and reads the game_config values, falling back to defaults for missing keys,
 * while onStatsigUpdateUser re-applies only the experiment.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.statsig.androidsdk.DynamicConfig;
import com.statsig.androidsdk.IStatsigCallback;
import com.statsig.androidsdk.InitializationDetails;
import com.statsig.androidsdk.Statsig;
import com.statsig.androidsdk.StatsigOptions;
import com.statsig.androidsdk.StatsigUser;

import java.util.UUID;

public class MyApplication extends Application implements IStatsigCallback {
    private static file_as po_PrimeEverywhere;

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion listener is empty, so nothing waits for the ad SDK to be ready.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        po_PrimeEverywhere = new file_as(this);
        // Game reads this field for code 35 and skips the call while it is null.
        CJni.po_PrimeEverywhere = po_PrimeEverywhere;

        StatsigOptions options = new StatsigOptions();
        options.setLoggingEnabled(true);

        // The user id comes from getPlayerId, so every launch on this install reports the same
        // user.
        StatsigUser user = new StatsigUser(getPlayerId(this));
        Statsig.initializeAsync(this, poster_fractal.statsigKey, user, this, options);
        Log.e("fff", "initializeAsync");


    }

    private void applyExperiment(String experimentArm) {
        Log.e("fff", "applyExperiment");
        Log.e("fff", experimentArm);

        // Resetting to 0 first means only arm "120" selects 1, while "100", the default and any
        // unknown value all leave 0.
        CJni.firebaseAbTestConfig=0;
        if ("100".equals(experimentArm)) {
            CJni.firebaseAbTestConfig=0;
        }else if ("120".equals(experimentArm)) {
            CJni.firebaseAbTestConfig=1;
        }
    }


    public static String getPlayerId(Context context) {
        // The first call creates a random UUID and stores it with apply, which writes in the
        // background, and later calls return the stored value. Clearing app data produces a new
        // id.
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String playerId = prefs.getString("player_id", null);
        if (playerId == null) {
            playerId = UUID.randomUUID().toString();
            prefs.edit().putString("player_id", playerId).apply();
        }
        Log.e("fff", "playerId:" + playerId);
        return playerId;
    }

    @Override
    public void onStatsigInitialize(InitializationDetails initDetails) {
        Log.e("fff", "onStatsigInitialize");

        DynamicConfig experimentConfig = Statsig.getExperiment("mahjong_w");
        Log.e("fff", "ruleID: " + experimentConfig.getRuleID());
        // "100" is used when the experiment has no w_select value, and applyExperiment maps it to
        // 0.
        String experimentArm = experimentConfig.getString("w_select", "100");
        applyExperiment(experimentArm);

        Statsig.logEvent("app_open", 0.0);
        DynamicConfig config = Statsig.getConfig("game_config");

        // Each getter falls back to its given default when the key is absent, for example
        // show_ads_level 5 and show_ads_frequency 90. These static fields are assigned only here,
        // so anything reading them earlier sees whatever they held before.
        CJni.gameConfigShowAdLevel = config.getInt("show_ads_level", 5);
        CJni.gameConfigShowOurAdLevel = config.getInt("show_our_ads_level", 10);

        CJni.gameConfigShowAdFrequency = config.getInt("show_ads_frequency", 90);
        CJni.gameConfigShowAdPackageid = config.getInt("big_ad_package_id", 1);


        // Each weight defaults to 0.5. The values are stored as given, with no check that a pair
        // sums to 1.
        assignment_slot.admobWeight=config.getDouble("ad_network_weights.admob", 0.5);
        assignment_slot.unityWeight=config.getDouble("ad_network_weights.unity", 0.5);
        assignment_slot.admobRewardWeight=config.getDouble("re_ad_network_weights.admob", 0.5);
        assignment_slot.unityRewardWeight=config.getDouble("re_ad_network_weights.unity", 0.5);


        Log.e("fff", "CJni.gameConfigShowAdLevel: " + CJni.gameConfigShowAdLevel);
        Log.e("fff", "CJni.gameConfigShowOurAdLevel: " + CJni.gameConfigShowOurAdLevel);
        Log.e("fff", "CJni.gameConfigShowAdPackageid: " + CJni.gameConfigShowAdPackageid);

        Log.e("fff", "admobWeight: " + assignment_slot.admobWeight);
        Log.e("fff", "unityWeight: " + assignment_slot.unityWeight);
        Log.e("fff", "admobRewardWeight: " + assignment_slot.admobRewardWeight);
        Log.e("fff", "unityRewardWeight: " + assignment_slot.unityRewardWeight);
    }

    @Override
    public void onStatsigUpdateUser() {
        Log.e("fff", "onStatsigUpdateUser");
        DynamicConfig experimentConfig = Statsig.getExperiment("mahjong_w");
        String experimentArm = experimentConfig.getString("w_select", "100");
        applyExperiment(experimentArm);
    }

    @Override
    public void onStatsigInitialize() {
        Log.e("fff", "onStatsigInitialize1 ");
    }
}
