package app.schema.validation.core.grammar.data;

/**
 * Handed to the checks of a {@link app.schema.validation.context.TypeContext}.
 */
public class ElementData {
}
