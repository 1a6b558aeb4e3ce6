package app.filetype

/** One-shot flags kept in the app's preference store. */
object PrefsStore {
    /** Marks the flag as set (is_score: the user has rated). */
    fun set(store: AppContext, key: String) = store.prefs.edit().putBoolean(key, true).commit()

    /** Marks a hint as shown (virus_first_hint). */
    fun markShown(store: AppContext, key: String) = set(store, key)

    /** Records that the first start is over: is_first_start becomes false. */
    fun writeFirst(store: AppContext, key: String) = store.prefs.edit().putBoolean(key, false).commit()
}
