package edu.garvenex.tutoc.aplicacio;

import com.google.gson.Gson;

/**
 * El tutor que ha entrat a l'aplicació, tal com l'API el retorna a /api/v1/user.
 */
public class Tutor {
    private String name;

    public String getName() {
        return name;
    }

    /*
    La funció estàtica rep una cadena JSON i retorna un objecte
    Tutor
     */
    public static Tutor JSONToUser(String tutor) {
        Gson gson = new Gson();
        return gson.fromJson(tutor, Tutor.class);
    }
}
