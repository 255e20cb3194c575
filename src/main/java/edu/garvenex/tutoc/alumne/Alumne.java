package edu.garvenex.tutoc.alumne;

/**
 * Un alumne d'una aula, tal com l'API el retorna (Gson omple els camps pel seu nom).
 */
public class Alumne {
    private String id;
    private String fullName;
    private String username;
    private String language;
    private String email;
    private String photoUrl;

    public Alumne() {
    }

    public Alumne(String id, String fullName) {
        this.id = id;
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUsername() {
        return username;
    }

    public String getLanguage() {
        return language;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
