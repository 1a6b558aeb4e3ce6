/*
 * Holds one FirebaseAppInstance as a public property and implements FirebaseProvider.
 */
package app.firebase

class FirebaseHolder(val firebaseApp: FirebaseAppInstance) : FirebaseProvider
