package com.star.union.elvator.unity;

import android.content.Intent;
import android.os.Bundle;

import com.star.union.network.ElvaTorSDK;
import com.star.union.network.plugin.StarAccount;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's Unity player activity: hands the Application to the SDK and passes activity results
 * (Google and Facebook sign-in) and resumes (unconsumed purchases) to the account plug-in.
 */
public class StarUnityPlayerActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElvaTorSDK.getInstance().attachBaseContext(getApplication());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StarAccount.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StarAccount.getInstance().onResume();
    }
}
