/*
 * Public-field sort entry whose nested sorts list forms a tree. isType matches a type against a
 * comma-separated list, and equality compares only type, sorts, title and content.
 */
package com.ixleno.aigwxz.network.requests.bean;

import com.ixleno.aigwxz.utils.StringUtil;

import java.util.List;
import java.util.Objects;

public class SortInfo {
    public String type;
    public String title;
    public String content;
    public String promptId;
    public String url;
    public List<SortInfo> sorts;
    public List<CreaterInfo> creaters;
    public List<ExampleBean> example;
    public String classpath;

    /**
     * Returns true for any argument StringUtil.isEmpty reports as empty. Otherwise it splits the
     * own type on commas and compares each part exactly, so "a,b" matches "b" but not " b".
     */
    public boolean isType(String type) {
        if (StringUtil.isEmpty(type)) {
            return true;
        }
        if (StringUtil.isEmpty(this.type)) {
            return false;
        }
        String[] types = this.type.split(",");
        for (String str: types){
            if (type.equals(str)){
                return true;
            }
        };
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortInfo sortInfo = (SortInfo) o;
        return Objects.equals(type, sortInfo.type) && Objects.equals(sorts, sortInfo.sorts) && Objects.equals(title, sortInfo.title) && Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }
}
