package com.lanridor.persistent.agetutor.objects;

/**
 * A patient as stored in the patient table: the id the user gave and the name.
 */
public class PatientInfo {
    private String patientId;
    private String patientName;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
