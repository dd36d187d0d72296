/*
 * Public-field holder for a task id, several audio URLs, a total frame count and server URIs.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * 同步录文
 **/
public class SynInfos {
    public String taskId;
    public String rawMp3Url;
    public String intactRawUrl;
    public String ossMp3Url;
    public String intactOssUrl;
    public int totalFrames;
    public List<String> serverUri;
}
