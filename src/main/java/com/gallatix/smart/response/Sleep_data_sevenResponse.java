package com.gallatix.smart.response;

/**
 * One day of Sleep_SleepStats_DataResponse.data_seven: the date, sleep length in seconds and the
 * score as text.
 */
public class Sleep_data_sevenResponse {
    private String date;
    private Integer sleep;
    private String score;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getSleep() {
        return sleep;
    }

    public void setSleep(Integer sleep) {
        this.sleep = sleep;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
