package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

/**
 * The app's one preferences store (a second DataStore on the same file would fail).
 */
object DataStoreProvider {
    @Volatile
    private var dataStore: DataStore<Preferences>? = null

    fun getDataStore(context: Context): DataStore<Preferences> =
        dataStore ?: synchronized(this) {
            dataStore ?: PreferenceDataStoreFactory.create {
                DataStoreFilesKt.getDataStoreFile(context, "settings.preferences_pb")
            }.also { dataStore = it }
        }
}
