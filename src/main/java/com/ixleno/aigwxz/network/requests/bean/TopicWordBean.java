/*
 * Holds the response of a list request: a status string, a description message and a list of
 * Articles. Each article holds an id, title, HTML body, text name and type id, all as strings.
 * Fields are package-private and stay null until set through the constructors or setters.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 *主题语句请求的数据类
 */
public class TopicWordBean {
    /**
     *"status": "1",
     *     "descinfo": "草稿列表返回成功",
     *     "articles": [
     */
    String status;
    String descinfo;
    List<Articles> articles;
    /**
     * Keeps the given list reference as passed, so a null articles stays null and getArticles then
     * returns null.
     */
    public TopicWordBean(String status, String descinfo, List<Articles> articles) {
        this.status = status;
        this.descinfo = descinfo;
        this.articles = articles;
    }

    public TopicWordBean() {
    }

    public List<Articles> getArticles() {
        return articles;
    }

    public String getDescinfo() {
        return descinfo;
    }

    /**
     * Status is text, such as "1" in the sample response, so callers compare strings, not numbers.
     */
    public String getStatus() {
        return status;
    }

    public void setArticles(List<Articles> articles) {
        this.articles = articles;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints the article list through List.toString, which calls Articles.toString on each
     * element, so one call dumps the whole response.
     */
    @Override
    public String toString() {
        return "TopicWordBean{" +
                "status='" + status + '\'' +
                ", descinfo='" + descinfo + '\'' +
                ", articles=" + articles +
                '}';
    }
    //    草稿列表的数据类
    public class Articles{

        /**
         *        { "id": "957",
         *         "title": "访美新印象(3)",
         *         "html": "df",
         *         "text_name":"长安街车水马龙",
         *         "type_id": "0"
         *         }
         */

        String id;
        String title;
        String html;
        String text_name;
        /**
         * Kept as a string, such as "0" in the sample above, and never parsed to a number here.
         */
        String type_id;

        /**
         * Articles is an inner class, not a static one, so code outside TopicWordBean can only
         * create one through an enclosing instance, as outer.new Articles().
         */
        public Articles() {
        }

        public Articles(String id, String title, String html, String text_name, String type_id) {
            this.id = id;
            this.title = title;
            this.html = html;
            this.text_name = text_name;
            this.type_id = type_id;
        }

        public String getHtml() {
            return html;
        }

        public String getId() {
            return id;
        }

        public String getText_name() {
            return text_name;
        }

        public String getTitle() {
            return title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText_name(String text_name) {
            this.text_name = text_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        @Override
        public String toString() {
            return "Articles{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", html='" + html + '\'' +
                    ", text_name='" + text_name + '\'' +
                    ", type_id='" + type_id + '\'' +
                    '}';
        }
    }
}
