package com.atlaszz.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import melbenex.photosrecovery.allrecovery.R;

/** The privacy policy page; the text it shows comes with its intent. */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_e);
    }
}
