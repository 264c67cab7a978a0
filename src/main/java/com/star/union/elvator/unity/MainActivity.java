package com.star.union.elvator.unity;

import android.os.Bundle;

import net.thdl.THAdsManager;

import uk.lgl.modmenu.StaticActivity;

public class MainActivity extends StarUnityPlayerActivity {
    public void onCreateTH(Bundle bundle) {
        StaticActivity.Start(this);
        super.onCreate(bundle);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreateTH(savedInstanceState);
        THAdsManager.a(this);


    }

    @Override
    public void onStart() {
        super.onStart();
        THAdsManager.b("reward");
    }


}
