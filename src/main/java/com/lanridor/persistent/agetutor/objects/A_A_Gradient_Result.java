/*
 * Holds one set of gradient-related readings as plain strings, with a getter and setter for each
 * field. Nothing is parsed or checked, so callers must convert and validate the values themselves.
 */
package com.lanridor.persistent.agetutor.objects;

public class A_A_Gradient_Result {
    /**
     * Each of these fields starts as a fixed lowercase label rather than empty or null, so an
     * unset instance returns that label; getFIO2 on a new instance returns "fio2".
     */
    private String patientId = "pateientId";
    private String FIO2 = "fio2";
    private String PAO2 = "pao2";
    private String PACO2 = "paco2";
    private String PCO2 = "pco2";
    private String TIME = "time";
    private String A_A_Result = "aaresult";

    /**
     * Unlike the fields above, this one starts empty, so an unset value reads as "".
     */
    private String diff_hours = "";

    public String getDiff_hours() {
        return diff_hours;
    }

    public void setDiff_hours(String diff_hours) {
        this.diff_hours = diff_hours;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getA_A_Result() {
        return A_A_Result;
    }

    public void setA_A_Result(String a_A_Result) {
        A_A_Result = a_A_Result;
    }

    public String getFIO2() {
        return FIO2;
    }

    public void setFIO2(String FIO2) {
        this.FIO2 = FIO2;
    }

    public String getPAO2() {
        return PAO2;
    }

    public void setPAO2(String PAO2) {
        this.PAO2 = PAO2;
    }

    public String getPACO2() {
        return PACO2;
    }

    public void setPACO2(String PACO2) {
        this.PACO2 = PACO2;
    }

    public String getPCO2() {
        return PCO2;
    }

    public void setPCO2(String PCO2) {
        this.PCO2 = PCO2;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }


}
