package edu.garvenex.tutoc.alumne;

import edu.garvenex.tutoc.aplicacio.Manager;

public class ManagerTutor extends Manager{
    /**
     * The field shares its name with the Alumne type, so a bare Alumne in an expression means this
     * field, not the type.
     */
    private Alumne Alumne;
    private int totalAlumnes;

    public edu.garvenex.tutoc.alumne.Alumne getAlumne() {
        return Alumne;
    }

    public void setAlumne(edu.garvenex.tutoc.alumne.Alumne alumne) {
        Alumne = alumne;
    }

    public int getTotalAlumnes() {
        return totalAlumnes;
    }

    public void setTotalAlumnes(int totalAlumnes) {
        this.totalAlumnes = totalAlumnes;
    }

     /* Funció per Obtenir Alumnes
      */
    public edu.garvenex.tutoc.alumne.Alumne obtenirAlumnes(String token){
        return null;
    }

    /*Funció que busca un alumne
     */
    public edu.garvenex.tutoc.alumne.Alumne cercarAlumne(String criteri){
        return null;
    }
}
