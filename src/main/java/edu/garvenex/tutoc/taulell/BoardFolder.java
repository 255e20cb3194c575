package edu.garvenex.tutoc.taulell;

/**
 * Una carpeta d'un taulell.
 */
public class BoardFolder {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    // adaptadorLlistaCarpetesTaulells mostra aquest text a cada fila.
    @Override
    public String toString() {
        return name;
    }
}
