/*
 * Holds an int id, a movieType string, an optional movieTypeSend string and a selected flag that
 * starts false and changes only through setSelected.
 */
package com.ixleno.aigwxz.network.requests.bean;

public class MovieTypeBean {
    private boolean selected = false;
    private int id;
    private String movieType;
    private String movieTypeSend;

    public int getId() {
        return id;
    }

    public String getMovieType() {
        return movieType;
    }

    public String getMovieTypeSend() {
        return movieTypeSend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public void setMovieTypeSend(String movieTypeSend) {
        this.movieTypeSend = movieTypeSend;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MovieTypeBean() {
    }

    /**
     * Leaves movieTypeSend null, so getMovieTypeSend returns null for beans built this way.
     */
    public MovieTypeBean(String movieType, int id) {
        this.id = id;
        this.movieType = movieType;
    }

    /**
     * Sets all three data fields, while selected keeps its false default.
     */
    public MovieTypeBean(String movieType, String movieTypeSend , int id) {
        this.id = id;
        this.movieType = movieType;
        this.movieTypeSend = movieTypeSend;
    }
}
