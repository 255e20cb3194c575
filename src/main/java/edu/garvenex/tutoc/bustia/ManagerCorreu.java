/*
 * Extends the shared Manager state with one CorreuElectronic and two counters, total and unread.
 * All three are set only from outside through accessors, and nothing here keeps the unread count
 * at or below the total. The fetch-by-token and search-by-criterion methods return null for any
 * argument.
 */
package edu.garvenex.tutoc.bustia;

import edu.garvenex.tutoc.aplicacio.Manager;

public class ManagerCorreu extends Manager{
    private CorreuElectronic bustia;
    private int totalCorreus;
    /**
     * Kept apart from totalCorreus; neither setter checks the other value.
     */
    private int totalCorreusnoLlegits;

    public CorreuElectronic getBustia() {
        return bustia;
    }

    public void setBustia(CorreuElectronic bustia) {
        this.bustia = bustia;
    }

    public int getTotalCorreus() {
        return totalCorreus;
    }

    public void setTotalCorreus(int totalCorreus) {
        this.totalCorreus = totalCorreus;
    }

    public int getTotalCorreusnoLlegits() {
        return totalCorreusnoLlegits;
    }

    public void setTotalCorreusnoLlegits(int totalCorreusnoLlegits) {
        this.totalCorreusnoLlegits = totalCorreusnoLlegits;
    }

    /* Funció que Obté el Correus
     */
    public CorreuElectronic obtenirCorreus(String token){
        return null;
    }

    /* Funció que cerca correus
    */
    public CorreuElectronic cercarCorreus(String criteri){
        return null;
    }

}
