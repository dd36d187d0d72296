package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

/**
 * 腾讯云文本审核接口  数据类
 */
public class TxCheckText {
    /**
     * "RequestId": "53a47fbd-59ba-4e28-84ca-609164d659bc",

     "DataId": "d2334142-c2a3-40ee-a606-01fcf39a3b3e",

     "BizType": "BizName",

     "Suggestion": "Block",

     "Label": "Porn",

     "SubLabel": "temporary absence",

     "Score": 80,

     "Keywords": [

     "牛",

     "测试"

     ]
     */
    public int retcode;//返回码
    /**
     * One class serves both as the outer reply, holding retcode and retmsg, and as the nested
     * Response that carries the audit fields below.
     */
    public String retmsg;
    public TxCheckText Response;

    public String BizType;
    public String DataId;
    public List<String> Keywords;
    public String Label;
    public String RequestId;
    public int Score;
    public String SubLabel;
    public String Suggestion;// 建议值（Pass, Review, Block）

}
