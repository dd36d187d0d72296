/*
 * Holds an item's id, name, score and full score, all as text.
 */
package com.ixleno.aigwxz.network.requests.bean;

/**
 * One scored item of an evaluation.
 */
public class ScoreBean {
    private String id;
    private String name;
    private String score;
    private String fullScore;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getFullScore() {
        return fullScore;
    }

    /**
     * "score/fullScore", for example "8/10".
     */
    public String getScoreAndFullScore() {
        // Plain concatenation, so a missing score gives "null/10".
        return score + "/" + fullScore;
    }
}
