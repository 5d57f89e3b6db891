package com.oplus.portrait.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.portrait.activity.MainViewModel
import com.oplus.portrait.databinding.ActivityMainBinding

/**
 * The edit screen: hosts the navigation graph show picture, line editor, adjust effect.
 */
class MainActivity : AppCompatActivity() {
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        // The picked Uri comes as the intent's data; re-created, the view model's saved one is used.
        if (savedInstanceState == null) {
            mainViewModel.launch(this, intent.data?.toString())
        } else {
            mainViewModel.launch(this)
        }
    }
}
