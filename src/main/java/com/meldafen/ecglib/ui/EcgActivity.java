/*
 * Shows the activity_ecg layout and relays results from activities started on top of it.
 */
package com.meldafen.ecglib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldafen.ecglib.R;

public class EcgActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every request code except 2, the child's data goes back to this activity's caller as
        // RESULT_OK, whatever resultCode the child reported, and this screen closes; code 2 leaves
        // it open.
        if(requestCode!=2) {
            setResult(RESULT_OK, data);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg);
    }

}
