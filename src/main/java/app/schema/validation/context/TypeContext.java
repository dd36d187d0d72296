/*
 * Declares a type-checking context. It offers boolean checks of elements, attributes, types,
 * values and identity, each run against element or type data with a ConfigStore, most also given a
 * ValidationResult. A context can be derived from a TypeReference, copied, or merged with another,
 * and it reports its owner type and an int kind.
 */
package app.schema.validation.context;

import app.schema.validation.core.grammar.data.ElementData;
import app.schema.validation.core.grammar.data.TypeData;
import app.schema.validation.core.grammar.support.ConfigStore;
import app.schema.validation.core.grammar.support.ValidationResult;
import app.schema.validation.core.grammar.support.TypeReference;

public interface TypeContext
{

	/**
	 * Integer kind codes 0, 1 and 2, the only kind constants declared alongside getKind.
	 */
	public static final int KIND_ONE = 1;
	public static final int KIND_ZERO = 0;
	public static final int KIND_TWO = 2;

	public boolean checkElement(String first, String second, String third, String fourth, ElementData elementData,
			ConfigStore configstore, ValidationResult result);

	public boolean checkAttribute(String text, ElementData elementData, ConfigStore configstore,
			ValidationResult result);

	public boolean checkType(String first, String second, String third, String fourth, TypeData typeData,
			ConfigStore configstore, ValidationResult result);

	public TypeContext derive(TypeReference reference, ConfigStore configstore);

	public TypeContext copy();

	public boolean mergeWith(TypeContext typecontext, ConfigStore configstore);

	public Object getOwnerType();

	public int getKind();

	public boolean isCompatible(ConfigStore configstore);

	public boolean checkValue(String text, TypeData typeData, ConfigStore configstore,
			ValidationResult result);

	public boolean checkIdentity(TypeReference reference, ConfigStore configstore);
}
