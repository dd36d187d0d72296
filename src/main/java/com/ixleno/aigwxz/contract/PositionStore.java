/*
 * A single getter through which an implementer exposes its Context.
 */
package com.ixleno.aigwxz.contract;

import android.content.Context;

/**
 * Something that can hand out the Context it works in.
 */
public interface PositionStore {

    Context getContext();
}
