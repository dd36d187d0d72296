/*
 * Wraps the reply's list of users, each with a status text; getUsers is null when the reply has no
 * users list.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * Reply of the ban query: the ban state of each user asked for.
 */
public class BanBean {
    private List<UsersDTO> users;

    public List<UsersDTO> getUsers() {
        return users;
    }

    public static class UsersDTO {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
