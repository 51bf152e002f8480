/*
 * A plain holder read by the result sheet list, one per saved question.
 */
package com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses;

/**
 * One row of the result sheet: the question as shown and its status, "1" when right.
 */
public class Class_Results {

    String question;
    /**
     * "1" or "0" in the tests, shown as a green check or a red cross.
     */
    String answerStatus;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }
}
