package com.ixleno.asm_annotation;

public final class R {
    private R() {
    }
}
