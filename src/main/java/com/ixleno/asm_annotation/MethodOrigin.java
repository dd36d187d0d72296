package com.ixleno.asm_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeps the original class, method name and invoke opcode of the annotated method.
 */
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface MethodOrigin {
    /**
     * Kept in class files but hidden from runtime reflection, so only bytecode readers see it.
     */
    Class     oriClass();
    String    oriMethod() default "";
    int oriAccess() default AsmMethodOpcodes.INVOKESTATIC;
}
