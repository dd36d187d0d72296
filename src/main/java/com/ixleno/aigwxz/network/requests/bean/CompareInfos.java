/*
 * Public-field holder; score is a float, so it keeps fractional weights.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

/**
 * One extracted keyword and its weight (0 to 1).
 */
public class CompareInfos implements Serializable {
    public String word;
    public float score;
}
