/*
 * Holds one asked question's two factors and the typed answer as strings; levelNo can be set but
 * has no getter here.
 */
package com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses;

/**
 * One asked question with the answer typed for it, all as text.
 */
public class Class_Question {

    String levelNo;
    /**
     * Either column may hold 17, as in "17 X 40" or "41 X 17".
     */
    String col1;
    String col2;
    String answer;

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
