/*
 * Three-level holder. The top level has a status, a descinfo and a list of MaterialTemplateData
 * groups; each group has a top type name and a child list of TemplateSample entries; each sample
 * has a type name, a type id and a list of file strings. Every level offers a no-arg constructor
 * with setters and a full constructor, and each toString prints nested lists through their
 * elements' toString.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class MaterialTemplateBean {
    String status;
    String descinfo;
    List<MaterialTemplateData> data;



    /**
     * Static nested class, so groups can be created without an enclosing MaterialTemplateBean.
     */
    public static class MaterialTemplateData {
        String topTypeName;

        public List<TemplateSample> getChild() {
            return child;
        }

        public String getTopTypeName() {
            return topTypeName;
        }

        public void setChild(List<TemplateSample> child) {
            this.child = child;
        }

        public void setTopTypeName(String topTypeName) {
            this.topTypeName = topTypeName;
        }



        /**
         * Declared after the methods that use it; where a field sits in the source has no effect
         * on how the class works.
         */
        List<TemplateSample> child;

        @Override
        public String toString() {
            // Labels itself Data rather than its class name, so log output shows Data{...} for
            // each group.
            return "Data{" +
                    "topTypeName='" + topTypeName + '\'' +
                    ", child=" + child +
                    '}';
        }

        /**
         * Has the same fields and accessors as DocumentDownloadBean but is a separate type, so one
         * cannot be assigned to the other.
         */
        public static class TemplateSample {
            String typeName;
            String typeId;
            List<String> fileList;

            public List<String> getFileList() {
                return fileList;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setFileList(List<String> fileList) {
                this.fileList = fileList;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            @Override
            public String toString() {
                return "TemplateSample{" +
                        "typeName='" + typeName + '\'' +
                        ", typeId='" + typeId + '\'' +
                        ", fileList=" + fileList +
                        '}';
            }

            /**
             * Keeps the given list reference instead of copying it.
             */
            public TemplateSample(String typeName, String typeId, List<String> fileList) {
                this.typeName = typeName;
                this.typeId = typeId;
                this.fileList = fileList;
            }

            public TemplateSample() {
            }
        }

        public MaterialTemplateData(String topTypeName, List<TemplateSample> child) {
            this.topTypeName = topTypeName;
            this.child = child;
        }

        public MaterialTemplateData() {
        }
    }

    public List<MaterialTemplateData> getData() {
        return data;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<MaterialTemplateData> data) {
        this.data = data;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MaterialTemplateBean{" +
                "status='" + status + '\'' +
                ", descinfo='" + descinfo + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Stores the list reference as given; a null data stays null until setData is called.
     */
    public MaterialTemplateBean(String status, String descinfo, List<MaterialTemplateData> data) {
        this.status = status;
        this.descinfo = descinfo;
        this.data = data;
    }

    public MaterialTemplateBean() {
    }
}
