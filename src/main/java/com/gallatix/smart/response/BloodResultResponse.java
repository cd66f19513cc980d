package com.gallatix.smart.response;

/**
 * connection/seeBloodsugar response; data holds the readings, average and report.
 */
public class BloodResultResponse {
    private BloodDataResponse data;

    public BloodDataResponse getData() {
        return data;
    }

    public void setData(BloodDataResponse data) {
        this.data = data;
    }
}
