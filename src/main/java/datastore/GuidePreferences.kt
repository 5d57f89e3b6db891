package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** The app's one preferences store, under the name the adjust screen reads it by. */
val Context.settingsDataStore: DataStore<Preferences>
    get() = DataStoreProvider.getDataStore(this)

object GuidePreferences {
    /** Whether the adjust screen's first-use guide is still to be shown (absent: yes). */
    fun firstGuideKey() = booleanPreferencesKey("first_guide")
}
