package app.schema.validation.core.grammar.support;

/**
 * Handed to the checks of a {@link app.schema.validation.context.TypeContext}.
 */
public class ValidationResult {
}
