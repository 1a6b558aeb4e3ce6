package app.firebase

import app.firebase2.FirebaseAppInstance

/**
 * Exposes the app instance it was built with as a read-only property.
 */
class FirebaseHolder(val firebaseApp: FirebaseAppInstance) : FirebaseProvider
