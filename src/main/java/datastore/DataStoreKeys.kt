package datastore

import androidx.datastore.preferences.core.booleanPreferencesKey

object DataStoreKeys {
    /** Set when the user asked not to see the no-portrait dialog again. */
    val noPortraitDialogHiddenKey = booleanPreferencesKey("no_portrait_dialog_hidden")
}
