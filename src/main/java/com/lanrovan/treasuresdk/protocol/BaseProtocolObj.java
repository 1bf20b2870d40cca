package com.lanrovan.treasuresdk.protocol;

public class BaseProtocolObj {

    /**
     1	    id	        ID
     2	    name	    名称
     3	    description	文本描述部分
     4	    url	        链接地址
     5	    iconUrl	    大图地址
     6	    orderNo	    排序号
     7	    status	    状态
     */
    protected Long id;
    protected String name;
    protected String description;
    protected String url;
    protected String iconUrl;
    protected int orderNo;
    protected int status;

}
