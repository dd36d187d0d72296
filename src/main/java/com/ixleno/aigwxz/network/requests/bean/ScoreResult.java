/*
 * Wraps a scoring response: a code, a message and a DataDTO holding a total score, an evaluation,
 * a suggestion and a list of ScoreBean entries. The only logic is getTotalScoreType, which maps
 * the total score onto four bands.
 */
package com.ixleno.aigwxz.network.requests.bean;

import java.util.List;

public class ScoreResult {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private int totalScore;
        private String evaluate;
        private String suggest;
        private List<ScoreBean> scoreInfo;

        public int getTotalScore() {
            return totalScore;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getSuggest() {
            return suggest;
        }

        public List<ScoreBean> getScoreInfo() {
            return scoreInfo;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setScoreInfo(List<ScoreBean> scoreInfo) {
            this.scoreInfo = scoreInfo;
        }

        /**
         * Tests the bands from the top down: 75 and above gives 1, 50 to 74 gives 2, 25 to 49
         * gives 3, and anything lower, negatives included, gives 4. For example, 60 fails the
         * first test and returns 2.
         */
        public int getTotalScoreType(){
            int codeType;
            if (75<=totalScore){
               codeType=1;
            }else if (50<=totalScore){
                codeType=2;
            }else if (25<=totalScore){
                codeType=3;
            }else {
                codeType=4;
            }
            return codeType;
        }
    }
}
