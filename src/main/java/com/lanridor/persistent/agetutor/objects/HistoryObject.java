/*
 * Pairs each of four readings with a display text and a numeric value. The constructor sets all
 * eight together, and the accessors read or replace them one at a time. Values are stored exactly
 * as given, with no range check and no check that a text matches its number.
 */
package com.lanridor.persistent.agetutor.objects;

public class HistoryObject {
    private String AaResultText;
    private float AaResultVal;

    private String FiO2Text;
    private float FiO2Val;

    private String PaCO2Text;
    /**
     * The two partial-pressure values are ints while the result and FiO2 values are floats, so a
     * caller holding a float pressure must cast it, dropping any fraction.
     */
    private int PaCO2Val;

    private String PaO2Text;
    private int PaO2Val;

    /**
     * Arguments alternate text then value for each reading, in the order result, FiO2, PaCO2,
     * PaO2. Swapping two String arguments, or two int arguments, still compiles but stores them in
     * the wrong fields.
     */
    public HistoryObject(String aaResultText, float aaResultVal, String fiO2Text, float fiO2Val, String paCO2Text, int paCO2Val, String paO2Text, int paO2Val) {
        this.AaResultText = aaResultText;
        this.AaResultVal = aaResultVal;
        this.FiO2Text = fiO2Text;
        this.FiO2Val = fiO2Val;
        this.PaCO2Text = paCO2Text;
        this.PaCO2Val = paCO2Val;
        this.PaO2Text = paO2Text;
        this.PaO2Val = paO2Val;

    }

    public String getAaResultText() {
        return AaResultText;
    }

    public void setAaResultText(String aaResultText) {
        AaResultText = aaResultText;
    }

    public float getAaResultVal() {
        return AaResultVal;
    }

    public void setAaResultVal(float aaResultVal) {
        AaResultVal = aaResultVal;
    }

    public String getFiO2Text() {
        return FiO2Text;
    }

    public void setFiO2Text(String fiO2Text) {
        FiO2Text = fiO2Text;
    }

    public float getFiO2Val() {
        return FiO2Val;
    }

    public void setFiO2Val(float fiO2Val) {
        FiO2Val = fiO2Val;
    }

    public String getPaCO2Text() {
        return PaCO2Text;
    }

    public void setPaCO2Text(String paCO2Text) {
        PaCO2Text = paCO2Text;
    }

    public int getPaCO2Val() {
        return PaCO2Val;
    }

    public void setPaCO2Val(int paCO2Val) {
        PaCO2Val = paCO2Val;
    }

    public String getPaO2Text() {
        return PaO2Text;
    }

    public void setPaO2Text(String paO2Text) {
        PaO2Text = paO2Text;
    }

    public int getPaO2Val() {
        return PaO2Val;
    }

    public void setPaO2Val(int paO2Val) {
        PaO2Val = paO2Val;
    }

    @Override
    public String toString() {
        // Builds a debug string listing all eight fields in declaration order, with texts in
        // single quotes; a null text appears as 'null'.
        return "HistoryObject{" +
                "AaResultText='" + AaResultText + '\'' +
                ", AaResultVal=" + AaResultVal +
                ", FiO2Text='" + FiO2Text + '\'' +
                ", FiO2Val=" + FiO2Val +
                ", PaCO2Text='" + PaCO2Text + '\'' +
                ", PaCO2Val=" + PaCO2Val +
                ", PaO2Text='" + PaO2Text + '\'' +
                ", PaO2Val=" + PaO2Val +
                '}';
    }
}
