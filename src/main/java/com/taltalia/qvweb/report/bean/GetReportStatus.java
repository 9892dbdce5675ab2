package com.taltalia.qvweb.report.bean;

/** Whether logs are wanted (status 1) and the demand they answer. */
public class GetReportStatus {
    private String logDemandId;
    private Integer status;

    public String getLogDemandId() { return logDemandId; }
    public Integer getStatus() { return status; }
}
