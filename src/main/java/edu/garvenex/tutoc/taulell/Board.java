package edu.garvenex.tutoc.taulell;

/**
 * Un taulell (fòrum) d'una aula.
 */
public class Board {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    // adaptadorLlistaTaulells mostra aquest text a cada fila.
    @Override
    public String toString() {
        return title;
    }
}
