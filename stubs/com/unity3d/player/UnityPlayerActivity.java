package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the Unity engine's activity (the engine is not rebuilt): its content is a plain
 * solid-colour view standing for the engine's surface.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No player or engine starts here.
        View surface = new View(this);
        surface.setBackgroundColor(Color.rgb(0x20, 0x30, 0x48));
        setContentView(surface);
    }
}
