/*
 * Declares the state a validator works on: child content items, a settable validity flag
 * redeclaring Validatable's isValid, a source object, a replaceable SAX ErrorHandler and a SAX
 * Locator.
 */
package app.schema.validation.context;

import app.schema.validation.core.runtime.items.ContentItem;
import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;

public interface ValidationContext
		extends
			app.schema.validation.core.runtime.state.api.Validatable
{

	public ContentItem[] getChildren();

	@Override
	public boolean isValid();

	public void setValid(boolean flag);

	public Object getSource();

	public ErrorHandler getErrorHandler();

	public void setErrorHandler(ErrorHandler errorhandler);

	public Locator getLocator();
}
