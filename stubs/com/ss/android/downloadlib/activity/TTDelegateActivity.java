// Stand-in for the download library's base activity, which can't be had: it hands onCreate to a().
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TTDelegateActivity extends Activity {

    protected Intent a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a();
    }

    public void a() {
    }
}
