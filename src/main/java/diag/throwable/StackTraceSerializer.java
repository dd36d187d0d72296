package diag.throwable;

/**
 * Abstraction for serializing stack trace elements.
 */
public interface StackTraceSerializer {

  /**
   * Returns the title of this stack trace element serialization.
   *
   * @return the title of this stack trace element serialization.
   */
  String getTitle();

  /**
   * Formats the details appended after a line of grouped frames.
   *
   * @param element the stack trace element representing a method or constructor in the stack trace.
   * @return the formatted details of the given stack trace element.
   */
  String formatFrameDetails(StackTraceElement element);

  /**
   * Formats the leading part of a line of grouped frames.
   *
   * @param element the stack trace element representing a method or constructor in the stack trace.
   * @return the formatted leading part for the given stack trace element.
   */
  String formatClassName(StackTraceElement element);

  /**
   * Returns the indentation string used for formatting nested or multiline serialized output.
   *
   * @return a string used for indentation.
   */
  String getIndent();

  /**
   * Serializes the given stack trace element into a human-readable string.
   *
   * @param element the stack trace element to serialize.
   * @param showPackage first formatting flag.
   * @param simplify second formatting flag.
   * @return a formatted string representation of the stack trace element.
   */
  String formatFrame(StackTraceElement element, boolean showPackage, boolean simplify);
}
