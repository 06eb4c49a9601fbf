/*
 * Home screen. After inflating activity_main it only waits for taps, and each handler a to h
 * starts one section menu with a bare intent. The handlers follow the order in which HomeTest
 * lists the sections, from Aptitude first to Reasoning Test Series last.
 */
package com.ixvevik.sbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: one button per section, each bound by name to a handler that opens its menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The View argument is unused, so the same handler works whichever view calls it.
     */
    public void a(View view) {
        startActivity(new Intent(this, AptiBegins.class));
    }

    public void b(View view) {
        startActivity(new Intent(this, AptiTestActivity.class));
    }

    public void c(View view) {
        startActivity(new Intent(this, Computer.class));
    }

    public void d(View view) {
        startActivity(new Intent(this, EnglishActivity.class));
    }

    public void e(View view) {
        startActivity(new Intent(this, EnglishTestActivity.class));
    }

    public void f(View view) {
        startActivity(new Intent(this, GkActivity.class));
    }

    public void g(View view) {
        startActivity(new Intent(this, Reasoning.class));
    }

    public void h(View view) {
        startActivity(new Intent(this, ReasoningTestActivity.class));
    }
}
