// Stand-in for the Crashlytics breadcrumb handler under the shrunk name this tree uses (not the real SDK).
package breadcrumbs

interface BreadcrumbHandler
