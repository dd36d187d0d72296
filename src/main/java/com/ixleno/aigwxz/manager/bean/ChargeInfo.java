package com.ixleno.aigwxz.manager.bean;

import java.io.Serializable;

/**
 * A charge product listed in a reply; carried as it is.
 */
public class ChargeInfo implements Serializable {
}
