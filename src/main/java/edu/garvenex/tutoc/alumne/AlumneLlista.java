package edu.garvenex.tutoc.alumne;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Gson fills users from a JSON field named "users"; without that field the list stays null.
 */
public class AlumneLlista {
    private ArrayList<Alumne> users;

    public ArrayList<Alumne> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<Alumne> users) {
        this.users = users;
    }
    /*
    La funció estàtica rep una cadena JSON i retorna un objecte
    AlumneLlista
     */
    public static AlumneLlista JSONtoUserList(String alumnellista){
        Gson gson = new Gson();
        // A null or empty input gives null, not an empty list.
        return gson.fromJson(alumnellista, AlumneLlista.class);
    }


}
