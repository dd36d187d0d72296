package diag.throwable;

/**
 * Looks up a {@link Package} through a class loader, for classes whose own package is unknown.
 */
public interface PackageLocator {
  /**
   * Finds the package with the given name as seen by the given class loader.
   *
   * @param classLoader the class loader to search
   * @param packageName the package name
   * @return the package, or {@code null} if the loader knows none by that name
   */
  Package findPackage(ClassLoader classLoader, String packageName);
}
