package com.star.union.network.entity.response;

/**
 * A row of the log table: a request body kept until the server has confirmed it.
 */
public class LogInfo {
    private int logId;
    private long create_at;
    private String url;
    private String logContent;

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
