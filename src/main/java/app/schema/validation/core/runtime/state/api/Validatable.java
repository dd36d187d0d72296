/*
 * Declares a single yes-or-no validity query for implementing types.
 */
package app.schema.validation.core.runtime.state.api;

/**
 * Something whose validity can be asked.
 */
public interface Validatable {
	public boolean isValid();
}
