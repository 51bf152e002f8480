/*
 * A plain holder for one level's row. Setters fill it, and the grid and both dialogs read it back
 * through getters.
 */
package com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses;

/**
 * One level of the grid. marks starts as "0", since the grid parses the marks of every row, locked
 * levels included.
 */
public class Class_Main {

    String level;
    /**
     * Bounds of the numbers multiplied by 17; level 1 has 40 to 50 in the tests.
     */
    int rangeStart;
    int rangeEnd;
    /**
     * Can be set but has no getter here.
     */
    int timeStart;
    /**
     * Milliseconds for each question, such as 33000 for level 1, passed on to Exam as "timeEnd".
     */
    int timeEnd;
    /**
     * Kept as text, such as "66", and shown with a percent sign.
     */
    String marks = "0";
    boolean status;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
