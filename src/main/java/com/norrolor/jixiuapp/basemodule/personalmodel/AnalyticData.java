/*
 * Plain holder of integer quota, storage and download counts with their percentages; nothing here
 * computes or checks them, so they hold whatever values are assigned.
 */
package com.norrolor.jixiuapp.basemodule.personalmodel;

public class AnalyticData {
    public int TotalApiTransQuota;
    public int UsedApiTransQuota;
    public int UsedApiTransQuotaPercentage;
    public int UnusedApiTransQuotaPercentage;
    public int TotalStorageQuota;
    public int UsedStorageQuota;
    public int UsedStorageQuotaPercentage;
    public int UnusedStorageQuotaPercentage;

    public int TotalDownloads;
    public int AndroidDownloads;
    public int AndroidDownloadsPercentage;
    public int IOSDownloads;
    public int IOSDownloadsPercentage;
}
