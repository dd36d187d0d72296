package com.ixleno.aigwxz.callback;

/**
 * Marks a screen that shows a loading message while an AI request runs. Nothing calls it through
 * this type, so it declares no members.
 */
public interface LoadingCallback {
}
