/*
 * Builds the Room database "app.db" lazily. It rebuilds it whenever AppContext.get returns a
 * different object than the one the current instance was built with. @Synchronized keeps
 * concurrent callers from building two instances.
 */
package androidx.base

import android.content.Context
import androidx.room.Room
import com.github.tvbox.osc.data.AppDataBase

/** Opens the app's Room database once per application context. */
object AppDatabaseHolder {
    private var db: AppDataBase? = null
    private var owner: Context? = null

    @JvmStatic
    @Synchronized
    fun get(): AppDataBase {
        val context = AppContext.get()
        if (db == null || owner !== context) {
            db = Room.databaseBuilder(context, AppDataBase::class.java, "app.db").build()
            owner = context
        }
        return db!!
    }
}
