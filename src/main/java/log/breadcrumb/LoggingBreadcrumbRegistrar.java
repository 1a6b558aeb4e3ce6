package log.breadcrumb;

import crashlytics.rollout.Logger;

import breadcrumbs.BreadcrumbHandler;

/**
 * Helper to log an error message when the logging handler cannot be registered.
 */
public final class LoggingBreadcrumbRegistrar implements BreadcrumbRegistrar {

  @Override
  public void register(BreadcrumbHandler breadcrumbHandler) {
    // The handler is never registered; each call only logs that registration failed.
    Logger.INSTANCE.log("Could not register handler for breadcrumbs events.", null);
  }
}
