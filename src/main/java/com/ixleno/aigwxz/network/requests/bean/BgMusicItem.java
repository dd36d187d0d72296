package com.ixleno.aigwxz.network.requests.bean;

import java.io.Serializable;

/**
 * One background music track of the user's list.
 */
public class BgMusicItem implements Serializable {
}
