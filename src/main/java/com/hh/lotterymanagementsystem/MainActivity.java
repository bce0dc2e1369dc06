package com.hh.lotterymanagementsystem;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.lotterymanagementsystem.Activity.Login;

/**
 * Launcher: opens Login. Holds the backend's base address (a setting: the system property
 * lottery.baseUrl, by default the server stand-in on this machine) and the request token key.
 */
public class MainActivity extends AppCompatActivity {

    public static String baseUrl = System.getProperty("lottery.baseUrl", "http://127.0.0.1:8765/");
    public static String tokenKey = "lotterymanagementsystem-key";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Login.class));
        finish();
    }
}
