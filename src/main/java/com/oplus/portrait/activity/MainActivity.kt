package com.oplus.portrait.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oplus.portrait.databinding.ActivityMainBinding

/**
 * The edit screen: hosts the navigation graph show picture, line editor, adjust effect.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }
}
