/*
 * Holds the state that the managers share: an execution date, a token string and the parent
 * Applicacio. All three are plain fields that are set and read through accessors with no checks.
 */
package edu.garvenex.tutoc.aplicacio;

import java.util.Date;

public class Manager {
    private Date dataExecucio;
    private String token;
    private Applicacio pare;

    public Date getDataExecucio() {
        return dataExecucio;
    }

    public void setDataExecucio(Date dataExecucio) {
        this.dataExecucio = dataExecucio;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Applicacio getPare() {
        return pare;
    }

    public void setPare(Applicacio pare) {
        this.pare = pare;
    }
}
