package edu.garvenex.tutoc.aplicacio;

/**
 * L'estat de tota l'aplicació (singleton): el token de la sessió i el tutor que l'ha oberta.
 */
public class Applicacio {
    private static final Applicacio instancia = new Applicacio();
    private String token;
    private Tutor propietari;

    private Applicacio() {
    }

    public static Applicacio getInstance() {
        return instancia;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPropietari(Tutor propietari) {
        this.propietari = propietari;
    }
}
