package diag.throwable;

/**
 * Interface for loading a {@link Class} by name.
 */
public interface ClassLoaderResolver {
  /**
   * Loads the {@link Class} with the given fully qualified name.
   *
   * @param className the fully qualified name of the class
   * @return the {@link Class} instance representing the class with the specified name
   */
  Class<?> loadClass(String className);
}
