package log.breadcrumb;

import breadcrumbs.BreadcrumbHandler;

/**
 * Accepts a handler that should receive breadcrumb events.
 */
public interface BreadcrumbRegistrar {
  /** Registers a handler for breadcrumbs. */
  void register(BreadcrumbHandler breadcrumbHandler);
}
