/*
 * Extends the shared Manager state with one Alumne and a student count, both kept only through
 * plain accessors; the two lookup methods, by token and by search criterion, return null for any
 * argument.
 */
package edu.garvenex.tutoc.alumne;

import edu.garvenex.tutoc.aplicacio.Manager;

public class ManagerTutor extends Manager{
    private Alumne alumne;
    private int totalAlumnes;

    public Alumne getAlumne() {
        return alumne;
    }

    public void setAlumne(Alumne alumne) {
        this.alumne = alumne;
    }

    public int getTotalAlumnes() {
        return totalAlumnes;
    }

    public void setTotalAlumnes(int totalAlumnes) {
        this.totalAlumnes = totalAlumnes;
    }

     /* Funció per Obtenir Alumnes
      */
    public Alumne obtenirAlumnes(String token){
        return null;
    }

    /*Funció que busca un alumne
     */
    public Alumne cercarAlumne(String criteri){
        return null;
    }
}
