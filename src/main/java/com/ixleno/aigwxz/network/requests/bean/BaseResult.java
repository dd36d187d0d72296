package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

/**
 * Base of the list replies.
 */
public class BaseResult implements Serializable {
}
