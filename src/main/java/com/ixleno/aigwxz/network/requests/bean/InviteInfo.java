/*
 * Public-field holder whose invitor list nests more InviteInfo entries. Counts and amounts are
 * kept as strings.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class InviteInfo {
    public String photo;
    public String status;
    public String descinfo;
    public String inviteNum;
    public String totalCash;
    public String userid;
    public String cash;
    public List<InviteInfo> invitor;
    public String authName;
}
