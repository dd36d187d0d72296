package app.schema.validation.core.runtime.items;

/**
 * A child item of a {@link app.schema.validation.context.ValidationContext}.
 */
public class ContentItem {
}
