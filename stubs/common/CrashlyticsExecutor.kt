// Crashlytics' background worker under the shrunk name this tree uses: a plain ExecutorService.
package common

typealias CrashlyticsExecutor = java.util.concurrent.ExecutorService
