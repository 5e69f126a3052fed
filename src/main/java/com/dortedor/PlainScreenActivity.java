package com.dortedor;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import utils.CTextView;

/**
 * A plain screen: its title (the manifest label) over the value that HomeActivity hands it.
 */
public class PlainScreenActivity extends AppCompatActivity {

    protected String value() {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CTextView tv = new CTextView(this, null);
        tv.setPadding(32, 32, 32, 32);
        tv.setText(getTitle() + "\n" + value());
        setContentView(tv);
    }
}
