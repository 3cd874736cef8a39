/*
 * Keeps app settings as string values in one Preferences DataStore file named settings, shared as
 * a Hilt singleton. Integers are saved as text, so callers parse what readDataStore returns; each
 * read takes the current snapshot from the data flow.
 */
package com.selmetix.pos.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class DataStoreManager @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * DataStore allows only one active instance per file, which the singleton scope keeps true for
     * this member delegate.
     */
    private val Context.dataSore by preferencesDataStore("settings")
    private val settingsDataStore=context.dataSore

    suspend fun saveDataStore(key:String,value:String){
        val dataStoreKey= stringPreferencesKey(key)
        settingsDataStore.edit { prefs ->
            prefs[dataStoreKey]=value
        }
    }

    suspend fun saveSetting(key:String,value:Int) = saveDataStore(key,value.toString())

    suspend fun readDataStore(key:String):String?{
        val dataStoreKey=stringPreferencesKey(key)
        val prefs=settingsDataStore.data.first()
        // Null when the key was never saved or after clearAllData.
        return prefs[dataStoreKey]
    }

    suspend fun clearAllData() {
        settingsDataStore.edit { it.clear() }
    }

    companion object {
        const val DIRECT_CHECK_ACCOUNT = "directCheckAccount"
    }
}
