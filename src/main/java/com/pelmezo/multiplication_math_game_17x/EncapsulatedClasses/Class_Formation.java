/*
 * A plain holder for four strings, tabeleNo, sysmble, tableValue and tableOutPut, each with its
 * own getter and setter; no value is checked, converted or computed.
 */
package com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses;

public class Class_Formation {

    /**
     * These fields have package access, so other classes in this package can read or write them
     * without the accessors; each stays null until set.
     */
    String tabeleNo;
    String sysmble;
    String tableValue;
    String tableOutPut;

    public String getTabeleNo() {
        return tabeleNo;
    }

    public void setTabeleNo(String tabeleNo) {
        this.tabeleNo = tabeleNo;
    }

    public String getSysmble() {
        return sysmble;
    }

    public void setSysmble(String sysmble) {
        this.sysmble = sysmble;
    }

    public String getTableValue() {
        return tableValue;
    }

    public void setTableValue(String tableValue) {
        this.tableValue = tableValue;
    }

    public String getTableOutPut() {
        return tableOutPut;
    }

    public void setTableOutPut(String tableOutPut) {
        this.tableOutPut = tableOutPut;
    }
}
