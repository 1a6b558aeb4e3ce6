// Stand-ins for Firebase's executor qualifiers under the shrunk names this tree uses (not the real SDK).
package qualifiers

annotation class BackgroundQualifier
annotation class BlockingQualifier
annotation class LightweightQualifier
annotation class UiQualifier
